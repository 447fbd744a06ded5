/*
 * Routes a click to one of eight behaviours chosen by action, and casts target to the type that
 * branch expects. The behaviours are: stepping a carousel back, asking for a next-buy on the book
 * summary, picking a settings contact, opening the bookcase's audio category, cycling the media
 * player's play mode, handing the selected news item to a background task, and handling the note
 * action of the EPUB viewer's colour popup. Case 3 does nothing. Any action outside 0 to 6 falls
 * into default, the carousel step. Several branches set an event holder on a view model's state
 * and then publish, as MenuClickListener does.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.View;

import app.bookcase2.BookcaseViewModel2;
import app.dravevo.BookRepository2;
import app.dravevo.ReadingDataRepository;
import app.dravevo.ServiceLocator;
import app.home.HomeFragment;
import app.home.HomeViewModel;
import app.mediaviewer.PlayMode;
import app.settings2.SettingsFragment;
import app.update.snackbar.MessageRunnable;
import app.util.AppUtils;
import app.util.BookcaseType;
import app.util.ContactType;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.NextBuyAddObserver;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ViewClickListener implements View.OnClickListener
{
    /**
     * Chooses the branch on every click; the view passed to onClick is never read.
     */
    public final int action;
    public final Object target;

    public ViewClickListener(int index, Object target)
    {
        this.action = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        boolean booleanValue;
        switch (this.action) {
            default:
                // Default branch: steps the carousel back by one, the counterpart of
                // MenuClickListener case 8.
                ImageCarousel imageCarousel = (ImageCarousel) this.target;
                imageCarousel.setCurrentVirtualPosition(imageCarousel.getCurrentVirtualPosition() - 1);
                return;
            case 6:
                EpubBookSummaryFragment epubBookSummaryFragment = (EpubBookSummaryFragment) this.target;
                EpubBookSummaryViewModel epubBookSummaryViewModel = epubBookSummaryFragment.getViewModel();
                // The next-buy analytics event, with the book id as event_content, is logged only
                // when the summary shows its last page; the checks below run either way.
                if (((EpubBookSummaryViewModel.State) epubBookSummaryViewModel.state.getValue()).isOnLastPage()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_content", epubBookSummaryViewModel.getBook().bookId);
                    epubBookSummaryViewModel.getAnalytics().logEvent("viewer\u6700\u5f8c\u4e00\u9801\u64cd\u4f5c_\u4e0b\u6b21\u518d\u8cb7", bundle);
                }
                // Three outcomes, checked in order. A signed-out user gets REQUIRE_LOGIN appended
                // to the state's actions. An online user starts a search for this book, whose
                // result NextBuyAddObserver handles on the main thread. An offline user gets
                // REQUIRE_NETWORK.
                if (!UserVO.fromProfile(ServiceLocator.getShelfStore(epubBookSummaryViewModel.context).getSsoConfig()).loggedIn) {
                    MutableStateFlow mutableStateFlow = epubBookSummaryViewModel.state;
                    Object value;
                    // Retry until the state update is applied atomically
                    while (true) {
                        value = mutableStateFlow.getValue();
                        EpubBookSummaryViewModel.State current = (EpubBookSummaryViewModel.State) value;
                        // copy keeps the other State fields and takes a new actions list with one
                        // action appended. compareAndSet fails if another writer changed the state
                        // after getValue; the loop then rebuilds from the newer value, so neither
                        // update is lost.
                        if (mutableStateFlow.compareAndSet(value, (EpubBookSummaryViewModel.State.copy(current,
                                CollectionsKt.plus(current.actions, EpubBookSummaryViewModel.State.Action.SimpleAction.REQUIRE_LOGIN), null, 6)))) {
                            return;
                        }
                    }
                } else if (AppUtils.isNetworkConnected(epubBookSummaryViewModel.context)) {
                    ((BookRepository2) epubBookSummaryViewModel.getRepository()).searchBooks(epubBookSummaryViewModel.getBook().bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new NextBuyAddObserver(epubBookSummaryViewModel));
                    return;
                } else {
                    MutableStateFlow mutableStateFlow2 = epubBookSummaryViewModel.state;
                    Object value;
                    // The same retry loop as the signed-out case, appending REQUIRE_NETWORK
                    // instead.
                    while (true) {
                        value = mutableStateFlow2.getValue();
                        EpubBookSummaryViewModel.State current = (EpubBookSummaryViewModel.State) value;
                        if (mutableStateFlow2.compareAndSet(value, (EpubBookSummaryViewModel.State.copy(current, CollectionsKt.plus(current.actions, EpubBookSummaryViewModel.State.Action.SimpleAction.REQUIRE_NETWORK), null, 6)))) {
                            return;
                        }
                    }
                }
            case 5:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                settingsFragment.getViewModel().selectContact(ContactType.QA);
                return;
            case 4:
                String str2 = app.bookcase2.HomeFragment.PAYLOAD_ALL_COUNT;
                // Asks the bookcase screen to open the MY_AUDIO category.
                BookcaseViewModel2 viewModel = ((app.bookcase2.HomeFragment) this.target).getViewModel();
                viewModel.getState().categoryEvent.setContent(BookcaseVO.of(viewModel.getContext(), BookcaseType.MY_AUDIO));
                viewModel.publishState();
                return;
            case 3:
                // A Material text field's end icon click (an end-icon delegate, kept to its
                // package), which the text field runs itself; nothing of the app makes this kind.
                return;
            case 2:
                MediaViewerViewModel mediaViewerViewModel = ((MediaViewerFragment) this.target).getViewModel();
                // Cycles the mode by ordinal: 0 becomes Loop, 1 becomes RepeatOne, 2 becomes
                // Sequential. Any other ordinal keeps the current mode.
                int ordinal = mediaViewerViewModel.playMode.ordinal();
                if (ordinal == 0) {
                    mediaViewerViewModel.playMode = PlayMode.Loop;
                } else if (ordinal == 1) {
                    mediaViewerViewModel.playMode = PlayMode.RepeatOne;
                } else if (ordinal == 2) {
                    mediaViewerViewModel.playMode = PlayMode.Sequential;
                }
                // The new mode goes to the bound service first, then into the UI state, so both
                // hold the same value.
                mediaViewerViewModel.serviceBinder.service.playMode = mediaViewerViewModel.playMode;
                ((MediaViewerViewModel.UiState) mediaViewerViewModel.state.getValue()).playMode.setContent(mediaViewerViewModel.playMode);
                MediaViewerService service = mediaViewerViewModel.serviceBinder.service;
                // Previous is enabled when the index before the current chapter lies within the
                // playlist, or always in Loop mode (isSpeedVisible, as ListenerDispatcher posts it;
                // next is isControlsVisible). For example, current index 0 gives -1, which
                // is disabled unless the mode is Loop.
                int previousIndex = service.currentChapterIndex() - 1;
                List chapters = service.viewerData.chapters;
                ((MediaViewerViewModel.UiState) mediaViewerViewModel.state.getValue()).isSpeedVisible.setContent(
                        previousIndex >= 0 && previousIndex < chapters.size() || mediaViewerViewModel.playMode == PlayMode.Loop);
                // Next is enabled when the service reports a next chapter, or whenever the mode is
                // Loop.
                booleanValue = mediaViewerViewModel.serviceBinder.service.hasNextChapter() || mediaViewerViewModel.playMode == PlayMode.Loop;
                ((MediaViewerViewModel.UiState) mediaViewerViewModel.state.getValue()).isControlsVisible.setContent(booleanValue);
                // One publish carries the mode and both enable flags together.
                mediaViewerViewModel.publishState();
                return;
            case 1:
                HomeViewModel homeViewModel = ((HomeFragment) this.target).getViewModel();
                // With no selected news item, nothing is scheduled.
                NewsVO newsVO = (NewsVO)((HomeViewModel.HomeUiState) homeViewModel.getState()).selectedNews.getContent();
                if (newsVO != null)
                {
                    ReadingDataRepository repository = (ReadingDataRepository)homeViewModel.libraryRepository;
                    // MessageRunnable gets the repository, the item's id and the constant 1.
                    // subscribeOn(Schedulers.io()) runs it off the main thread, and the result is
                    // not observed.
                    new CompletableFromAction(new MessageRunnable(repository, newsVO.id, 1)).subscribeOn(Schedulers.io()).subscribe();
                }
                return;
            case 0:
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment)this.target;
                // A non-null noteId on the popup sends the note to BookDataLoader. Because this
                // subscribe has no scheduler, the action runs on the clicking thread before
                // onClick goes on.
                String annotation = epubViewerFragment.colorPopup.noteId;
                if (annotation != null)
                {
                    {
                        new CompletableFromAction(new BookDataLoader(epubViewerFragment, annotation)).subscribe();
                    }
                }
                else
                {
                    // Without a noteId, asks the page to apply the "annotate" highlight.
                    epubViewerFragment.jsBridge.setHighlightColor("annotate");
                    String note = epubViewerFragment.colorPopup.noteId;

                }
                // On both paths, the popup is closed and the text selection cleared afterwards.
                epubViewerFragment.colorPopup.dismiss();
                epubViewerFragment.jsBridge.clearSelection();
        }
    }
}
