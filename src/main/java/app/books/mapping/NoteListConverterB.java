/*
 * Maps a List of NoteDO records, in order, to a new ArrayList of
 * NoteItems.of(NoteVO.fromDO(record)). An empty list gives an empty list, and a non-List argument
 * throws ClassCastException.
 */
package app.books.mapping;

import app.book.model2.NoteDO;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import kotlin.jvm.functions.Function1;
import notes.NoteItems;

public final class NoteListConverterB implements Function1 {
    @Override
    public final Object invoke(Object notes) {
        Iterable<NoteDO> records = (List) notes;
        ArrayList result = new ArrayList();
        for (NoteDO noteDO : records) {
            result.add(NoteItems.of(NoteVO.fromDO(noteDO)));
        }
        return result;
    }
}
