/*
 * Supplies NextBuyBookActivity with a store from ServiceLocator, which the activity reads for the
 * screen-sleep setting. It also supplies a state with two slots: one that closes the screen and
 * one carrying the BookIntroVO to open. The constructor takes no SavedStateHandle, so this view
 * model restores nothing from saved state.
 */
package tw.com.dordalor.app.books_ebook_android.activity.next_buy_book;

import android.app.Application;

import app.dravevo.ServiceLocator;

import contract.ContentRepository;

import app.content.ScopedContent;
import app.content.StateViewModel;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;

public final class NextBuyBookViewModel extends StateViewModel {

    public final ContentRepository bookRepository;

    @Override
    public final Object createState() {
        return new NextBuyBookViewState();
    }

    /**
     * Only the Application is needed, because the store is resolved from it and no saved-state key
     * is read.
     */
    public NextBuyBookViewModel(Application application) {
        super(application);
        bookRepository = ServiceLocator.getLanguageStore(application);
    }

    public static final class NextBuyBookViewState {
        public final ScopedContent<Boolean> closeEvent = new ScopedContent<>();
        public final ScopedContent<BookIntroVO> bookIntroEvent = new ScopedContent<>();
    }
}
