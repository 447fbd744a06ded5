/*
 * Abstract store whose one extra operation takes a search text and returns the matching records in
 * a list.
 */
package app.book;

import java.util.ArrayList;

import lantelix.AbstractStore;

public abstract class SearchRecordDao extends AbstractStore {
    public SearchRecordDao() {
        super(0);
    }

    public abstract ArrayList queryByText(String searchText);
}
