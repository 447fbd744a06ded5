package options;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import java.util.ArrayList;

/**
 * The main screen's options dialog: the options' labels come in the arguments (ARG_OPTIONS), and the
 * position of the one chosen goes to the main screen as a one-shot event.
 */
public final class OptionsViewModel extends ViewModelBase<OptionsViewModel.Events> {
    public static final String ARG_OPTIONS = OptionsViewModel.class.getSimpleName() + ".ARG_OPTIONS";

    public static final class Events {
        public final ScopedContent<Integer> optionSelected = new ScopedContent<>();
    }

    public final ArrayList<String> options;

    public OptionsViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        final ArrayList<String> saved = savedStateHandle.get(ARG_OPTIONS);
        this.options = saved != null ? saved : new ArrayList<>();
    }

    @Override
    public Events createState() {
        return new Events();
    }

    public void selectOption(int position) {
        getState().optionSelected.setContent(position);
        publishState();
    }
}
