/*
 * Ties the section list adapter to its fragment so that row listeners can reach the fragment's
 * view model.
 */
package app.home3;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class HomeSectionAdapter extends SectionListAdapter {
  public final HomeFragment fragment;

  public HomeSectionAdapter(HomeFragment fragment, ItemTouchHelper touchHelper) {
    super(touchHelper);
    this.fragment = fragment;
  }
}
