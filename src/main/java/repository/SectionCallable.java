package repository;

import app.dravevo.BookRepository2;
import app.dravevo.RecommendBookResponseHandler;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Asks the CMS for the books of one section (RecommendBook). The section code 1 to 9 goes as
 * its letter "A" to "I" (the reverse of BookDataParser.parseLevelCode), 0 for every section;
 * no category is given. forHome (the home page's rows) asks for ten books per request, a book
 * list (false) for the whole section. The home page's RepositoryCall(repository, 0, true) has the
 * same shape.
 */
public final class SectionCallable implements SingleOnSubscribe {
    public final BookRepository2 repository;
    public final int bookTypeCode;
    public final boolean forHome;

    public SectionCallable(BookRepository2 repository, int bookTypeCode, boolean forHome) {
        this.repository = repository;
        this.bookTypeCode = bookTypeCode;
        this.forHome = forHome;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String type = bookTypeCode == 0 ? null : String.valueOf((char) ('A' + bookTypeCode - 1));
        repository.remoteSource.recommendBook(type, null, forHome ? "10" : null)
                .enqueue(new RecommendBookResponseHandler(emitter));
    }
}
