/*
 * Maps each BookVO to its bookId field; the input must be a BookVO.
 */
package app.bookcase;

import java.util.function.Function;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class BookTitleExtractor implements Function {

    @Override
    public Object apply(Object recommend) {
        return ((BookVO) recommend).bookId;
    }
}
