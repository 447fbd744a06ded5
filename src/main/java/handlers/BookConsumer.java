package handlers;

import app.book.model2.Book;
import io.reactivex.rxjava3.functions.Consumer;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;

/**
 * Receives a book loaded from the repository, chosen by kind like the other kinded consumers.
 * Kind 1, the one kind that a caller passes (MediaDownloadWorker), keeps the book of the download
 * as the worker's book, which its later steps read.
 */
public final class BookConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public BookConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1: {
                MediaDownloadWorker worker = (MediaDownloadWorker) this.target;
                worker.book = BookVO.fromRecord(worker.getApplicationContext(), (Book) value);
                return;
            }
            default:
                throw new IllegalArgumentException("BookConsumer kind " + this.kind);
        }
    }
}
