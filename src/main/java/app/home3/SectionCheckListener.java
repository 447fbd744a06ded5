/*
 * Writes a section switch's new checked state into the view model's current section list. The
 * entry is found by matching type, not by position.
 */
package app.home3;

import android.widget.CompoundButton;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;

public final class SectionCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final SectionListAdapter adapter;
  public final SectionViewHolder holder;

  public SectionCheckListener(SectionListAdapter adapter, SectionViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onCheckedChanged(CompoundButton toggle, boolean checked) {
    final HomeSectionVO section = holder.section;
    // holder.section is null until the holder is first bound, and then a callback changes nothing.
    if (section != null) {
      final HomeFragment fragment = ((HomeSectionAdapter) adapter).fragment;
      final HomeViewModel viewModel = fragment.getViewModel();
      final HomeViewModel.UiState state = viewModel.getState();
      final List<HomeSectionVO> sections = state.sections.peek();
      if (sections != null) {
        for (HomeSectionVO vo : sections) {
          if (vo.type == section.type) {
            // Changes the shared list entry in place without publishing, and only the first entry
            // of a matching type is changed.
            vo.enabled = checked;
            break;
          }
        }
      }
    }
  }
}
