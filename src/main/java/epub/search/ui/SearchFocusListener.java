/*
 * Reacts to focus changes on the search field of an Epub3ContentSearchFragment. It first hands
 * every change to the fragment's own focus listener. Then, when focus is gained, it switches the
 * view model's state so the search record list is shown; losing focus changes no state here.
 */
package epub.search.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;


import android.view.View;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final Epub3ContentSearchFragment owner;

    public SearchFocusListener(Epub3ContentSearchFragment epub3ContentSearchFragment) {
        this.owner = epub3ContentSearchFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        Epub3ContentSearchFragment epub3ContentSearchFragment = this.owner;
        Intrinsics.checkNotNullParameter(epub3ContentSearchFragment, "this$0");
        View.OnFocusChangeListener onFocusChangeListener = epub3ContentSearchFragment.getFocusListener();
        // The fragment's listener must be set before focus can change, or this check throws.
        Intrinsics.checkNotNull(onFocusChangeListener);
        onFocusChangeListener.onFocusChange(view, hasFocus);
        if (hasFocus) {
            Epub3ContentSearchViewModel viewModel = epub3ContentSearchFragment.getViewModel();
            MutableStateFlow stateFlow;
            Object value;
            // switch the state to the search record list, retrying until the update wins
            do {
                // Each attempt rereads the current value and builds the copy from it, so a write
                // by another thread between the read and the compare causes a retry instead of
                // being overwritten.
                stateFlow = viewModel.mutableState;
            } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                    Epub3ContentSearchViewModel.SearchState.copy((Epub3ContentSearchViewModel.SearchState) value, null, null,
                    Epub3ContentSearchViewModel.SearchState.ListType.SEARCH_RECORD, null, null, null, 59)));
        }
    }
}
