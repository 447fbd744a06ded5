package app.privadex;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment;

import kotlin.collections.CollectionsKt;

/**
 * Forwards web view callbacks to the owning fragment's PrivaDexViewModel.
 */
public final class PrivaDexWebListener implements PrivaDexWebViewFragment.PrivaDexWebViewListener {
    public final PrivaDexFragment fragment;

    public PrivaDexWebListener(PrivaDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMessage(String book_id) {
        // The id is passed through exactly as received from the web view.
        this.fragment.getPrivaDexViewModel().openBook(book_id);
    }

    @Override
    public final void onRetry() {
        PrivaDexViewModel model = this.fragment.getPrivaDexViewModel();
        MutableStateFlow uiState;
        Object current;
        List events;
        // Appends a retry event to the state, repeating until the compare-and-set succeeds.
        do {
            uiState = model.getStateFlow();
            current = uiState.getValue();
            // The new state is rebuilt from the value just read. If another writer changed uiState
            // in between, compareAndSet fails and the loop retries, so no concurrent update is
            // lost. Repeated retries each append one more ReloadAction.
            events = CollectionsKt.plus(((PrivaDexViewModel.State) current).getActions(), PrivaDexViewModel.State.ViewAction.ReloadAction.INSTANCE);
        } while (!uiState.compareAndSet(current, new PrivaDexViewModel.State(events)));
    }

    @Override
    public final void onClose() {
        // Nothing more: onRetry's reload is the host's sign-in, which the page asks for by its login
        // message, not by closing.
    }
}
