package app.book;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract source keyed by integer field codes. Subclasses define what the codes mean.
 */
public abstract class BookSource {

    public abstract String lookupString(int field, String defaultValue);

    public abstract ArrayList toBookList(List books);

    public abstract void updateString(int field, String oldValue, String newValue);

}
