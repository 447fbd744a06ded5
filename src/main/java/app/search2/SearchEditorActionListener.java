/*
 * Turns the keyboard's search action on the input field into a call to the fragment's view-model
 * search. Any other action returns false, so the default handling still applies.
 */
package app.search2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.getViewModel().search();
            return true;
        }
        return false;
    }
}
