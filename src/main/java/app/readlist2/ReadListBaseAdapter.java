/*
 * ListAdapter for read-list rows, diffed by ReadListDiffCallback. It builds each
 * ReadListItemHolder and its click and touch listeners once, when the holder is created. Binding
 * only records the item on the holder and shows its description as the title.
 */
package app.readlist2;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.notelist.NoteDeleteSwitchListener;
import app.notelist.NoteMenuListener;

import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

public abstract class ReadListBaseAdapter extends ListAdapter {

    @NonNull
    public final ItemTouchHelper touchHelper;

    public ReadListBaseAdapter(@NonNull ItemTouchHelperImpl touchHelper) {
        super(new ReadListDiffCallback());
        this.touchHelper = touchHelper;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ReadListItemHolder.
        ReadListItemHolder viewHolder = (ReadListItemHolder) holder;

        // get and set item
        ReadListVO item = viewHolder.item = (ReadListVO) getItem(position);

        // set title
        viewHolder.titleView.setText(item.description);

    }

    /**
     * Listeners are built once per holder and receive the holder itself, not a position or item.
     * The lint suppression covers the touch listener set on the drag handle.
     */
    @NonNull
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // create holder
        ReadListItemHolder viewHolder = new ReadListItemHolder(parent);

        // set primary listener
        viewHolder.primaryCard.setOnClickListener(new NoteMenuListener(this, 1, viewHolder));

        // set secondary listener
        viewHolder.secondaryCard.setOnClickListener(new NoteDeleteSwitchListener(this, 1, viewHolder));

        // set drag listener
        viewHolder.dragCard.setOnTouchListener(new ItemTouchListener(this, viewHolder));

        return viewHolder;
    }

}
