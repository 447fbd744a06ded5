package app.bookcase;

import java.util.ArrayList;
import java.util.List;

import app.readlist.ReadListWithCount;
import kotlin.jvm.functions.Function1;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

/**
 * Maps the stored read lists with their book counts to the bookcase's read lists, as the read list
 * screen does: the book count as sortOrder, the name as name and description, and the id.
 */
public final class ReadListMapper implements Function1 {

    @Override
    public Object invoke(Object rows) {
        ArrayList<ReadListVO> readLists = new ArrayList<>();
        if (rows != null) {
            for (ReadListWithCount row : (List<ReadListWithCount>) rows) {
                readLists.add(new ReadListVO(row.bookCount, row.readListName, row.readListName, row.readListId));
            }
        }
        return readLists;
    }
}
