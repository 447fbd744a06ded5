package consumers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;

/**
 * Receives a book's chapter list, chosen by kind like the other kinded consumers. Kind 2, the one
 * kind that a caller passes (MediaDownloadWorker), keeps the chapters to download (the chapter list
 * items as ChapterVOs) as the worker's chapter list, in the order given.
 */
public final class ChapterListConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ChapterListConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 2: {
                MediaDownloadWorker worker = (MediaDownloadWorker) this.target;
                worker.chapters = ChapterVO.fromResponseList((List) value);
                return;
            }
            default:
                throw new IllegalArgumentException("ChapterListConsumer kind " + this.kind);
        }
    }
}
