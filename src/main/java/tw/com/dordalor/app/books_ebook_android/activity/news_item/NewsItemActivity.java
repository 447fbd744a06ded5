/*
 * Shows one news item by handing the NewsVO held in NewsItemViewModel to a NewsDetailFragment. On
 * first creation, onCreate puts the news into the state's newsEvent and publishes the state.
 * setState then adds the fragment, or finishes the activity when closeEvent has content. The
 * toolbar's back listener is attached only between onResume and onPause. onSaveInstanceState
 * writes the news back into the view model's SavedStateHandle.
 */
package tw.com.dordalor.app.books_ebook_android.activity.news_item;

import app.fragment.base.ViewModelActivity;

import app.dispatch.ClickListener;

import app.bridge.ComponentFactory;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;

import app.dravevo.DeviceStatusProvider;

import news.detail.NewsDetailFragment;
import news.detail.NewsDetailViewModel;

import app.update.snackbar.UpdateSnackbars;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class NewsItemActivity extends ViewModelActivity {

    /**
     * Tag given to the detail fragment when setState adds it to the container.
     */
    public static final String newsItemTag = ComponentFactory.concat("NewsItemActivity", ".TAG_NEWS_ITEM");
    public BerkeleyAppBarLayout appBarLayout;
    /**
     * Created once per activity and reused on every onResume, so attaching it never allocates a
     * new listener.
     */
    public final ClickListener navigationClickListener = new ClickListener(8, this);
    public NewsItemViewModel viewModel;

    /**
     * Fetched lazily from ViewModelProvider and cached. onCreate, setState and onSaveInstanceState
     * therefore all use the same instance.
     */
    @Override
    public final NewsItemViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(NewsItemViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void setState(Object o) {
        // The cast relies on the state object coming from NewsItemViewModel.createState.
        final NewsItemViewModel.NewsItemViewState state = (NewsItemViewModel.NewsItemViewState) o;

        // Finishing does not return from this method, so the news check below still runs in the
        // same call.
        if (state.closeEvent.getContentForOwner(this) != null) {
            finish();
        }

        final NewsVO newsVO = state.newsEvent.getContentForOwner(this);
        // A null news value adds no fragment, so the container stays empty.
        if (newsVO != null) {
            final Bundle arguments = new Bundle();
            arguments.putParcelable(NewsDetailViewModel.newsVoKey, newsVO);
            final Fragment fragment = new NewsDetailFragment();
            fragment.setArguments(arguments);
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // operation 1 adds the fragment to the container
            transaction.add(R.id.container, fragment, newsItemTag);
            transaction.commit();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_item);

        // Reading the screen-sleep setting needs the store from getLanguageStore to implement
        // DeviceStatusProvider; otherwise this cast throws ClassCastException.
        final DeviceStatusProvider settingsRepository = (DeviceStatusProvider) getViewModel().newsRepository;
        if (settingsRepository.isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        appBarLayout = findViewById(R.id.app_bar_layout);
        final MaterialToolbar toolbar = appBarLayout.getToolbar();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        // Only on a fresh start. After recreation the fragment manager restores the fragment it
        // already holds, so publishing newsEvent again would add a second NewsDetailFragment.
        if (savedInstanceState == null) {
            final NewsItemViewModel viewModel = getViewModel();
            ((NewsItemViewModel.NewsItemViewState) viewModel.lazyState.getValue()).newsEvent.setContent(viewModel.news);
            viewModel.publishState();
        }
    }

    /**
     * The news is stored under newsVoKey because NewsItemViewModel's constructor reads it from
     * that key when the view model is rebuilt from saved state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        final NewsItemViewModel viewModel = getViewModel();
        viewModel.savedStateHandle.set(NewsItemViewModel.newsVoKey, viewModel.news);
        super.onSaveInstanceState(outState);
    }

    /**
     * While paused, back-arrow taps do nothing until onResume attaches navigationClickListener
     * again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        appBarLayout.getToolbar().setNavigationOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        appBarLayout.getToolbar().setNavigationOnClickListener(navigationClickListener);
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }
}
