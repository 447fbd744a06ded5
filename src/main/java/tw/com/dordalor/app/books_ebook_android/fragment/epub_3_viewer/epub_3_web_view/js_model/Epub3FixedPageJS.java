/*
 * Immutable value holder for one page entry with a cfi, an id, a title and three page numbers. The
 * constructors only store values, and the second swaps in an empty title when its mask asks. The
 * getters hand each field back unchanged.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

/**
 * Keep tells the Android build's shrinker to retain this class and its members.
 */
@Keep
public final class Epub3FixedPageJS {
    private final String cfi;

    private final String id;

    private final String title;
    private final int originalPage;
    private final int absolutePage;
    private final int page;

    /**
     * cfi and title must be non-null or Intrinsics throws at once; id is not checked, so getId may
     * return null.
     */
    public Epub3FixedPageJS(String cfi, String id, String title, int originalPage, int absolutePage, int page) {
        Intrinsics.checkNotNullParameter(cfi, "cfi");
        Intrinsics.checkNotNullParameter(title, "title");
        this.cfi = cfi;
        this.id = id;
        this.title = title;
        this.originalPage = originalPage;
        this.absolutePage = absolutePage;
        this.page = page;
    }

    // Bit 4 of the mask selects an empty default title.
    public Epub3FixedPageJS(String cfi, String id, String title, int originalPage, int absolutePage, int page, int mask, DefaultConstructorMarker marker) {
        this(cfi, id, (mask & 4) != 0 ? "" : title, originalPage, absolutePage, page);
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final int getAbsolutePage() {
        return absolutePage;
    }

    public final int getOriginalPage() {
        return originalPage;
    }

    public final int getPage() {
        return page;
    }

    public final String getCfi() {
        return cfi;
    }
}
