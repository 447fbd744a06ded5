/*
 * Row holder that inflates the create-new-read-list button layout and exposes its button.
 * ButtonAdapter creates it and wires the button's click listener while the row is attached.
 */
package app.readlist2;

import app.adapter.BaseViewHolder;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import tw.com.dordalor.app.books_ebook_android.R;

public final class ActionButtonHolder extends BaseViewHolder {

    public final Button button = itemView.findViewById(R.id.button);

    public ActionButtonHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.list_item_button_create_new_read_list2);
    }

}
