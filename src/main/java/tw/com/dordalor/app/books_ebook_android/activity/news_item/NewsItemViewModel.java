/*
 * Holds the news item for NewsItemActivity. The constructor reads a NewsVO from SavedStateHandle
 * under newsVoKey and resolves a store from ServiceLocator, which the activity casts to read the
 * screen-sleep setting. NewsItemViewState carries a close signal and the news to display.
 */
package tw.com.dordalor.app.books_ebook_android.activity.news_item;

import app.bridge.ComponentFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.dravevo.ServiceLocator;

import contract.ContentRepository;

import app.content.ScopedContent;
import app.content.StateViewModel;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

public final class NewsItemViewModel extends StateViewModel {

    public static final String newsVoKey = ComponentFactory.concat(NewsItemViewModel.class.getSimpleName(), ".KEY_NEWS_VO");
    public final SavedStateHandle savedStateHandle;
    public final ContentRepository newsRepository;
    /**
     * Read once in the constructor and never reassigned. It is null when the saved state has no
     * entry under newsVoKey.
     */
    public final NewsVO news;

    @Override
    public final Object createState() {
        return new NewsItemViewState();
    }

    public NewsItemViewModel(Application app, final SavedStateHandle savedStateHandle) {
        super(app);
        this.savedStateHandle = savedStateHandle;
        newsRepository = ServiceLocator.getLanguageStore(app);
        news = (NewsVO) savedStateHandle.get(newsVoKey);
    }

    public static final class NewsItemViewState {
        public final ScopedContent<Boolean> closeEvent = new ScopedContent<>();
        public final ScopedContent<NewsVO> newsEvent = new ScopedContent<>();
    }
}
