package app.bookcase2;

/**
 * Keeps the fragment. List diffing goes through ReadListDiffCallback.
 */
public final class ReadListAdapter extends ReadListAdapter2 {

    public final HomeFragment fragment;

    public ReadListAdapter(final HomeFragment fragment) {
        super(new ReadListDiffCallback());
        this.fragment = fragment;
    }
}
