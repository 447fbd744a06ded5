/*
 * Shows one book's intro screen: a share menu item, three action buttons, and a child area holding
 * either a book detail fragment or a web page. State arrives from BookIntroViewModel through
 * publishState into setState, which reads each one-shot slot for this fragment. Shares start a
 * chooser, book and URL events add child fragments, messages are shown, and button visibility and
 * text are applied. showInitialContent runs from onViewCreated and again at the start of each
 * setState, and picks the first content once per fresh start. Buttons are looked up in
 * onViewCreated, wired in onResume and unwired in onPause.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.book_intro;

import app.dispatch.ActionClickListener;
import app.dispatch.ViewClickDispatcher;


import app.mediaviewer.ClickDispatcher;

import app.webview.WebViewModel;
import app.webview.WebViewFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.bookdetail.BookDetailFragment;

import app.dravevo.ShareUrlBuilder;

import app.content.ScopedContent;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

import kotlin.Lazy;

import support.util.ResourceUtils;

import app.bookintro.BookIntroBaseFragment;

public class BookIntroFragment extends BookIntroBaseFragment {

    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = BookIntroFragment.class.getSimpleName();

    /**
     * Tags for the two child fragments setState adds: the detail view goes into fragment_detail
     * under bookInfoTag, and the web page into fragment_content under webTag.
     */
    public static final String bookInfoTag = BookIntroFragment.class.getSimpleName() + ".TAG_BOOK_INFO";
    public static final String webTag = BookIntroFragment.class.getSimpleName() + ".TAG_WEB";

    public BookIntroViewModel viewModel;

    /**
     * Built once per fragment instance, each holding this fragment and a fixed number, so onResume
     * attaches the same objects every time.
     */
    public final ViewClickDispatcher firstClickListener = new ViewClickDispatcher(0x8, this);

    public final ClickDispatcher secondClickListener = new ClickDispatcher(0x2, this);

    public final ActionClickListener thirdClickListener = new ActionClickListener(0x2, this);

    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    @Override
    public final BookIntroViewModel getViewModel() {
        // Creates the model on first use through ViewModelProvider(this), so it is scoped to this
        // fragment, and caches it in the field for later calls.
        return viewModel == null ? viewModel = new ViewModelProvider(this).get(BookIntroViewModel.class)
                : viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework does not call onCreateOptionsMenu or onOptionsItemSelected,
        // and the share item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_book_intro, menu);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_intro, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Drops the button references. onViewCreated looks them up again. render dereferences them without
        // null checks, so it must not run in between.
        super.onDestroyView();
        firstButton = null;
        secondButton = null;
        thirdButton = null;
    }

    @Override
    public final void setState(Object o) {
        // The cast assumes the published object is the UiState that BookIntroViewModel.createState
        // builds.
        BookIntroViewModel.UiState state = (BookIntroViewModel.UiState) o;
        // Runs first so a publish that arrives while the first content is still pending, such as
        // the offline book record, can still choose it.
        showInitialContent();

        // Handle share book
        String shareText;
        // Each slot is read with this fragment as owner, and a null result means there is nothing
        // new, so that step is skipped. The share text set by onOptionsItemSelected is offered as
        // plain text through the system chooser.
        shareText = state.shareTextEvent.getContentForOwner(this);
        if (shareText != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/plain");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, null));
        }

        // Handle book data change
        BookVO foundBook;
        foundBook = state.bookUpdateEvent.getContentForOwner(this);
        if (foundBook != null) {
            BookDetailFragment fragment = BookDetailFragment.newInstance(foundBook);
            FragmentManager manager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            // Added rather than replaced; in this file only showInitialContent sets
            // bookUpdateEvent, and it does so at most once per fresh start.
            transaction.add(R.id.fragment_detail, fragment, bookInfoTag);
            transaction.commit();
        }

        // Handle web content change
        String webUrl;
        webUrl = state.webUrlEvent.getContentForOwner(this);
        if (webUrl != null) {
            Bundle bundle = new Bundle();
            bundle.putString(WebViewModel.URL_ARG_KEY, webUrl);
            // The web fragment receives the URL and a false value under SHOW_MENU_ARG_KEY.
            bundle.putBoolean(WebViewModel.SHOW_MENU_ARG_KEY, false);
            Fragment fragment = new WebViewFragment();
            fragment.setArguments(bundle);
            FragmentManager manager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_content, fragment, webTag);
            transaction.commit();
        }

        // Take care of message
        String message;
        message = state.messageEvent.getContentForOwner(this);
        if (message != null) {
            showMessage(message);
        }

        // First button visibility
        Boolean buttonOneVisible;
        // Visibility and text slots are read with getContentForFragment. true maps to VISIBLE and
        // false to GONE, which takes no layout space. null leaves the button unchanged.
        buttonOneVisible = state.buttonOneVisible.getContentForFragment(this);
        if (buttonOneVisible != null) {
            firstButton.setVisibility(buttonOneVisible
                    ? View.VISIBLE : View.GONE);
        }

        // Second button visibility
        Boolean buttonTwoVisible;
        buttonTwoVisible = state.buttonTwoVisible.getContentForFragment(this);
        if (buttonTwoVisible != null) {
            secondButton.setVisibility(buttonTwoVisible
                    ? View.VISIBLE : View.GONE);
        }

        // Third button visibility
        Boolean buttonThreeVisible;
        buttonThreeVisible = state.buttonThreeVisible.getContentForFragment(this);
        if (buttonThreeVisible != null) {
            thirdButton.setVisibility(buttonThreeVisible
                    ? View.VISIBLE : View.GONE);
        }

        // Second button text
        String buttonTwoText;
        // Only the second and third buttons get text from the state; the first button's text is
        // never set here.
        buttonTwoText = state.buttonTwoText.getContentForFragment(this);
        if (buttonTwoText != null) {
            secondButton.setText(buttonTwoText);
        }

        // Third button text
        String buttonThreeText;
        buttonThreeText = state.buttonThreeText.getContentForFragment(this);
        if (buttonThreeText != null) {
            thirdButton.setText(buttonThreeText);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Builds the share link from the intro's contentId with the model's ShareUrlBuilder, then
        // publishes, so setState picks up shareTextEvent and opens the chooser. Any other item
        // returns false so other handlers can take it.
        if (item.getItemId() == R.id.menuitem_book_share) {
            BookIntroViewModel viewModel = getViewModel();
            ScopedContent<String> shareTextEvent =
                    ((BookIntroViewModel.UiState) viewModel.getState()).shareTextEvent;
            String contentId = viewModel.bookIntro.contentId;
            shareTextEvent.setContent(
                    ((ShareUrlBuilder) viewModel.shareHelper).buildDetailUri(contentId).toString());
            viewModel.publishState();
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes exactly the listeners onResume attaches, so the two must stay in step.
        firstButton.setOnClickListener(null);
        secondButton.setOnClickListener(null);
        thirdButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Attached after super.onResume(). onPause removes them again.
        firstButton.setOnClickListener(firstClickListener);
        secondButton.setOnClickListener(secondClickListener);
        thirdButton.setOnClickListener(thirdClickListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        BookIntroViewModel viewModel = getViewModel();
        BookIntroVO bookIntro = viewModel.bookIntro;
        // Writes the intro back under BOOK_INTRO_KEY, the key the model's constructor reads it
        // from.
        viewModel.savedState.set(BookIntroViewModel.BOOK_INTRO_KEY, bookIntro);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up again for every new view, because onDestroyView cleared the references.
        firstButton = view.findViewById(R.id.button_action_one);
        secondButton = view.findViewById(R.id.button_action_two);
        thirdButton = view.findViewById(R.id.button_action_three);

        // Only a fresh start, with no saved state, leaves content to choose. After recreation the
        // child FragmentManager restores the child fragments it already held, so choosing again
        // would add a second copy.
        contentPending = savedInstanceState == null;
        showInitialContent();
    }

    /** Set in a fresh start until the initial content is chosen. */
    public boolean contentPending;

    /**
     * Chooses the initial content once. Offline the choice waits for Room's answer with the book's
     * record (updateUi publishes it, which runs setState and this again).
     */
    public final void showInitialContent() {
        // 決定首次畫面要顯示書籍資訊或網頁
        BookIntroViewModel viewModel = getViewModel();
        // bookLiveData may still be null, and then the record counts as missing.
        LiveData bookLiveData = viewModel.bookLiveData;
        BookVO foundBook = bookLiveData == null ? null :
                (BookVO) bookLiveData.getValue();

        boolean loggedIn = viewModel.isNetworkAvailable();
        // Example: offline with no record yet, neither condition holds, so contentPending stays
        // true and the next setState checks again. Online, the web page is chosen at once, even
        // when a record is loaded.
        if (contentPending && (loggedIn || foundBook != null)) {
            contentPending = false;
            Lazy lazyState = viewModel.lazyState;
            // Offline, a loaded record shows the detail view. Otherwise the intro web page shows.
            if (!loggedIn && foundBook != null) {
                ((BookIntroViewModel.UiState) lazyState.getValue()).bookUpdateEvent.setContent(foundBook);
            } else {
                ScopedContent<String> webUrlEvent =
                        ((BookIntroViewModel.UiState) lazyState.getValue()).webUrlEvent;
                // The page URL is the resolved url_book_intro_page string with contentId appended
                // as one more path segment.
                String contentId = viewModel.bookIntro.contentId;
                Context context = ((ShareUrlBuilder) viewModel.shareHelper).context;
                webUrlEvent.setContent(Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_book_intro_page)))
                        .buildUpon()
                        .appendPath(contentId)
                        .build()
                        .toString());
            }
            // Publishing delivers the chosen event to setState, which adds the child fragment.
            viewModel.publishState();
        }
    }

    /** observeState, under the name the book intro screen hands its observer by. */
    public final void bindCallback(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer observer) {
        observeState(owner, observer);
    }
}
