package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.search.BookSearchFragment;

/**
 * Pull-to-refresh listener of a screen, built with a kind like the other kinded listeners. Kind 7,
 * the one kind that a caller passes, is BookSearchFragment: a pull starts the search over, which
 * clears the books shown and fetches again from the first result.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        ((BookSearchFragment) target).getViewModel().resetSearch();
    }
}
