package options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.webdialog.DialogFragmentBase;

/**
 * A list of options in a dialog on the main screen; tapping one closes it and hands its position
 * to the main screen, which follows it through observeEvents.
 */
public class OptionsDialog extends DialogFragmentBase<OptionsViewModel.Events, OptionsViewModel> {
    public OptionsViewModel viewModel;
    public ListView listView;

    @Override
    public OptionsViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(OptionsViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, getViewModel().options));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            getViewModel().selectOption(position);
            dismiss();
        });
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    /** The chosen option is for the main screen, which follows it through observeEvents. */
    @Override
    public void setState(OptionsViewModel.Events state) {
    }
}
