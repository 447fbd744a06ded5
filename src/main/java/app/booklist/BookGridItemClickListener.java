/*
 * Handles a tap on a recommendation grid cell. It reads the tapped entry from the owner's view
 * model and, when the entry's action type is push, publishes "title:value" through the state's
 * message.
 */
package app.booklist;

import android.view.View;
import android.widget.AdapterView;

public final class BookGridItemClickListener implements AdapterView.OnItemClickListener {

    public final RecommendGridFragment owner;

    public BookGridItemClickListener(RecommendGridFragment owner){
        this.owner = owner;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes viewModel.books, the same list ResultCallback puts into state and the
        // grid adapter shows, so positions line up.
        BookListViewModel viewModel = owner.viewModel;
        String title = viewModel.books.get(position).entranceTitle;
        String value = viewModel.books.get(position).entranceActionType;
        String periodical = viewModel.books.get(position).entranceActionValue;

        // Any action type other than push is ignored.
        if (value.equals("push")) {
            BookListViewModel.BookListState state = (BookListViewModel.BookListState) viewModel.getState();
            state.message.setContent(title + ":" + periodical);
            viewModel.publishState();
        }
    }
}
