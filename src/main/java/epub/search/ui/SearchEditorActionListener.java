/*
 * Starts a content search when the keyboard's search action is pressed in the search field of an
 * Epub3ContentSearchFragment. It reads the field's current text from the fragment's binding and
 * passes it to the fragment's view model. Any other editor action is left to default handling.
 */
package epub.search.ui;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.databinding.SearchBaseBinding;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final Epub3ContentSearchFragment owner;

    public SearchEditorActionListener(Epub3ContentSearchFragment epub3ContentSearchFragment) {
        this.owner = epub3ContentSearchFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String query;
        Epub3ContentSearchFragment epub3ContentSearchFragment = this.owner;
        Intrinsics.checkNotNullParameter(epub3ContentSearchFragment, "this$0");
        // Returning false lets the TextView process actions other than search as it normally
        // would.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        Epub3ContentSearchViewModel viewModel = epub3ContentSearchFragment.getViewModel();
        SearchBaseBinding searchBaseBinding = epub3ContentSearchFragment.binding;
        // Throws if the fragment's view binding is gone, so this must only fire while the
        // fragment's view exists.
        Intrinsics.checkNotNull(searchBaseBinding);
        Editable text = searchBaseBinding.searchInput.getText();
        if (text == null || (query = text.toString()) == null) {
            query = "";
        }
        viewModel.search(query);
        return true;
    }
}
