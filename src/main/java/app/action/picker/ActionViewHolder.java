/*
 * Holds the views of one picker row, inflated from the action item layout, together with the
 * action currently bound to it.
 */
package app.action.picker;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

/**
 * Action view holder.
 */
public final class ActionViewHolder extends BaseViewHolder {

    public final CheckBox checkBox;
    public final ImageView iconView;
    public final TextView titleView;
    /**
     * Written by onBindViewHolder on every bind and read by the click listener at tap time; it is
     * null until the first bind.
     */
    public ActionVO item;

    public ActionViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_card_action_picker_item);
        this.checkBox = (CheckBox) this.itemView.findViewById(R.id.checkBox);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.iconView);
        this.titleView = (TextView) this.itemView.findViewById(R.id.subtitleView);
    }
}
