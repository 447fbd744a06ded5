/*
 * Builds the sort page in code: a vertical layout with a container for the category page on top
 * and the list of sort orders filling the rest. Both choices go through the view model. Tapping an
 * order calls selectSortOrder, and a category reported in the child page's state calls
 * selectCategory.
 */
package notesort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.booknote.NoteCategoryFragment;
import app.booknote.NoteCategoryViewModel;
import app.fragment.base.ViewModelStatePanelFragment;
import app.util.NoteCategory;
import app.util.NoteType;
import app.util.ReadingState;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;

/**
 * The note list's sort orders as a single-choice list under the main screen's title, the current
 * one checked; tapping one hands it to the main screen, which closes the page and sorts the list.
 * Above the orders, the note categories (NoteCategoryFragment: bookmarks, feedback, highlights and
 * the reading records), the list's current type checked; a chosen one goes to the main screen too.
 */
public class NoteSortFragment extends ViewModelStatePanelFragment<NoteSortViewModel.Events, NoteSortViewModel> {
    /**
     * Created on first use by getViewModel, and ViewModelProvider(this) scopes it to this
     * fragment, so a recreated view gets the same view model.
     */
    public NoteSortViewModel viewModel;
    public ListView listView;

    @Override
    public NoteSortViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(NoteSortViewModel.class);
        }
        return viewModel;
    }

    /** The label of each order, in the order of ReadingState. */
    public static int labelOf(ReadingState sortOrder) {
        switch (sortOrder) {
            case BOOK_NAME:
                return R.string.note_sort_book_name;
            case ORDER_IN_BOOK_ASC:
                return R.string.note_sort_order_in_book_asc;
            case ORDER_IN_BOOK_DESC:
                return R.string.note_sort_order_in_book_desc;
            case UPDATE_TIME_ASC:
                return R.string.note_sort_update_time_asc;
            // Any order not named above falls to this default and gets the descending update time
            // label.
            default:
                return R.string.note_sort_update_time_desc;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Labels are built in values() order, so a row's position equals its order's ordinal, and
        // both the checked row and the click handler rely on that.
        final ReadingState[] orders = ReadingState.values();
        final List<String> labels = new ArrayList<>(orders.length);
        for (ReadingState order : orders) {
            labels.add(getString(labelOf(order)));
        }
        listView = new ListView(inflater.getContext());
        // The list and the page both get a white background, so the screen beneath does not show
        // through.
        listView.setBackgroundResource(R.color.white);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_single_choice, labels));
        final ReadingState current = getViewModel().sortOrder;
        // With no order in the arguments, no row is checked until the user taps one.
        if (current != null) {
            listView.setItemChecked(current.ordinal(), true);
        }
        listView.setOnItemClickListener((parent, view, position, id) ->
                getViewModel().selectSortOrder(orders[position]));
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundResource(R.color.white);
        FrameLayout categories = new FrameLayout(inflater.getContext());
        categories.setId(R.id.note_sort_category_container);
        page.addView(categories, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the list take the height the category page leaves, and it
        // scrolls within that height.
        page.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a fresh start: after a restore, the child fragment manager brings the category
        // page back itself, and adding it here would stack a second one.
        if (savedInstanceState == null) {
            // The category page starts from the note list's current type.
            NoteListFragment list = ((MainActivity) requireActivity()).getNoteListFragment();
            // If there is no note list fragment or no filter, the category falls back to BOOKMARK.
            // The NoteType name must match a NoteCategory constant, or valueOf throws
            // IllegalArgumentException.
            NoteType type = list != null ? list.getViewModel().categoryFilter : null;
            Bundle arguments = new Bundle();
            arguments.putSerializable(NoteCategoryViewModel.KEY_SELECTED_CATEGORY,
                    NoteCategory.valueOf((type != null ? type : NoteType.BOOKMARK).name()));
            Fragment fragment = new NoteCategoryFragment();
            fragment.setArguments(arguments);
            getChildFragmentManager().beginTransaction().add(R.id.note_sort_category_container, fragment).commit();
        }
    }

    @Override
    public void onChildFragmentAttached(@NonNull Fragment fragment) {
        super.onChildFragmentAttached(fragment);
        // Only the category page is observed, and other children attached here are left alone.
        if (fragment instanceof NoteCategoryFragment) {
            ((NoteCategoryFragment) fragment).observeState(this, counts -> {
                NoteCategory category = counts.categories.consume(this);
                // A null from consume means there is no category to hand on, and the view model is
                // left untouched.
                if (category != null) {
                    getViewModel().selectCategory(category);
                }
            });
        }
    }

    /** The chosen order is for the main screen, which follows it through observeEvents. */
    @Override
    public void setState(NoteSortViewModel.Events state) {
    }
}
