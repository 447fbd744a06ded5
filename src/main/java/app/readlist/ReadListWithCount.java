package app.readlist;

import app.book2.EntityBase;

/**
 * A ReadListEntity row with the number of books on the list (bookCount).
 */
public final class ReadListWithCount extends EntityBase {
    public String readListId;
    public String readListName;
    public int bookCount;
}
