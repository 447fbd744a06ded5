/*
 * Adapts the annotation store from ServiceLocator to the EpubRepository contract used by the EPUB
 * viewer. Read methods ask the store for one book's highlights or bookmarks as LiveData and map
 * each emission through a converter, then either return the result or hand it to a
 * MapLoadCallback. Write methods take fields from an Annotation2 and an EpubBookInfo, turn the
 * colour name into a HighlightColor code with parseColor, and subscribe either to a store
 * Completable or to a save task run on the io scheduler, observing results on the Android main
 * thread. Every store call casts readingInfoDao to BookRepository, so the object ServiceLocator
 * returns must implement that type or each call throws ClassCastException.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import app.background.WorkerHolder;
import app.book.model.Annotation2;
import app.books.mapping.NoteListConverterA;
import app.books.mapping.NoteListConverterB;
import app.dispatch.MapLoadCallback;

import app.epub.contract.EpubRepository;
import app.epub.contract.LoadCallback;
import app.home.recommend.RecommendTransformer;
import app.util.BookLayout;
import app.util.HighlightColor;
import app.util.NoteType;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Observable;

import app.dravevo.BookRepository;
import app.dravevo.BookmarkSaveTask2;
import app.dravevo.HighlightSaveTask;
import app.dravevo.ServiceLocator;

import java.util.Collections;
import java.util.List;

import app.contract.AnnotationRepository;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

public class ReadingInfoRepositoryImpl implements EpubRepository {
    /**
     * Set once in the constructor and shared by every method below.
     */
    public final AnnotationRepository readingInfoDao;
    /**
     * Needed after a save task succeeds, when it is passed to WorkerHolder.stop.
     */
    public final Application application;

    public ReadingInfoRepositoryImpl(Application application) {
        this.application = application;
        readingInfoDao = ServiceLocator.getPaymentStore(application);
    }

    @Override
    public final void addListener(String bookId, MapLoadCallback callback) {
        // The NoteType is converted to the store's own annotation type before the query, so only
        // highlights of this book are observed.
        LiveData liveData = ((BookRepository) readingInfoDao).observeBook(bookId, NoteType.toAnnotationType(NoteType.HIGHLIGHT));
        // Transformations.map is lazy: the converter runs on the main thread for each source
        // emission, and only while the mapped LiveData has an active observer.
        LiveData transform = Transformations.map(liveData, new NoteListConverterB());
        callback.onLoaded(transform);
    }

    @Override
    public final void removeListener(String bookId, MapLoadCallback callback) {
        LiveData liveData = ((BookRepository) readingInfoDao).observeBook(bookId, NoteType.toAnnotationType(NoteType.BOOKMARK));
        // Bookmarks of the book go through RecommendTransformer, which is also given the source
        // LiveData itself.
        LiveData transform = Transformations.map(liveData, new RecommendTransformer(1, liveData));
        callback.onLoaded(transform);
    }

    @Override
    public final LiveData getLiveData(String bookId) {
        // The same highlight query and converter as addListener, but the mapped LiveData is
        // returned instead of passed to a callback.
        LiveData liveData = ((BookRepository) readingInfoDao).observeBook(bookId, NoteType.toAnnotationType(NoteType.HIGHLIGHT));
        return Transformations.map(liveData, new NoteListConverterB());
    }

    @Override
    public final LiveData observeBook(String bookId) {
        // Bookmarks are mapped with NoteListConverterA here, while highlights use
        // NoteListConverterB.
        LiveData liveData = ((BookRepository) readingInfoDao).observeBook(bookId, NoteType.toAnnotationType(NoteType.BOOKMARK));
        return Transformations.map(liveData, new NoteListConverterA());
    }

    @Override
    public final void loadBook(String bookId) {
        // saveNotes takes a list, so the id is wrapped in an immutable one-element list; no
        // subscribeOn is applied here, so the work runs on whatever scheduler saveNotes sets up.
        List<String> list = Collections.singletonList(bookId);
        ((BookRepository) readingInfoDao).saveNotes(list).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.getMessage();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    @Override
    public final void clearBook(String bookId) {
        // The id again goes to saveNotes as a one-element list, the same store call loadBook
        // makes.
        List<String> list = Collections.singletonList(bookId);
        ((BookRepository) readingInfoDao).saveNotes(list).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.getMessage();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    @Override
    public final void save(Annotation2 annotation) {
        final String uuid = annotation.getUuid();
        final HighlightColor highlightColor = parseColor(annotation);
        // The store wants an int, so the enum is turned into its code; e.g. an annotation with
        // color "green" becomes HighlightColor.GREEN and then that constant's code. The observeOn
        // that follows only moves the callbacks to the main thread.
        final int color = HighlightColor.toCode(highlightColor);
        ((BookRepository) readingInfoDao).loadNotesPage(color, uuid)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        throwable.getMessage();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    // Unknown colors fall back to yellow.
    public static HighlightColor parseColor(Annotation2 annotation){
        // Starting from YELLOW means any unmatched value, "yellow" included, keeps that default.
        HighlightColor highlightColor = HighlightColor.YELLOW;
        // A switch on a String calls hashCode on it, so a null color throws NullPointerException;
        // matching is case-sensitive, so "Red" stays yellow.
        switch (annotation.getColor()) {
            case "red":
                highlightColor = (HighlightColor.RED);
                break;
            case "green":
                highlightColor = (HighlightColor.GREEN);
                break;
            case "blue":
                highlightColor = (HighlightColor.BLUE);
                break;
        }
        return highlightColor;
    }

    @Override
    public final void delete(Annotation2 annotation) {
        final String uuid = annotation.getUuid();
        final HighlightColor highlightColor = parseColor(annotation);
        // The same pair as save, colour code and uuid, is passed to loadNotesPage.
        final int color = HighlightColor.toCode(highlightColor);
        ((BookRepository) readingInfoDao).loadNotesPage(color, uuid)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        throwable.getMessage();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    @Override
    public final void fetchBook(Annotation2 annotation, final EpubBookInfo book, final LoadCallback<String, Exception> callback) {
        // The book's downloaded flag is what the save task receives as isPrivate.
        boolean isPrivate = book.downloaded;
        final String bookId = book.bookId;
        String title = book.title;
        int displayType = BookLayout.toCode(book.layout);
        String filePath = book.filePath;
        String cfi = annotation.getCfi();
        String cfiEven = annotation.getCfiEven();
        String chapterTitle = annotation.getChapter();
        // The id passed on as annotateId comes from the book's uniId, not from the annotation.
        String annotateId = book.uniId;
        String page = annotation.getPage();
        final HighlightColor highlightColor = parseColor(annotation);
        int colorType = HighlightColor.toCode(highlightColor);
        String selectedText = annotation.getHighlightText();

        // Many of these arguments are Strings, so their order is not checked by the compiler; page
        // is passed before chapterTitle, unlike the order of the locals above.
        HighlightSaveTask saveTask = new HighlightSaveTask((BookRepository) readingInfoDao, bookId, isPrivate, title, displayType, filePath,
                cfi, cfiEven, page, chapterTitle, colorType, annotateId, selectedText);

        // SingleFromCallable runs the task's call() on an io thread once subscribed, and the
        // result or error is then delivered on the main thread.
        new SingleFromCallable<>(saveTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The task's result must be a String, or this cast throws
                        // ClassCastException.
                        String result = (String) o;
                        // WorkerHolder.stop runs on success only, and before the caller is told.
                        WorkerHolder.stop(application);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // LoadCallback takes an Exception, so the failure is cast to one.
                        callback.onError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public final void fetchNotes(Annotation2 annotation, final EpubBookInfo book, final LoadCallback<String, Exception> callback) {
        boolean isPrivate = book.downloaded;
        final String bookId = book.bookId;
        String title = book.title;
        int displayType = BookLayout.toCode(book.layout);
        String filePath = book.filePath;
        String cfi = annotation.getCfi();
        String chapter = annotation.getChapter();
        final HighlightColor highlightColor = parseColor(annotation);
        int color = HighlightColor.toCode(highlightColor);
        String uniId = book.uniId;
        String page = annotation.getPage();
        String highlightText = annotation.getHighlightText();

        // The same flow as fetchBook, but the bookmark task gets no cfiEven and receives page
        // before chapter.
        BookmarkSaveTask2 call = new BookmarkSaveTask2((BookRepository) readingInfoDao, bookId, isPrivate, title, displayType, filePath,
                cfi, page, chapter, color, uniId, highlightText);

        new SingleFromCallable<>(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        String result = (String) o;
                        WorkerHolder.stop(application);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError((Exception) e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
