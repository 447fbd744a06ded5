/*
 * Turns a loaded book record into an analytics event plus a BookInfoVO pushed into the media
 * viewer's UI state, and, in its other role, starts a remote request to create trial books whose
 * response completes an Rx emitter.
 */
package app.mediaviewer;

import android.app.Application;
import android.os.Bundle;

import analytics.AnalyticsFacade;
import app.book.model2.Book;
import app.dravevo.BookRepository2;
import app.dravevo.SimpleResponseHandler2;
import app.bundle.BundleFactory;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import app.util.BookLayout;
import app.util.EntryPoint;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Serves two roles with untyped fields. As a Consumer, the fields hold a MediaViewerViewModel and
 * an EntryPoint. As CompletableOnSubscribe, they hold a BookRepository2 and a List. A mismatched
 * pair throws ClassCastException.
 */
public final class BookEventConsumer implements Consumer, CompletableOnSubscribe {

    public final Object viewModel;
    public final Object action;

    public BookEventConsumer(Object viewModel, Object action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public void accept(Object bookRecord) {
        Book record = (Book) bookRecord;
        MediaViewerViewModel viewModel = (MediaViewerViewModel) this.viewModel;
        BookVO book = BookVO.fromRecord(viewModel.getApplication(), record);
        EntryPoint action = EntryPoint.FINISH;
        EntryPoint moduleSimple = (EntryPoint) this.action;
        // FINISH logs the last-page entry event with the large cover URL as content; every other
        // entry point logs a viewer operation event with fixed introduction content.
        if (moduleSimple == action) {
            Bundle bundle = new Bundle();
            bundle.putString("event_content", book.coverLargeUrl);
            AnalyticsFacade.logEvent(viewModel.getApplication(), "viewer最後一頁操作_進入", bundle);
        } else {
            Bundle b = BundleFactory.create("event_content", "書籍介紹", "event_content_type", "簡介");
            Application application = viewModel.getApplication();
            StringBuilder sb = new StringBuilder("viewer操作_");
            // Every format other than AUDIO takes the video label, so a new format would be logged
            // as video.
            sb.append((book.contentFormat == BookLayout.AUDIO) ? "有聲" : "影片");
            AnalyticsFacade.logEvent(application, sb.toString(), b);
        }
        // The entry point travels with the book, so bookInfo subscribers can tell which path
        // opened it.
        BookInfoVO module = new BookInfoVO(moduleSimple, book);
        ((MediaViewerViewModel.UiState) viewModel.lazyState.getValue()).bookInfo.accept(module);
        // Called after the bookInfo update so the published state carries the new book info.
        viewModel.publishState();
    }

    /**
     * Completion or failure of the emitter is left to SimpleResponseHandler2, which receives the
     * remote call's response.
     */
    @Override
    public void subscribe(CompletableEmitter callback) {
        ((BookRepository2) viewModel)
            .remoteSource.createTrialBooks((List) action)
            .enqueue(new SimpleResponseHandler2(callback));
    }
}
