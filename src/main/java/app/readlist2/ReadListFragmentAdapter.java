/*
 * Read-list adapter tied to its fragment. All binding and holder setup comes from
 * ReadListBaseAdapter.
 */
package app.readlist2;

import androidx.annotation.NonNull;

public final class ReadListFragmentAdapter extends ReadListBaseAdapter {

    @NonNull
    public final ReadListFragment fragment;

    public ReadListFragmentAdapter(@NonNull ReadListFragment fragment, @NonNull ItemTouchHelperImpl touchHelper) {
        super(touchHelper);
        this.fragment = fragment;
    }

}
