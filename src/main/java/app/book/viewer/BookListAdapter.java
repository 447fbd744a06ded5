package app.book.viewer;

import app.dispatch.AppViewModel;

/**
 * The chapter list of the book intro tabs. A click on a row that is not the sample end
 * (ConfigEntry.enabled false) hands the chapter's link to the viewer's AppViewModel
 * (navigateEvent), see ItemClickListener.
 */
public final class BookListAdapter extends ItemListAdapter {
    public final BookListFragment fragment;
    public final AppViewModel host;

    public BookListAdapter(BookListFragment fragment, AppViewModel host) {
        super(new ItemDiffCallback());
        this.fragment = fragment;
        this.host = host;
    }
}
