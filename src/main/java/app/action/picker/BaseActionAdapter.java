/*
 * Lists picker actions in a RecyclerView through a ListAdapter, which diffs each submitted list.
 * onCreateViewHolder attaches a click listener to each new row. onBindViewHolder stores the row's
 * action in its holder and shows a checked box when the selector holds that row position. It also
 * shows or hides the icon and sets the title text from the action's deepLink.
 */
package app.action.picker;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public abstract class BaseActionAdapter extends ListAdapter {
    /**
     * Keyed by row position, as onBindViewHolder boxes the position to check it; the fragment
     * fills it from the picker data's selectedIndex.
     */
    public final ItemSelector<Integer> selector = new ItemSelector<>();

    public BaseActionAdapter() {
        super(new DiffUtil.ItemCallback<ActionVO>() {
            /*
             * Called to decide whether two objects represent the same Item.
             */
            @Override
            public final boolean areContentsTheSame(ActionVO oldItem, ActionVO newItem) {
                // Items whose deepLink values are equal, including both null, count as unchanged,
                // and the diff does not rebind their rows.
                return Objects.equals(oldItem.deepLink, newItem.deepLink);
            }

            /*
             * Called to decide whether two objects represent the same data.
             */
            @Override
            public final boolean areItemsTheSame(ActionVO oldItem, ActionVO newItem) {
                // Whether two entries are the same item depends entirely on ActionVO.equals.
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;

        // Select the action
        ActionVO actionVO = (ActionVO) getItem(position);
        actionViewHolder.item = actionVO;

        // Selected?
        Integer id = position;
        if (selector.isSelected(id)) {
            actionViewHolder.checkBox.setChecked(true);
            actionViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            actionViewHolder.checkBox.setChecked(false);
            // INVISIBLE keeps the check box's space, so rows line up whether they are checked or
            // not.
            actionViewHolder.checkBox.setVisibility(View.INVISIBLE);
        }

        // ICON
        if (actionVO.iconResId == null) {
            // GONE removes the icon's space for actions without an icon resource.
            actionViewHolder.iconView.setVisibility(View.GONE);
        } else {
            actionViewHolder.iconView.setImageResource(actionVO.iconResId);
            actionViewHolder.iconView.setVisibility(View.VISIBLE);
        }

        // TITLE
        actionViewHolder.titleView.setText(actionVO.deepLink);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActionViewHolder actionViewHolder = new ActionViewHolder(parent);
        // A single listener per holder reads the holder's current item and position at tap time,
        // so a recycled holder needs no new listener.
        ActionClickListener actionClickListener = new ActionClickListener(this, actionViewHolder);
        actionViewHolder.itemView.setOnClickListener(actionClickListener);
        return actionViewHolder;
    }
}
