/*
 * Routes a click to one of ten behaviours chosen by action, and casts target to the object that
 * behaviour needs. The share, sort, reload and open-book branches each set a value on an event
 * holder in a view model's state and then call publishState. The carousel, contact, bookcase,
 * back, player and highlight branches act directly on their target. target is cast only inside its
 * branch, so a mismatched pair of action and target fails with a ClassCastException at click time,
 * not at construction. Any action outside 0 to 8, negative ones included, falls into default, the
 * book-info share.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.book.dialog.OpenBookDialog;
import app.book.dialog.OpenBookViewModel;
import app.booklist2.BookListFragment;
import app.booklist2.BookListViewModel;
import app.bookcase2.HomeFragment;
import app.bookcase2.BookcaseViewModel2;
import app.content.ScopedContent;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ShareUrlBuilder;
import app.settings2.SettingsFragment;
import app.util.BookListType;
import app.util.BookOrder;
import app.util.BookcaseType;
import app.util.ContactType;
import app.util.DownloadStatus;
import app.webdialog.WebFragment;
import app.webdialog.WebViewModel;
import analytics.AnalyticsFacade;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;

public final class MenuClickListener implements View.OnClickListener
{
    /**
     * Read on every click to choose the branch; it is fixed at construction.
     */
    public final int action;
    public final Object target;

    /**
     * action picks the branch in onClick, and target must be of the type that branch casts to.
     */
    public MenuClickListener(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is never read, so one instance can serve any number of views.
     */
    @Override
    public final void onClick(View view)
    {
        Object target = this.target;
        switch (this.action)
        {
            default:
            {
                // Default branch: shares a link built from the book's large cover URL as plain
                // text through a system chooser, after logging an analytics event that carries
                // that URL as event_content.
                ViewerBookInfoDialog viewerBookInfoDialog = (ViewerBookInfoDialog)target;
                ViewerBookInfoDialogViewModel viewModel = viewerBookInfoDialog.getViewModel();
                Bundle bundle = new Bundle();
                BookInfoVO bookInfoVO = viewModel.bookInfo;
                bundle.putString("event_content", bookInfoVO.book.coverLargeUrl);
                AnalyticsFacade.logEvent(viewModel.getContext(), "viewer\u6700\u5f8c\u4e00\u9801\u64cd\u4f5c_\u5206\u4eab", bundle);
                String imgUrlString = bookInfoVO.book.coverLargeUrl;
                // settingsRepository must be a ShareUrlBuilder for this cast; the shared text is
                // the detail URI it builds from the cover URL.
                String shareTextString = ((ShareUrlBuilder)viewModel.settingsRepository).buildDetailUri(imgUrlString).toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareTextString);
                intent.putExtra(Intent.EXTRA_TITLE, viewModel.getContext().getString(R.string.share_image_title));
                intent.setType("text/plain");
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ((ViewerBookInfoDialogViewModel.UiState)viewModel.getState()).openIntent.setContent(
                        Intent.createChooser(intent, null));
                // publishState comes after openIntent is set, so the published state carries the
                // chooser intent.
                viewModel.publishState();
                return;
            }
            case 8:
            {
                ImageCarousel imageCarousel = (ImageCarousel)target;
                // Steps the carousel forward by one; ViewClickListener's default branch is the
                // matching step back by one.
                imageCarousel.setCurrentVirtualPosition(imageCarousel.getCurrentVirtualPosition() + 1);
                return;
            }
            case 7:
            {
                SettingsFragment settingsFragment = (SettingsFragment)target;
                // Picks the fast-login contact entry; ViewClickListener case 5 makes the same call
                // with QA.
                settingsFragment.getViewModel().selectContact(ContactType.FAST_LOGIN);
                return;
            }
            case 6:
            {
                NotificationActivity notificationActivity = (NotificationActivity)target;
                // The notification centre's toolbar navigation (set in onResume): goes back, as the
                // listener that onCreate sets (ClickDispatcher's notification branch) does.
                notificationActivity.onBackPressed();
                return;
            }
            case 5:
            {
                HomeFragment bookcaseFragment = (HomeFragment)target;
                BookcaseViewModel2 viewModel = bookcaseFragment.getViewModel();
                // Asks the bookcase screen to open the ALL category; ViewClickListener case 4 does
                // the same with MY_AUDIO.
                viewModel.getState().categoryEvent.setContent(
                        BookcaseVO.of(viewModel.getContext(), BookcaseType.ALL));
                viewModel.publishState();
                return;
            }
            case 4:
            {
                BookListFragment bookListFragment = (BookListFragment)target;
                BookListViewModel viewModel = bookListFragment.getViewModel();
                // sortKey is the part of entranceTopValue before the first underscore, or the
                // whole value when it has none. For example, "LRD_2" gives "LRD", and "TOP" stays
                // "TOP".
                String sortKey = viewModel.entranceTopValue.contains("_") ? viewModel.entranceTopValue.split("_")[0] : viewModel.entranceTopValue;
                String title = viewModel.getContext().getString(R.string.sort_dialog_title);
                List<BookOrder> sortList = new ArrayList<>();
                BookListType bookListType = viewModel.bookListType;
                // DEFAULT heads the list only when the list is not FREE_BOOK and the key is none
                // of LRD, LBY or TOP. Each of those three keys adds its own order instead. For
                // example, key "LBY" gives AUTHORIZE_TIME_DESC, PUBLICATION_DATE_DESC, BOOK_NAME,
                // AUTHOR_NAME, PUBLISHER_NAME.
                if (!BookListType.FREE_BOOK.equals(bookListType))
                {
                    if (!sortKey.equals("LRD") && !sortKey.equals("LBY") && !sortKey.equals("TOP"))
                    {
                        sortList.add(BookOrder.DEFAULT);
                    }
                }
                if (sortKey.equals("LRD"))
                    sortList.add(BookOrder.LAST_READ_TIME);
                if (sortKey.equals("LBY"))
                    sortList.add(BookOrder.AUTHORIZE_TIME_DESC);
                if (sortKey.equals("TOP"))
                    sortList.add(BookOrder.TOP_ASC);
                // These four orders are offered in every case, after any key-specific order.
                sortList.add(BookOrder.PUBLICATION_DATE_DESC);
                sortList.add(BookOrder.BOOK_NAME);
                sortList.add(BookOrder.AUTHOR_NAME);
                sortList.add(BookOrder.PUBLISHER_NAME);
                // Sized to sortList so that each order gets exactly one entry.
                ArrayList<ActionVO> choices = new ArrayList<>(sortList.size());
                // Stays null when the current bookOrder is not among the offered orders, and the
                // picker then gets no preselected index.
                Integer sortNameIndex = null;
                // Entries are added in list order, so an index in choices is the same index in
                // sortList and can serve as the preselected position.
                for (int sortFieldIdx = 0; sortFieldIdx < sortList.size(); sortFieldIdx++)
                {
                    BookOrder bookOrder = sortList.get(sortFieldIdx);
                    Bundle payload = new Bundle();
                    payload.putSerializable(BookListViewModel.KEY_BOOK_ORDER, bookOrder);
                    int nameRes = 0;
                    // Recomputes the same sortKey as above on every pass, because entranceTopValue
                    // is not changed inside the loop.
                    if (viewModel.entranceTopValue.contains("_"))
                    {
                        sortKey = viewModel.entranceTopValue.split("_")[0];
                    }
                    else
                    {
                        sortKey = viewModel.entranceTopValue;
                    }

                    // Labels are chosen by the enum's ordinal, so this mapping depends on the
                    // declaration order of BookOrder's constants. Ordinals 6 and 2 share the
                    // "latest" label.
                    switch (bookOrder.ordinal())
                    {
                        case 0:
                            nameRes = R.string.sort_author;
                            break;
                        case 6:
                        case 2:
                            nameRes = R.string.sort_latest;
                            break;
                        case 3:
                            nameRes = R.string.search_type_title;
                            break;
                        case 9:
                            nameRes = R.string.sort_newest_published;
                            break;
                        case 10:
                            nameRes = R.string.sort_publisher;
                            break;
                        case 14:
                            nameRes = R.string.sort_ranking;
                            break;
                        case 15:
                            // Bestseller lists use a different label for this order
                            if (bookListType == BookListType.NEW_BOOK_BESTSELLER
                                    || bookListType == BookListType.NEW_MEDIA_BOOK_BESTSELLER
                                    || bookListType == BookListType.BUSINESS_BESTSELLER
                                    || bookListType == BookListType.PSYCHOLOGY_BESTSELLER
                                    || bookListType == BookListType.LITERARY_BESTSELLER
                                    || bookListType == BookListType.TOP_ENTRANCE
                                    && !sortKey.equals("LRD") && !sortKey.equals("LBY"))
                            {
                                nameRes = R.string.sort_ranking;
                            }
                            else
                            {
                                nameRes = R.string.sort_latest;
                            }
                            break;
                        default:
                            nameRes = 0;
                            break;
                    }

                    BookOrder sortField = sortList.get(sortFieldIdx);
                    String label = viewModel.getContext().getString(nameRes);
                    // Every entry carries the same ACTION_SORT action. Only the payload, holding
                    // the order under KEY_BOOK_ORDER, tells the entries apart once one is picked.
                    String action = BookListViewModel.ACTION_SORT;
                    choices.add(new ActionVO(action, null, label, payload));
                    // Marks the entry matching the current bookOrder as the one to preselect.
                    if (viewModel.bookOrder == sortField)
                        sortNameIndex = sortFieldIdx;
                }
                // sortNameIndex is passed through as it is, and may be null.
                ActionPickerVO select = new ActionPickerVO(choices, null, title, sortNameIndex);
                ((BookListViewModel.State)viewModel.getState()).pickerActionEvent.set(select);
                // The picker reaches the screen through the published state, carried by
                // pickerActionEvent.
                viewModel.publishState();
                return;
            }
            case 3:
            {
                // Sets reloadRequested to true and reloadEnabled to false, then publishes once, so
                // observers see both changes in the same state.
                WebViewModel webViewModel = (WebViewModel)((WebFragment)target).getViewModel();
                ((WebViewModel.UiState)webViewModel.getState()).reloadRequested.setContent(Boolean.TRUE);
                ((WebViewModel.UiState)webViewModel.getState()).reloadEnabled.setContent(Boolean.FALSE);
                webViewModel.publishState();
                return;
            }
            case 2:
            {
                OpenBookDialog openBookDialog = (OpenBookDialog)target;
                OpenBookViewModel openBookViewModel = openBookDialog.getViewModel();
                // A message still pending in the view state, a missing book or a download already
                // running for the book all lead to the last else, which just dismisses the dialog.
                Object pendingMessage = ((OpenBookViewModel.ViewState)openBookViewModel.viewState.getValue()).message.getContent();
                ScopedContent closeDialogEvent;
                Object content;
                BookVO book;
                if (pendingMessage == null
                        && (book = openBookViewModel.book) != null
                        && !openBookViewModel.isDownloading(book.id))
                {
                    BookVO currentBook = openBookViewModel.book;
                    DownloadStatus downloadStatus;
                    // Opens the book directly when it is downloaded in some form, or when it is
                    // audio or video and the device is online, and in both cases it needs no
                    // update. For example, a NOT_DOWNLOADED video opens while online; the same
                    // video offline falls to the checks below and gets the network message.
                    if ((currentBook.downloadStatus != DownloadStatus.NOT_DOWNLOADED || (currentBook.contentFormat == app.util.BookLayout.AUDIO || currentBook.contentFormat == app.util.BookLayout.VIDEO) && openBookViewModel.isOnline())
                            && (downloadStatus = openBookViewModel.book.downloadStatus) != DownloadStatus.UPDATE_AVAILABLE
                            && downloadStatus != DownloadStatus.UPDATE_REQUIRED)
                    {
                        // The dismiss event is set only after openBook has been called.
                        openBookViewModel.openBook();
                        closeDialogEvent = ((OpenBookViewModel.ViewState)openBookViewModel.viewState.getValue()).dismissEvent;
                        content = Boolean.TRUE;
                    }
                    else
                    {
                        Context context;
                        int resId;
                        // Otherwise the first failing check picks the message: offline first, then
                        // a fileSize larger than the available space, then a download that could
                        // not be queued. Once isReadable has queued the download, the dialog is
                        // dismissed and the book's row shows its progress.
                        if (!openBookViewModel.isOnline())
                        {
                            // The message holder receives the localized string, not a Boolean.
                            closeDialogEvent = ((OpenBookViewModel.ViewState)openBookViewModel.viewState.getValue()).message;
                            context = openBookViewModel.getContext();
                            resId = R.string.network_unavailable;
                            content = context.getString(resId);
                        }
                        // The book's file size stands in BookVO.startTime (BookVO.fromRecord passes
                        // Book.fileSize there); none known counts as 0.
                        else if ((openBookViewModel.book.startTime != null ? openBookViewModel.book.startTime : 0L) > ((DeviceStatusProvider)openBookViewModel.deviceStatusProvider).buildStatus().freeSpace)
                        {
                            closeDialogEvent = ((OpenBookViewModel.ViewState)openBookViewModel.viewState.getValue()).message;
                            context = openBookViewModel.getContext();
                            resId = R.string.open_book_storage_full;
                            content = context.getString(resId);
                        }
                        else if (openBookViewModel.isReadable(openBookViewModel.book))
                        {
                            closeDialogEvent = ((OpenBookViewModel.ViewState)openBookViewModel.viewState.getValue()).dismissEvent;
                            content = Boolean.TRUE;
                        }
                        else
                        {
                            closeDialogEvent = ((OpenBookViewModel.ViewState)openBookViewModel.viewState.getValue()).message;
                            context = openBookViewModel.getContext();
                            resId = R.string.open_book_not_readable;
                            content = context.getString(resId);
                        }
                    }
                }
                else
                {
                    closeDialogEvent = ((OpenBookViewModel.ViewState)openBookViewModel.viewState.getValue()).dismissEvent;
                    content = Boolean.TRUE;
                }
                // closeDialogEvent is whichever holder the branch chose: the dismiss event with
                // TRUE, or the message event with a localized string. One setContent and one
                // publishState therefore serve every outcome.
                closeDialogEvent.setContent(content);
                openBookViewModel.publishState();
                return;
            }
            case 1:
            {
                MediaViewerFragment mediaViewerFragment = (MediaViewerFragment)target;
                MediaViewerViewModel mediaViewerViewModel = mediaViewerFragment.getViewModel();
                // Stops the player only when one exists and is playing, and publishes that stopped
                // state before leaving the screen.
                if (mediaViewerViewModel.getPlayer() != null && mediaViewerViewModel.getPlayer().controls.isPlaying())
                {
                    mediaViewerViewModel.getPlayer().controls.stop();
                    mediaViewerViewModel.publishState();
                }
                // Goes back through the host activity whether or not anything was stopped, then
                // publishes again, so a state goes out on every path.
                mediaViewerFragment.requireActivity().onBackPressed();
                mediaViewerViewModel.publishState();
                return;
            }
            case 0:
            {
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment)target;
                // Applies the green highlight through the JavaScript bridge, then closes the
                // colour popup. ViewClickListener case 0 handles the note action on the same
                // popup.
                epubViewerFragment.jsBridge.setHighlightColor("green");
                epubViewerFragment.colorPopup.dismiss();
            }
        }
    }
}
