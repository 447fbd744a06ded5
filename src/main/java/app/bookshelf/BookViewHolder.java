/*
 * Holds the views of one book row for the bookshelf adapters, which cast every holder they receive
 * to this type. Each view reference is resolved once, when the holder is built, so binding code
 * reuses it instead of searching the layout on every bind. Selection mode is read from the check
 * box's visibility: onClicked flips the box only while it is shown.
 */
package app.bookshelf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * 書籍列表項目的 ViewHolder，持有項目內各子視圖的參照。
 */
public class BookViewHolder extends BaseViewHolder {
    public BookVO book;

    /**
     * 整個 item 的卡片容器
     */
    public final MaterialCardView cardContainer = itemView.findViewById(R.id.card_container);

    /**
     * findViewById returns null when the inflated layout has no view with the given id, so any of
     * these references may be null for a layout that lacks it; onClicked checks checkBox for that
     * reason.
     */
    public final CheckBox checkBox = itemView.findViewById(R.id.checkBox);
    public final MaterialCardView selectionCard = itemView.findViewById(R.id.selection_card);

    /**
     * Nothing in this class gives the numbered icons and detail texts a meaning; they are plain
     * slots reached by index in their names.
     */
    public final ImageView coverImage = itemView.findViewById(R.id.imageView_cover);
    public final ImageView actionIcon1 = itemView.findViewById(R.id.imageView_action_1);
    public final ImageView actionIcon2 = itemView.findViewById(R.id.imageView_action_2);
    public final ImageView actionIcon3 = itemView.findViewById(R.id.imageView_action_3);
    public final ImageView actionIcon4 = itemView.findViewById(R.id.imageView_action_4);
    public final ImageView actionIcon5 = itemView.findViewById(R.id.imageView_action_5);
    public final ImageView actionIcon6 = itemView.findViewById(R.id.imageView_action_6);
    public final ImageView actionIcon7 = itemView.findViewById(R.id.imageView_action_7);
    public final ImageView actionIcon8 = itemView.findViewById(R.id.imageView_action_8);
    public final ImageView actionIcon9 = itemView.findViewById(R.id.imageView_action_9);
    public final ImageView actionIcon10 = itemView.findViewById(R.id.imageView_action_10);
    public final ImageView actionIcon11 = itemView.findViewById(R.id.imageView_action_11);

    public final TextView titleText = itemView.findViewById(R.id.textView_title);
    public final TextView authorText = itemView.findViewById(R.id.textView_author);
    public final TextView detailText1 = itemView.findViewById(R.id.textView_detail_1);
    public final TextView detailText2 = itemView.findViewById(R.id.textView_detail_2);
    public final TextView detailText3 = itemView.findViewById(R.id.textView_detail_3);
    public final TextView detailText4 = itemView.findViewById(R.id.textView_detail_4);
    public final TextView detailText5 = itemView.findViewById(R.id.textView_detail_5);
    public final TextView detailText6 = itemView.findViewById(R.id.textView_detail_6);
    public final TextView detailText7 = itemView.findViewById(R.id.textView_detail_7);
    public final TextView detailText8 = itemView.findViewById(R.id.textView_detail_8);
    public final TextView detailText9 = itemView.findViewById(R.id.textView_detail_9);
    public final TextView detailText10 = itemView.findViewById(R.id.textView_detail_10);

    public final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
    public final CircularProgressIndicator loadingIndicator = itemView.findViewById(R.id.progress);

    /**
     * Java runs the field initializers after the super constructor returns, so itemView is already
     * set when the findViewById calls above execute.
     */
    public BookViewHolder(ViewGroup itemLayout, int viewType) {
        super(itemLayout, viewType);
    }

    /**
     * The row was clicked: in selection mode the check box follows at once, before the list's
     * host records the selection.
     */
    public void onClicked() {
        // A hidden or missing check box is left as it is; otherwise toggle flips it, so a checked
        // box becomes unchecked and the reverse.
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            checkBox.toggle();
        }
    }
}
