/*
 * Inflates one section row and keeps its card, switch and title views. section is the item last
 * bound, set by SectionListAdapter.onBindViewHolder and read by the check listener, and it stays
 * null until the first bind.
 */
package app.home3;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.adapter.BaseViewHolder;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;

public final class SectionViewHolder extends BaseViewHolder {
  public final MaterialCardView card;
  public final SwitchMaterial toggle;
  public final TextView titleView;

  public HomeSectionVO section;

  public SectionViewHolder(ViewGroup parent) {
    super(parent, R.layout.layout_customize_home_item);
    card = itemView.findViewById(R.id.customize_home_card);
    toggle = itemView.findViewById(R.id.home_sort_toggle);
    titleView = itemView.findViewById(R.id.home_sort_label);
  }
}
