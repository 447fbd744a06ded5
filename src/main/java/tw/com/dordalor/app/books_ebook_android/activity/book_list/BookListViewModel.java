/*
 * Holds the list screen's state. The list type and top entrance value come from the
 * SavedStateHandle, and the item type gets a default chosen by list type. buildPageTitle composes
 * the analytics page title, and Events carries the finish and book-intro requests that
 * BookListActivity consumes.
 */
package tw.com.dordalor.app.books_ebook_android.activity.book_list;

import app.dravevo.ServiceLocator;

import app.bridge.ComponentFactory;

import app.content.ScopedContent;
import app.content.StateViewModel;

import app.util.BookListType;
import app.notes.model.MediaType;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import contract.ContentRepository;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;

public final class BookListViewModel extends StateViewModel {
    public static final String KEY_BOOK_LIST_TYPE = ComponentFactory.concat(BookListActivity.class.getSimpleName(), ".KEY_BOOK_LIST_TYPE");
    public static final String KEY_ITEM_TYPE = ComponentFactory.concat(BookListActivity.class.getSimpleName(), ".KEY_ITEM_TYPE");
    public static final String KEY_ENTRANCE_TOP_VALUE = ComponentFactory.concat(BookListActivity.class.getSimpleName(), ".KEY_ENTRANCE_TOP_VALUE");

    /**
     * Both stay empty unless the list type is TOP_ENTRANCE.
     */
    public String sectionTitle = "";
    public String sectionSubtitle = "";

    final public BookListType listType;

    /**
     * Mutable and mirrored in the handle under KEY_ITEM_TYPE, which BookListActivity writes back
     * on save.
     */
    public MediaType itemType;

    public final ContentRepository repository;

    @Override
    public final Object createState() {
        return new Events();
    }

    public static final class Events {
        public final ScopedContent<BookIntroVO> bookIntroEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> finishEvent = new ScopedContent<>();
    }

    /**
     * Joins a fixed prefix, a segment for list type ordinals 0 to 2, and a segment for item type
     * ordinals 0, 1, 2 or 4, with '-' after the prefix and after the list segment. Any other
     * ordinal adds no segment, so an unmatched list type gives "prefix--item". itemType must be
     * non-null.
     */
    public String buildPageTitle() {
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append("首頁").append("-");
        switch (listType.ordinal()) {
            case 0:
                tagBuilder.append("免費專區");
                break;
            case 1:
                tagBuilder.append("新書推薦");
                break;
            case 2:
                tagBuilder.append("影音推薦");
                break;
        }
        tagBuilder.append("-");
        switch (itemType.ordinal()) {
            case 0:
                tagBuilder.append("有聲書");
                break;
            case 1:
                tagBuilder.append("書籍");
                break;
            case 2:
                tagBuilder.append("雜誌");
                break;
            case 4:
                tagBuilder.append("影音．課程");
                break;
        }
        return tagBuilder.toString();
    }

    public final SavedStateHandle savedStateHandle;

    public BookListViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        repository = ServiceLocator.getLanguageStore(application);

        listType = savedStateHandle.get(KEY_BOOK_LIST_TYPE);
        String value = savedStateHandle.get(KEY_ENTRANCE_TOP_VALUE);
        // On first creation TRIAL_MEDIA defaults to AUDIO and every other type to BOOK. The
        // default is stored so later recreations read it back.
        if (!savedStateHandle.contains(KEY_ITEM_TYPE)) {
            itemType = listType == BookListType.TRIAL_MEDIA ? MediaType.AUDIO : MediaType.BOOK;
            savedStateHandle.set(KEY_ITEM_TYPE, itemType);
        }
        // Reads back either the value restored from saved state or the default stored just above.
        itemType = savedStateHandle.get(KEY_ITEM_TYPE);

        // The top entrance value holds the title and subtitle separated by ':'
        if (listType == BookListType.TOP_ENTRANCE){
            // value must be non-null and contain ':' followed by text. For example, "News:Daily"
            // gives the title "News" and the subtitle "Daily". A value with no second part makes
            // the index 1 lookup throw.
            this.sectionTitle = value.split(":")[0];
            this.sectionSubtitle = value.split(":")[1];
        }
    }
}
