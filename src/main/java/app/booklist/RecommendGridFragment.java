/*
 * Shows the loaded books in a GridView sized to span one or two rows. getViewModel lazily obtains
 * a BookListViewModel scoped to this fragment, and the base class passes its state to setState.
 * setState builds a CoverGridAdapter, derives the column count from the screen width, sets the
 * grid's width, height and number of columns, and installs the item click listener. gridView is
 * found in onViewCreated, so setState depends on that having run first.
 */
package app.booklist;

import app.fragment.base.ViewModelStatePanelFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.lifecycle.ViewModelProvider;

import app.dravevo.DeviceStatusProvider;
import app.book2.ContentMeta;
import app.bookshelf.CoverGridAdapter;
import app.content.StateViewModel;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;

public class RecommendGridFragment extends ViewModelStatePanelFragment {
    public BookListViewModel viewModel;
    public GridView gridView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }

    @Override
    public final void setState(Object stateObject) {
        BookListViewModel.BookListState state = (BookListViewModel.BookListState) stateObject;
        List<ContentMeta> contents = state.books.getContentForFragment(this);
        // Nothing is laid out for missing or empty content, and this check guarantees item 0
        // exists for the measurement below.
        if (contents == null || contents.isEmpty()) return;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels - 100;
        int cellWidthDp = 82;
        // Float division because density is a float. Example: widthPixels 1180 at density 2.0
        // gives 1080 / 164 = 6.59, which rounds to 7 columns.
        int columnsCount = Math.round(screenWidth / (metrics.density * cellWidthDp));
        // The repository must be a DeviceStatusProvider or this cast throws. -100 is the value
        // used when nightMode is unset.
        Integer displayMode = ((DeviceStatusProvider) viewModel.repository).preferences.prefs.getInt("nightMode", -100);
        Context context = getContext();

        CoverGridAdapter adapter = new CoverGridAdapter();
        adapter.books = contents;
        adapter.context = context;
        adapter.displayMode = displayMode;
        gridView.setAdapter(adapter);

        // Calculate the width of the GridView
        int rowsCount = contents.size() <= columnsCount ? contents.size() :
                contents.size() % 2 == 0 ? contents.size() / 2 : contents.size() / 2 + 1;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();

        // Calculating the horizontal margins
        int marginLeft = 14, marginRight = 14;
        params.setMargins(marginLeft, 0, marginRight, 0);

        // Adding the margins to the width
        params.width = rowsCount * screenWidth / columnsCount + (marginLeft + marginRight);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Inflates and measures the first cell with no constraints to get one row's height.
        View listItem = adapter.getView(0, null, gridView);

        listItem.measure(widthMeasureSpec, heightMeasureSpec);
        int itemHeight = listItem.getMeasuredHeight();

        if (contents.size() > columnsCount) {
            // Doubled when there are more items than columns, matching the two-row layout set up
            // below.
            itemHeight *= 2;
        }

        params.height = itemHeight;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(screenWidth / columnsCount);
        gridView.setStretchMode(GridView.NO_STRETCH);
        // With 9 items and 7 columns this gives 5 columns, so the cells fill two rows; with 4
        // items it gives 4 columns in one row.
        gridView.setNumColumns(contents.size() > columnsCount ? rowsCount : contents.size());
        gridView.setOnItemClickListener(new BookGridItemClickListener(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setState reads gridView, which stays null until this line runs.
        gridView = view.findViewById(R.id.grid);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final StateViewModel getViewModel() {
        // Created on first call and then cached, so setState and the click listener see the same
        // instance.
        if (viewModel == null) {
            ViewModelProvider provider = new ViewModelProvider(this);
            viewModel = provider.get(BookListViewModel.class);
        }
        return viewModel;
    }
}
