/*
 * Shows a BookListFragment inside a layout with a clickable card. When the list fragment attaches,
 * the activity observes its state. setState opens BookIntroActivity for a BookIntroVO event, or
 * finishes on a close event. onCreate applies the keep-screen-on setting, looks up the card and
 * container views, and adds the list fragment only on a fresh start. The card's click listener is
 * set in onResume and cleared in onPause.
 */
package tw.com.dordalor.app.books_ebook_android.activity.next_buy_book;

import app.fragment.base.ViewModelActivity;

import app.bridge.ComponentFactory;

import script.JsScriptBuilder;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;

import app.dravevo.DeviceStatusProvider;

import java.util.ArrayList;
import java.util.List;

import app.galnolix.BookListFragment;
import search.CardClickListener;
import app.update.snackbar.UpdateSnackbars;

import book.ui.ViewModelObserver;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;

public class NextBuyBookActivity extends ViewModelActivity {

    public static final String nextBuyTag = ComponentFactory.concat("NextBuyBookActivity", ".TAG_NEXT_BUY");
    public MaterialCardView nextBuyCard;
    public FrameLayout container;
    /**
     * Created once per activity and reattached on each onResume.
     */
    public final CardClickListener cardClickListener = new CardClickListener(6, this);
    public NextBuyBookViewModel viewModel;

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        if (fragment instanceof BookListFragment) {
            ((BookListFragment) fragment).observeState(this, new ViewModelObserver(6, this));
        }
    }

    @Override
    public final NextBuyBookViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(NextBuyBookViewModel.class);
        }
        return viewModel;
    }

    /**
     * Both this method and getTopViews build their list from the container field. That field is
     * assigned in onCreate, so these lists hold the view only after onCreate has run.
     */
    @Override
    public final List<View> getCutoutViews() {
        Object[] views = {container};
        ArrayList list = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.listOf(view, list, view, list);
    }

    @Override
    public final List<View> getTopViews() {
        Object[] views = {container};
        ArrayList list = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.listOf(view, list, view, list);
    }

    @Override
    public final void setState(Object o) {
        // The cast relies on the state object coming from NextBuyBookViewModel.createState.
        final NextBuyBookViewModel.NextBuyBookViewState state = (NextBuyBookViewModel.NextBuyBookViewState) o;

        // Finishing does not return early, so a BookIntroVO published in the same state can still
        // start BookIntroActivity.
        if (state.closeEvent.getContentForOwner(this) != null) {
            finish();
        }

        final BookIntroVO bookIntroVO = state.bookIntroEvent.getContentForOwner(this);
        if (bookIntroVO != null) {
            // Each non-null BookIntroVO read here starts a new BookIntroActivity through its
            // createIntent.
            startActivity(BookIntroActivity.createIntent(this, bookIntroVO));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_next_buy_book);

        // Reading the screen-sleep setting needs the store from getLanguageStore to implement
        // DeviceStatusProvider; otherwise the cast throws ClassCastException.
        final DeviceStatusProvider settingsRepository = (DeviceStatusProvider) getViewModel().bookRepository;
        if (settingsRepository.isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        container = findViewById(R.id.book_list_container);
        nextBuyCard = findViewById(R.id.next_buy_card);

        // Only on a fresh start. After recreation the fragment manager restores the existing list
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            String fragmentKey = BookListFragment.fragmentKey;
            final Bundle arguments = new Bundle();
            final Fragment fragment = new BookListFragment();
            // The list fragment receives an empty arguments Bundle.
            fragment.setArguments(arguments);
            // operation 1 adds the fragment to the container
            transaction.add(R.id.container, fragment, nextBuyTag);
            transaction.commit();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While paused, taps on the card do nothing until onResume attaches cardClickListener
        // again.
        nextBuyCard.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        nextBuyCard.setOnClickListener(cardClickListener);
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }
}
