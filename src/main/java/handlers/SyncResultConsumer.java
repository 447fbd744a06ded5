package handlers;

import java.util.List;

import app.viewer3.DownloadLauncher;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;

/**
 * Receives the result of a sync, chosen by kind like the other kinded consumers. Kind 1, the one
 * kind that a caller passes (MediaDownloadWorker), gets the stored playback addresses of the
 * book's chapters once the book is marked for download again, and removes their downloads (as
 * StorageCleanerImpl.deleteFiles does) before the chapters are fetched anew.
 */
public final class SyncResultConsumer implements Function<Object, Completable> {
    public final int kind;
    public final Object target;

    public SyncResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Completable apply(Object value) {
        switch (this.kind) {
            case 1: {
                MediaDownloadWorker worker = (MediaDownloadWorker) this.target;
                return Completable.fromAction(() -> DownloadLauncher.enqueueDownloads(worker.getApplicationContext(), (List<String>) value));
            }
            default:
                throw new IllegalArgumentException("SyncResultConsumer kind " + this.kind);
        }
    }
}
