package bookcasepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.ViewModelStatePanelFragment;
import app.util.BookcaseType;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;

/**
 * The bookcases the main screen can show, as a single-choice list under its title with the current
 * one checked; tapping one hands it to the main screen, which closes the page and reloads the
 * bookcase tab with it. Only the bookcases that need no read list are offered; the subscription
 * bookcase, whose plan is not chosen yet, opens the subscription plans (MainViewModel).
 */
public class BookcasePickerFragment extends ViewModelStatePanelFragment<BookcasePickerViewModel.Events, BookcasePickerViewModel> {
    public static final BookcaseType[] TYPES = {
            BookcaseType.ALL,
            BookcaseType.MY_BOOK,
            BookcaseType.MY_MAGAZINE,
            BookcaseType.MY_AUDIO,
            BookcaseType.MY_VIDEO,
            BookcaseType.SUBSCRIPTION_PACKAGE,
            BookcaseType.PRIVATE
    };

    public BookcasePickerViewModel viewModel;
    public ListView listView;

    @Override
    public BookcasePickerViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BookcasePickerViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        final List<BookcaseVO> bookcases = new ArrayList<>(TYPES.length);
        final List<String> names = new ArrayList<>(TYPES.length);
        for (BookcaseType type : TYPES) {
            BookcaseVO bookcase = BookcaseVO.create(context, type);
            bookcases.add(bookcase);
            names.add(bookcase.readListName);
        }
        listView = new ListView(context);
        listView.setBackgroundResource(R.color.white);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < bookcases.size(); i++) {
            if (getViewModel().isCurrent(bookcases.get(i))) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) ->
                getViewModel().selectBookcase(bookcases.get(position)));
        return listView;
    }

    /** The chosen bookcase is for the main screen, which follows it through observeEvents. */
    @Override
    public void setState(BookcasePickerViewModel.Events state) {
    }
}
