/*
 * View model holding one NewsVO read from its SavedStateHandle, plus the date format and state
 * holder the detail fragment uses. news is final and read once in the constructor, so the handle
 * must already hold the item under newsVoKey when the view model is created.
 */
package news.detail;

import app.bridge.ComponentFactory;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import app.content.ScopedContent;

import app.webdialog.ViewModelBase;

import java.text.SimpleDateFormat;
import java.util.Locale;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

public final class NewsDetailViewModel extends ViewModelBase {

    /**
     * Built from the class's simple name and a fixed suffix. The same key is used by the
     * constructor read and by the fragment's save.
     */
    public static final String newsVoKey =
            ComponentFactory.concat(NewsDetailViewModel.class.getSimpleName(),".KEY_NEWS_VO");
    public final SavedStateHandle savedState;
    public final NewsVO news;

    /**
     * Formats dates as year-month-day in the device's default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public NewsDetailViewModel(@NonNull Application a, @NonNull SavedStateHandle savedState) {
        super(a);
        this.savedState = savedState;
        this.news = (NewsVO) savedState.get(newsVoKey);
    }

    @NonNull
    @Override
    public final Object createState() {
        // Returns a new holder whose uriEvent is where the fragment's setState looks for a Uri to
        // open.
        return new UriEventHolder();
    }

    public static final class UriEventHolder {
        public final ScopedContent<Uri> uriEvent = new ScopedContent<>();
    }
}
