/*
 * Inflates the save-button row layout through BaseViewHolder and keeps its Button so the adapter
 * can attach a click listener to it.
 */
package app.home3;

import android.view.ViewGroup;
import android.widget.Button;

import app.adapter.BaseViewHolder;
import tw.com.dordalor.app.books_ebook_android.R;

public final class ButtonHolder extends BaseViewHolder {
  public final Button button;

  public ButtonHolder(ViewGroup parent) {
    super(parent, R.layout.layout_customize_home_button);
    button = itemView.findViewById(R.id.save_button);
  }
}
