/*
 * Handles a click with one of eleven behaviours, chosen by the integer action code given at
 * construction. Each branch casts the stored target to the screen type that code expects. Most
 * branches reach the target's view model and then do one of two things: append an action to a
 * state flow through a compare-and-set retry loop, or post an event, picker or flag into the
 * model's UI state and then call publishState. The subtitle and bookcase-filter branches build
 * lists of ActionVO rows, each carrying a Bundle, and work out which row is current before posting
 * an ActionPickerVO.
 */
package app.ui;

import app.util.BookFilter;
import app.util.BookcaseType;
import app.util.ContactType;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;

import app.dravevo.ShareUrlBuilder;
import app.dravevo.RepositoryHub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.review.MultiHandler;
import app.action.ActionViewModel;
import app.action.ConfirmDialogFragment;
import app.content.StateViewModel;
import app.search2.SearchFragment;
import app.search2.SearchViewModel;
import app.settings2.SettingsFragment;
import app.bookcase2.HomeFragment;
import app.bookcase2.BookcaseViewModel2;
import app.viewer3.PlaybackSession;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionFilterVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionSelectorVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;

/**
 * One listener class serves many buttons. action selects the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException. Any code other than 0 to 9 falls to
 * the default branch, which expects a SettingsActivity.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    /**
     * Stored untyped and cast inside each branch, so the listener keeps the fragment, dialog or
     * activity referenced for as long as it is attached.
     */
    public final Object target;

    public ClickHandler(
            int action,
            Object target
    ) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is never read; the outcome depends only on action and target.
        switch (action) {
            case 0: {
                EpubTTSControllerFragment fragment =
                        (EpubTTSControllerFragment) target;
                EpubTTSControllerViewModel viewModel = fragment.getViewModel();
                MutableStateFlow stateFlow;
                EpubTTSControllerViewModel.State state;
                // Compare-and-set retry: read the current State, build a copy whose action list
                // has Stop appended, and swap it in only if the value is still the one read. If
                // another writer changed it meanwhile, the loop rereads and rebuilds, so that
                // update is kept. The other fields are copied unchanged.
                do {
                    stateFlow = viewModel.stateFlow;
                    state = (EpubTTSControllerViewModel.State) stateFlow.getValue();
                } while (!stateFlow.compareAndSet(
                        state,
                        state.copy(
                                CollectionsKt.plus(
                                        state.getActions(),
                                        EpubTTSControllerViewModel.State.Action.Stop.INSTANCE
                                ),
                                state.getEpubTTSCountdown(),
                                state.getEpubTTSLanguage(),
                                state.getEpubTTSPlaySpeed(),
                                state.isPlayWhenReady()
                        )
                ));
                break;
            }
            case 1: {
                androidx.appcompat.app.AlertDialog dialog =
                        (androidx.appcompat.app.AlertDialog) target;
                // Only closes the dialog; nothing is posted or published.
                dialog.dismiss();
                break;
            }
            case 2: {
                String EXTRA_TEXT = MediaViewerFragment.PAYLOAD_CHAPTER_VO;
                MediaViewerViewModel viewModel =
                        ((MediaViewerFragment) target).getViewModel();
                PlaybackSession playbackSession = viewModel.getPlayer();
                // With no player, or with an empty subtitle list, the click does nothing and no
                // state is published.
                if (playbackSession != null) {
                    List<String> subtitleUrls = playbackSession.getSubtitleUrls();
                    if (!subtitleUrls.isEmpty()) {
                        ArrayList<ActionVO> actions = new ArrayList();
                        // The active subtitle code, with null read as the empty string, which is
                        // what the Off row carries.
                        String status = playbackSession.subtitleState.getValue();
                        String detail = (status != null) ? status : "";
                        String title = viewModel.getApplication().getString(R.string.subtitle);
                        Bundle singliString = new Bundle();
                        String TEXT = MediaViewerViewModel.EXTRA_TEXT;
                        // The Off row always comes first at index 0, with an empty string under
                        // the text-track key.
                        singliString.putString(TEXT, "");
                        String off = viewModel.getApplication().getString(R.string.subtitle_off);
                        String ACTION = MediaViewerViewModel.ACTION_SELECT_TEXT_TRACK;
                        actions.add(new ActionVO(ACTION, null, off, singliString));
                        // Off is preselected only when no subtitle is active. Otherwise the
                        // matching language row sets the index below, and if the active code is
                        // not one of the listed languages it stays null and no row is marked.
                        Integer currentIndex = ("".equals(detail)) ? 0 : null;
                        // Position the next language row will take, counting from 1 after the Off
                        // row. Rows follow this fixed language order, not the order of
                        // subtitleUrls. For example, with tracks en and th and detail th, the rows
                        // are Off at 0, en at 1 and th at 2, so currentIndex becomes 2.
                        int index = 1;
                        // contains needs an exact match of the code string; a track listed under
                        // any other spelling gets no row.
                        if (subtitleUrls.contains("zh-tw")) {
                            Bundle bundle = MultiHandler.singleStringBundle(TEXT, "zh-tw");
                            String label = viewModel.getApplication().getString(R.string.subtitle_traditional_chinese);
                            actions.add(new ActionVO(ACTION, null, label, bundle));
                            if ("zh-tw".equals(detail)) {
                                currentIndex = index;
                            }
                            ++index;
                        }
                        if (subtitleUrls.contains("zh-cn")) {
                            Bundle bundle = MultiHandler.singleStringBundle(TEXT, "zh-cn");
                            String label = viewModel.getApplication().getString(R.string.subtitle_simplified_chinese);
                            actions.add(new ActionVO(ACTION, null, label, bundle));
                            if ("zh-cn".equals(detail)) {
                                currentIndex = index;
                            }
                            ++index;
                        }
                        if (subtitleUrls.contains("en")) {
                            Bundle bundle = MultiHandler.singleStringBundle(TEXT, "en");
                            String label = viewModel.getApplication().getString(R.string.subtitle_los);
                            actions.add(new ActionVO(ACTION, null, label, bundle));
                            if ("en".equals(detail)) {
                                currentIndex = index;
                            }
                            ++index;
                        }
                        if (subtitleUrls.contains("ja")) {
                            Bundle bundle = MultiHandler.singleStringBundle(TEXT, "ja");
                            String label = viewModel.getApplication().getString(R.string.subtitle_jpn);
                            actions.add(new ActionVO(ACTION, null, label, bundle));
                            if ("ja".equals(detail)) {
                                currentIndex = index;
                            }
                            ++index;
                        }
                        if (subtitleUrls.contains("ko")) {
                            Bundle bundle = MultiHandler.singleStringBundle(TEXT, "ko");
                            String label = viewModel.getApplication().getString(R.string.subtitle_kor);
                            actions.add(new ActionVO(ACTION, null, label, bundle));
                            if ("ko".equals(detail)) {
                                currentIndex = index;
                            }
                            ++index;
                        }
                        // th is the last language, so index is not advanced after its row.
                        if (subtitleUrls.contains("th")) {
                            Bundle bundle = MultiHandler.singleStringBundle(TEXT, "th");
                            String label = viewModel.getApplication().getString(R.string.subtitle_th);
                            actions.add(new ActionVO(ACTION, null, label, bundle));
                            if ("th".equals(detail)) {
                                currentIndex = index;
                            }
                        }
                        // The picker takes the rows, the localized subtitle title and the
                        // preselected index, which may be null.
                        ActionPickerVO picker = new ActionPickerVO(actions, null, title, currentIndex);
                        ((MediaViewerViewModel.UiState) viewModel.uiState.getValue()).actionPicker.post(picker);
                        // As in every branch that posts into UI state, the post comes first and
                        // publishState follows.
                        viewModel.publishState();
                    }
                }
                break;
            }
            case 3: {
                ConfirmDialogFragment fragment =
                        (ConfirmDialogFragment) target;
                // Posts the model's negativeAction as this click's event, then publishes.
                ActionViewModel viewModel = fragment.getViewModel();
                ((ActionViewModel.State) viewModel.getState()).event.post(viewModel.negativeAction);
                viewModel.publishState();
                break;
            }
            case 4: {
                PrivaDexWebViewFragment fragment =
                        (PrivaDexWebViewFragment) target;
                PrivaDexWebViewViewModel viewModel = fragment.getViewModel();
                MutableStateFlow stateFlow;
                PrivaDexWebViewViewModel.State state;
                // Same compare-and-set retry as the text-to-speech branch, here appending Refresh
                // and passing false for the next two copy arguments.
                do {
                    stateFlow = viewModel.stateFlow;
                    state = (PrivaDexWebViewViewModel.State) stateFlow.getValue();
                } while (!stateFlow.compareAndSet(
                        state,
                        PrivaDexWebViewViewModel.State.copy(
                                state,
                                CollectionsKt.plus(
                                        state.actions,
                                        PrivaDexWebViewViewModel.State.Action.Refresh.INSTANCE
                                ),
                                false,
                                false,
                                24
                        )
                ));
                break;
            }
            case 5: {
                String actionTag = BookcaseFragment.confirmTag;
                BookcaseViewModel viewModel =
                        ((BookcaseFragment) target).getViewModel();
                String actionTitle = viewModel.getApplication().getString(R.string.action);
                BookcaseType type = viewModel.bookcase.type;
                // PRIVATE and CUSTOM_READ_LIST bookcases, like SUBSCRIPTION_PACKAGE ones, never
                // get the NOT_CLASSIFIED filter below.
                boolean fixedFilter = (
                        type == BookcaseType.PRIVATE ||
                            type == BookcaseType.CUSTOM_READ_LIST
                ) ? true : false;
                boolean paging = (type == BookcaseType.SUBSCRIPTION_PACKAGE) ? true : false;
                // The order of filters here becomes the row order and the index used for
                // preselection, and ALL always comes first. For a MY_BOOK bookcase outside trial
                // mode the list is ALL, DOWNLOADED, READ_FINISHED, READ_UNFINISHED,
                // FORMAT_REFLOW_ABLE, FORMAT_FIXED_LAYOUT and NOT_CLASSIFIED. For MY_AUDIO in
                // trial mode it is only ALL.
                ArrayList<BookFilter> filters = new ArrayList();
                filters.add(BookFilter.ALL);
                // The flag is compared with Boolean.TRUE, so null counts as not trial. In trial
                // mode DOWNLOADED is left out for MY_AUDIO and MY_VIDEO; outside trial mode it is
                // always offered.
                if (Boolean.TRUE.equals(viewModel.getTrialFlag())) {
                    BookcaseType bookcaseType = viewModel.bookcase.type;
                    if (
                            bookcaseType != BookcaseType.MY_AUDIO &&
                                    bookcaseType != BookcaseType.MY_VIDEO
                    ) {
                        filters.add(BookFilter.DOWNLOADED);
                    }
                } else {
                    filters.add(BookFilter.DOWNLOADED);
                }
                // The read-progress filters are offered only outside trial mode.
                if (!Boolean.TRUE.equals(viewModel.getTrialFlag())) {
                    filters.add(BookFilter.READ_FINISHED);
                    filters.add(BookFilter.READ_UNFINISHED);
                }
                BookcaseType bookcaseType = viewModel.bookcase.type;
                // The layout-format filters apply only to book and magazine bookcases.
                if (
                        bookcaseType == BookcaseType.MY_BOOK ||
                                bookcaseType == BookcaseType.MY_MAGAZINE
                ) {
                    filters.add(BookFilter.FORMAT_REFLOW_ABLE);
                    filters.add(BookFilter.FORMAT_FIXED_LAYOUT);
                }
                if (!Boolean.TRUE.equals(viewModel.getTrialFlag())) {
                    if (!fixedFilter && !paging) {
                        filters.add(BookFilter.NOT_CLASSIFIED);
                    }
                }
                // Sized to the filter count, with one row per filter in the same order.
                ArrayList<ActionVO> bookFilterActions = new ArrayList(filters.size());
                // Stays null when the current filter is not in the list, so no row is preselected.
                Integer filterSelectedIndex = null;
                for (int index = 0; index < filters.size(); ++index) {
                    BookFilter filter = filters.get(index);
                    Bundle bundle = new Bundle();
                    // The chosen BookFilter travels in the action bundle under EXTRA_BOOKCASE_FILTER, so the
                    // receiver reads the enum from there and not from the label.
                    bundle.putSerializable(BookcaseViewModel.EXTRA_BOOKCASE_FILTER, filter);
                    // Every filter that can be added above has a case that gives it a string
                    // resource here.
                    int labelResId = 0;
                    switch (filter) {
                        case ALL:
                            labelResId = R.string.all;
                            break;
                        case DOWNLOADED:
                            labelResId = R.string.downloaded;
                            break;
                        case READ_FINISHED:
                            labelResId = R.string.read_finished;
                            break;
                        case READ_UNFINISHED:
                            labelResId = R.string.read_unfinished;
                            break;
                        case FORMAT_REFLOW_ABLE:
                            labelResId = R.string.reflow_able;
                            break;
                        case FORMAT_FIXED_LAYOUT:
                            labelResId = R.string.fixed_layout;
                            break;
                        case NOT_CLASSIFIED:
                            labelResId = R.string.category_not_classified;
                            break;
                        default:
                            break;
                    }
                    String label = viewModel.getApplication().getString(labelResId);
                    bookFilterActions.add(new ActionVO(BookcaseViewModel.ACTION_FILTER, null, label, bundle));
                    // Compared by enum identity. Each filter is added once, so at most one row
                    // matches.
                    if (filter == viewModel.getCurrentFilter()) {
                        filterSelectedIndex = index;
                    }
                }
                // Built before the bookcase-type check because both outcomes use it, either alone
                // or paired with a category selector.
                ActionPickerVO picker = new ActionPickerVO(bookFilterActions, null, actionTitle, filterSelectedIndex);
                bookcaseType = viewModel.bookcase.type;
                // Only the four MY_ bookcase types get the combined filter with categories; every
                // other type gets the plain picker.
                if (
                        bookcaseType == BookcaseType.MY_AUDIO ||
                                bookcaseType == BookcaseType.MY_BOOK ||
                                bookcaseType == BookcaseType.MY_MAGAZINE ||
                                bookcaseType == BookcaseType.MY_VIDEO
                ) {
                    String categoryTitle = viewModel.getApplication().getString(R.string.type);
                    // A null categorySource gives no category rows, but the selector is still
                    // built and posted.
                    List<CategoryVO> categomyList = (
                            viewModel.categorySource.getValue() == null
                    ) ? new ArrayList()
                            : (List<CategoryVO>) viewModel.categorySource.getValue();
                    // The rows come from categorySource, while the preselected ids come from
                    // viewModel.categoryList, through one toggle call per entry's categoryId.
                    ItemSelector<String> categorySelector = new ItemSelector<>();
                    ArrayList<ActionVO> categoryActions = new ArrayList();
                    Iterator<CategoryVO> selectorIt = categomyList.iterator();
                    while (selectorIt.hasNext()) {
                        CategoryVO item = selectorIt.next();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(BookcaseViewModel.EXTRA_CATEGORY_VO, item);
                        // Each category row uses its categoryId as the action name and carries the
                        // CategoryVO under EXTRA_CATEGORY_VO.
                        categoryActions.add(new ActionVO(item.categoryId, null, item.categoryName, bundle));
                    }
                    Iterator<CategoryVO> cateIt = viewModel.categoryList.iterator();
                    while (cateIt.hasNext()) {
                        CategoryVO item = cateIt.next();
                        categorySelector.toggle(item.categoryId);
                    }
                    // The selector is named ACTION_FILTER, while its rows are named by categoryId.
                    ActionSelectorVO selector = new ActionSelectorVO(
                            BookcaseViewModel.ACTION_FILTER,
                            categorySelector,
                            categoryActions,
                            categoryTitle
                    );
                    ((BookcaseViewModel.UiState) viewModel.uiState.getValue()).actionFilter.post(new ActionFilterVO(picker, selector));
                } else {
                    ((BookcaseViewModel.UiState) viewModel.uiState.getValue()).actionPicker.post(picker);
                }
                viewModel.publishState();
                break;
            }
            case 6: {
                String tag = HomeFragment.PAYLOAD_ALL_COUNT;
                BookcaseViewModel2 viewModel =
                        ((HomeFragment) target).getViewModel();
                // Outside the PRIVATE category the click leads to password entry or setup. When
                // the category is already PRIVATE, a freshly created PRIVATE BookcaseVO is posted
                // as the category event instead.
                if (viewModel.category.type != BookcaseType.PRIVATE) {
                    // A missing preference reads as false. When it is set, privatePasswordEntryEvent fires,
                    // otherwise privatePasswordSetupEvent fires, and both carry true.
                    boolean passwordSet = (
                            (RepositoryHub) viewModel.subscriptionRepository
                    ).tokenStore.prefs.getBoolean("isPrivateReadListPasswordSet", false);
                    BookcaseViewModel2.UiState uiState = (BookcaseViewModel2.UiState) viewModel.uiState.getValue();
                    (
                            (passwordSet) ? uiState.privatePasswordEntryEvent : uiState.privatePasswordSetupEvent
                    ).post(true);
                } else {
                    ((BookcaseViewModel2.UiState) viewModel.uiState.getValue()).categoryEvent.post(
                            BookcaseVO.create(viewModel.getApplication(), BookcaseType.PRIVATE)
                    );
                }
                // Published on both paths.
                viewModel.publishState();
                break;
            }
            case 7: {
                SearchFragment fragment =
                        (SearchFragment) target;
                // Only marks the search state as loading. The cast assumes the model's state is a
                // SearchUiState.
                StateViewModel viewModel = fragment.getViewModel();
                ((SearchViewModel.SearchUiState) viewModel.getState()).loading.post(true);
                viewModel.publishState();
                break;
            }
            // Asks the settings view model to open the USER_TERMS content; nothing is posted or
            // published here.
            case 8: {
                String actionTitle = SettingsFragment.textDialogTag;
                ((SettingsFragment) target).getViewModel().open(ContactType.USER_TERMS);
                break;
            }
            case 9: {
                EpubBookSummaryFragment fragment =
                        (EpubBookSummaryFragment) target;
                EpubBookSummaryViewModel viewModel = fragment.getViewModel();
                // The analytics event is logged only on the book's last page, but the share action
                // below is added either way.
                if (((EpubBookSummaryViewModel.State) viewModel.state.getValue()).isOnLastPage()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_content", viewModel.getBook().bookId);
                    viewModel.getAnalytics().logEvent("viewer最後一頁操作_分享", bundle);
                }
                MutableStateFlow stateFlow;
                EpubBookSummaryViewModel.State state;
                // Appends a ShareBook action that carries the detail URI built from the book id,
                // using the same compare-and-set retry as above, with null passed for the next
                // copy argument. The URI is rebuilt on every retry because it is built inside the
                // loop condition.
                do {
                    stateFlow = viewModel.state;
                    state = (EpubBookSummaryViewModel.State) stateFlow.getValue();
                } while (!stateFlow.compareAndSet(
                        state,
                        EpubBookSummaryViewModel.State.copy(
                                state,
                                CollectionsKt.plus(
                                        state.actions,
                                        new EpubBookSummaryViewModel.State.Action.ShareBook(
                                                ((ShareUrlBuilder) viewModel.linkProvider)
                                                        .buildDetailUri(viewModel.getBook().bookId)
                                        )
                                ),
                                null,
                                6
                        )
                ));
                break;
            }
            // Reached by any action code not matched above; it posts true to finishEvent and
            // publishes.
            default: {
                int value = SettingsActivity.INITIAL_VALUE;
                StateViewModel viewModel =
                        ((SettingsActivity) target).getViewModel();
                ((SettingsViewModel.SettingsEvents) viewModel.getState()).finishEvent.post(true);
                viewModel.publishState();
                break;
            }
        }
    }
}
