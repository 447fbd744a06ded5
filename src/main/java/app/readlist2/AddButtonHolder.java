/*
 * Row holder that inflates the add-my-book button layout and exposes its button. HeaderAdapter
 * wires that button to the fragment's add listener while the row is attached.
 */
package app.readlist2;

import app.adapter.BaseViewHolder;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import tw.com.dordalor.app.books_ebook_android.R;

public final class AddButtonHolder extends BaseViewHolder {

    public final Button addButton = itemView.findViewById(R.id.button);

    public AddButtonHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.list_item_button_add_my_book2);
    }

}
