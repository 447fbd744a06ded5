/*
 * Read-list adapter that hands a ReadListDiffCallback to its base at construction and keeps the
 * owning fragment.
 */
package app.bookcase2;

public final class ReadListAdapter extends ReadListAdapterBase {

    public final HomeFragment fragment;

    public ReadListAdapter(final HomeFragment fragment) {
        super(new ReadListDiffCallback());
        this.fragment = fragment;
    }
}
