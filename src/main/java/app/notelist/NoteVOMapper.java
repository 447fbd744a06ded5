/*
 * Wraps NoteVO.fromDO as an RxJava Function so a stream of NoteDO items can be mapped to NoteVO.
 */
package app.notelist;

import app.book.model2.NoteDO;

import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import io.reactivex.rxjava3.functions.Function;

public final class NoteVOMapper<T, R> implements Function {

    public static final NoteVOMapper instance = new NoteVOMapper<>();

    @Override
    public final Object apply(final Object convertible) {
        // Any input that is not a NoteDO fails here with a ClassCastException.
        return NoteVO.fromDO((NoteDO) convertible);
    }
}
