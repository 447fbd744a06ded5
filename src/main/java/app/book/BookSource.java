package app.book;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters' playback URLs, looked up and updated by book id and chapter index.
 */
public abstract class BookSource {

    public abstract String lookupString(int chapterIndex, String bookId);

    public abstract ArrayList toBookList(List books);

    public abstract void updateString(int chapterIndex, String bookId, String playbackUrl);

}
