package app.dravevo;

import java.util.concurrent.Callable;

/**
 * Records where a downloaded chapter's media is: the chapter (book id and chapter index) gets the
 * address as its playbackUrl, which the media viewer reads back (TypedQueryCall) to play it.
 */
public final class CatalogLoader implements Callable<Object> {
    public final CatalogRepository repository;
    public final String bookId;
    public final int chapterIndex;
    public final String url;

    public CatalogLoader(CatalogRepository repository, String bookId, int chapterIndex, String url) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.url = url;
    }

    @Override
    public Object call() {
        repository.catalog.updateString(chapterIndex, bookId, url);
        return kotlin.Unit.INSTANCE;
    }
}
