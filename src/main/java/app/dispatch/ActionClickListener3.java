/*
 * Click listener shared by several screens: the constructor stores an action code and a target
 * object, and onClick casts the target to the type that code expects and runs one handler. Codes 0
 * to 3 cover the reader's blue highlight, a toolbar button selection, the open-book dialog button
 * and the settings notification contact. Any other code opens the book description page from the
 * viewer info dialog. Handlers that change a view model's state set a value on it and then call
 * publishState so observers receive it. A target of the wrong type fails with ClassCastException
 * on click.
 */
package app.dispatch;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import analytics.AnalyticsFacade;
import app.background.WorkerHolder;
import app.book.dialog.OpenBookDialog;
import app.book.dialog.OpenBookViewModel;
import app.dravevo.BookRepository2;
import app.dravevo.BookUpdateSource;
import app.dravevo.ShareUrlBuilder;
import app.bookupdate.BookUpdateCallback;
import app.settings2.SettingsFragment;
import app.util.BookLayout;
import app.util.ContactType;
import app.util.DownloadStatus;
import sso.ClientIdProvider;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ToolBar;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Untyped so one class can serve several screens; its runtime type must match the cast in the
     * switch case for action.
     */
    public final Object target;
    public final int action;

    public ActionClickListener3(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final EpubViewerFragment viewer = (EpubViewerFragment) target;
                viewer.jsBridge.setHighlightColor("blue");
                viewer.colorPopup.dismiss();
                break;
            }

            case 1: {
                final ToolBar owner = (ToolBar) target;
                // The clicked view's id becomes the selection before the outer listener runs, so
                // that listener already sees the new selection; refreshButtons then redraws the
                // buttons with it.
                owner.selectedId = v.getId();
                final View.OnClickListener listener = owner.clickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                owner.refreshButtons();
                break;
            }

            case 2: {
                final OpenBookDialog dialog = (OpenBookDialog) target;
                final OpenBookViewModel viewModel = dialog.getViewModel();
                // Without a bound check box holder, the update option counts as unchecked.
                final boolean isChecked = dialog.checkHolder != null && ((CheckBox) dialog.checkHolder.view).isChecked();
                final BookVO book = viewModel.book;
                if (book != null) {
                    // Downloaded book: both the epub and the media download work queued under its
                    // id are cancelled.
                    if (viewModel.isDownloaded(book.bookId)) {
                        final String bookId = viewModel.book.bookId;
                        ((WorkScheduler) WorkerHolder.getInstance(viewModel.getApp()))
                                .cancelEpubDownload(bookId);
                        ((WorkScheduler) WorkerHolder.getInstance(viewModel.getApp()))
                                .cancelMediaDownload(bookId);
                    } else {
                        final BookVO current = viewModel.book;
                        // Only a book that is not downloaded and has status UPDATE_AVAILABLE goes
                        // further; any other status skips straight to dismissing the dialog.
                        if (current.downloadStatus == DownloadStatus.UPDATE_AVAILABLE) {
                            if (isChecked) {
                                final BookRepository2 repository = (BookRepository2) viewModel.repository;
                                // The update runs on the io scheduler and reports to
                                // BookUpdateCallback on the main thread; subscribe returns at
                                // once, so openBook below does not wait for the update to finish.
                                final BookUpdateSource source = new BookUpdateSource(repository, current.bookId, current.providerName);
                                // 非同步執行書籍更新
                                new CompletableFromAction(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BookUpdateCallback(viewModel));
                            }
                            viewModel.openBook();
                        }
                    }
                }
                ((OpenBookViewModel.State) viewModel.lazyState.getValue()).dismissEvent.setValue(Boolean.TRUE);
                viewModel.publishState();
                break;
            }

            case 3: {
                ((SettingsFragment) target).getViewModel().openContact(ContactType.NOTIFICATION);
                break;
            }

            default: {
                final ViewerBookInfoDialogViewModel viewModel = ((ViewerBookInfoDialog) target).getViewModel();
                final Bundle eventBundle = new Bundle();
                // The event_content label is fixed for every book; only the event name below
                // varies.
                eventBundle.putString("event_content", "\u554f\u984c\u56de\u5831");
                final Application app = viewModel.getApp();
                final BookInfoVO info = viewModel.bookInfo;
                final BookLayout layout = info.book.contentFormat;
                // The event name suffix depends on layout: AUDIO gets one label, and every other
                // layout, null included, gets the other.
                AnalyticsFacade.logEvent(
                        app,
                        "viewer操作_" + (layout == BookLayout.AUDIO ? "\u6709\u8072" : "\u5f71\u7247"),
                        eventBundle
                );
                final String clientId = ClientIdProvider.getClientId(viewModel.getApp());
                final BookVO book = info.book;
                // Client id, book id and provider name together form the description page URI,
                // which is handed to the view state as an ACTION_VIEW intent instead of being
                // started here.
                final Uri uri = ((ShareUrlBuilder) viewModel.settingsRepository).buildDescriptionUri(
                        clientId,
                        book.bookId,
                        book.providerName
                );
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                ((ViewerBookInfoDialogViewModel.UiState) viewModel.getState()).openIntent.setValue(intent);
                viewModel.publishState();
                break;
            }
        }
    }
}
