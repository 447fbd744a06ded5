/*
 * Keeps a BookVO only when its isHot flag is false; other inputs throw ClassCastException.
 */
package app.bookcase;

import java.util.function.Predicate;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class UnhiddenBookFilter implements Predicate {

    @Override
    public boolean test(Object recommend) {
        return !((BookVO) recommend).isHot;
    }
}
