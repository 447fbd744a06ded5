package app.home.recommend;

import transform.Converter;

import app.book.model2.NoteDO;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import notes.NoteItems;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

/**
 * Converts a list value into another list.
 * 複數 -> 複數
 */
public final class RecommendTransformer implements Converter {
    /**
     * Type 0: (book list -> List<BookVO>)
     * Other types: note items built from the notes held by a LiveData
     */
    @SuppressWarnings("rawtypes")
    public final int type;

    /**
     * For type 0, the value is {@link RecommendViewModel}.
     * For other types, the value is a {@link LiveData} holding a list of notes.
     */
    @SuppressWarnings("rawtypes")
    public final Object value;

    public RecommendTransformer(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object convert(Object t) {
        List books = (List) t;
        switch (type) {
            case 0:
                RecommendViewModel recommendWeb = (RecommendViewModel) value;
                return BookVO.toVOList(
                        recommendWeb.getApplication(),
                        books
                );
            default: {
                List vos = (List) ((LiveData) value).getValue();
                ArrayList cardVOS = new ArrayList<>();
                if(vos != null){
                    for(NoteDO note : (List<NoteDO>) vos){
                        cardVOS.add(NoteItems.of(NoteVO.from(note)));
                    }
                }
                return cardVOS;
            }
        }
    }
}
