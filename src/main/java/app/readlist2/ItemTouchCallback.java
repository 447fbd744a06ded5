/*
 * Drives drag-to-reorder for the read-list rows. Only ReadListItemHolder rows may move or be
 * dropped on, and swiping is off. Each onMove step rotates the read lists held in the view model's
 * state, records the from/to pair in moveItem and publishes the state, which the fragment turns
 * into notifyItemMoved. When the drag ends, clearView collects the names in their new order and
 * stores them on an IO thread, and the result is observed on the main thread.
 */
package app.readlist2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dravevo.RepositoryHub;
import app.dravevo.StoreItemsTask;

import app.home.TrackLabelFormatter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    @NonNull
    public final ReadListFragment fragment;

    public ItemTouchCallback(@NonNull ReadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Keeps the button rows before and after the list from being drop targets, so they never
        // trade places with a read list.
        return current instanceof ReadListItemHolder && target instanceof ReadListItemHolder;
    }

    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Runs after a drag ends. The list order has already been rotated by onMove.
        super.clearView(recyclerView, viewHolder);

        // store the new order of the read lists
        ReadListController viewModel = this.fragment.getViewModel();
        // Reads the list that the onMove calls have already rotated. requireNonNull throws if the
        // state holds no list, since there would be no order to store.
        List<ReadListVO> readLists = ((ReadListController.UiState) viewModel.stateData.getValue()).readLists.peekContent();
        Objects.requireNonNull(readLists);
        // Only names are stored, in list order. For example, dragging C to the top of [A, B, C]
        // stores [C, A, B].
        ArrayList<String> names = new ArrayList<>(readLists.size());
        for (ReadListVO vo : readLists) {
            names.add(vo.name);
        }
        RepositoryHub repository = (RepositoryHub) viewModel.repository;
        StoreItemsTask task = new StoreItemsTask(repository, names);
        // The store runs on an IO thread. Its completion or error is delivered on the main thread
        // to the subscriber built from the view model.
        new CompletableFromAction(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrackLabelFormatter(3, viewModel));
    }

    /**
     * Holders other than ReadListItemHolder get 0, so the button rows can't be picked up at all.
     */
    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // drag up and down, no swipe
        return viewHolder instanceof ReadListItemHolder ? 196611 : 0;
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // no swipe
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        if (current instanceof ReadListItemHolder && target instanceof ReadListItemHolder) {
            // Both positions are used directly as indices into readLists.
            int fromPosition = current.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            ReadListController viewModel = this.fragment.getViewModel();
            List<ReadListVO> readLists = ((ReadListController.UiState) viewModel.stateData.getValue()).readLists.peekContent();
            if (readLists != null) {
                // Rotating a sub-range moves one element and shifts the rest by one. Dragging down
                // from 1 to 3 on [a,b,c,d,e] rotates [b,c,d] left to [c,d,b], which gives
                // [a,c,d,b,e].
                if (fromPosition <= toPosition) {
                    Collections.rotate(readLists.subList(fromPosition, toPosition + 1), -1);
                } else {
                    // Dragging up from 3 to 1 rotates [b,c,d] right to [d,b,c], which gives
                    // [a,d,b,c,e].
                    Collections.rotate(readLists.subList(toPosition, fromPosition + 1), 1);
                }
                ((ReadListController.UiState) viewModel.stateData.getValue()).moveItem.setContent(new Pair<>(fromPosition, toPosition));
                // Publishing lets the fragment's setState call notifyItemMoved with the pair, so
                // the row follows the finger.
                viewModel.publishState();
            }
            // Returns true whenever both holders are list rows, even if no list was held, so the
            // helper treats the move as done.
            return true;
        } else {
            return false;
        }
    }

}
