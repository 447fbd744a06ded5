/*
 * Fragment inside the EPUB viewer fragment that shows a slider and TTS controls. It takes
 * ViewerView callbacks about loading, chapters and page positions and forwards them to its own
 * ViewerPageViewModel, while keeping the shared ReaderSettingsViewModel's TTS presenter in step
 * with the visible page. onViewCreated builds the page model, takes the reader model from the
 * parent, replaces the presenter, and wires the observers and slider listeners. Most callbacks
 * read viewModel or readerViewModel without null checks, so they assume onViewCreated has run.
 * Direction, cover URL, title and language are saved in the instance state and restored when the
 * view is recreated.
 */
package viewer;

import app.databinding.TtsControlBinding;

import app.common.ScreenStateChecker;
import app.dialog.TextDialogFragment;
import app.dispatch.AppViewModel;
import app.dispatch.ActionObserver;
import app.dispatch.Condition;
import app.dispatch.EpubWebController;
import app.dispatch.FragmentStateObserver;
import app.dispatch.MultiEventObserver;
import app.dispatch.NavEventObserver;
import app.dispatch.ResultObserver;
import app.dispatch.SwitchObserver;

import app.home.EventObserver;

import app.book.model.PageText;
import app.book.model.TocEntry;

import app.fastlogin.SwitchRunnable;

import analytics.AnalyticsFacade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

public class ViewerFragment2 extends Fragment implements ViewerView, Condition, ScreenStateChecker {
    public ViewerPageViewModel viewModel;
    public EpubWebController serviceHandle;
    public ReaderSettingsViewModel readerViewModel;

    /**
     * Assigned in onCreateView; showProgressBar and the slider setup read it.
     */
    public TtsControlBinding binding;

    /**
     * These four values round-trip through the saved instance state, and onViewCreated copies
     * direction into the page model.
     */
    public int direction;
    public String bookCoverUrl;
    public String bookTitle;
    public String bookLanguage;

    /**
     * The page model's reset also sets its loading LiveData to true.
     */
    @Override
    public void onLoadingStarted() {
        viewModel.reset();
    }

    @Override
    public void onChapterSelected(String key) {
        viewModel.updatePageNumber(key);
    }

    @Override
    public void onProgressChanged(int value) {
        final ViewerPageViewModel model = viewModel;
        // Only in single mode is the title replaced, for example 42 becomes "42%". onPageReady
        // turns single mode off, which stops these updates.
        if (model.singleMode) {
            model.titleData.setValue(value + "%");
        }
    }

    /**
     * The page model's loadPageKey also publishes the page number for the key, or -1 when the key
     * is unknown.
     */
    @Override
    public void onPageSelected(String key) {
        viewModel.loadPageKey(key, true);
    }

    @Override
    public void onBookmarkChanged(String key) {
        viewModel.parseLayout(key);
    }

    @Override
    public void onBookPageInfosLoaded(List<PageText> pageTexts) {
        final ViewerPageViewModel model = viewModel;
        // If build throws, the error is printed and the previous pageInfos is published again
        // unchanged.
        try {
            model.pageInfos = BookPageInfoList.build(pageTexts, model.pageInfoMap);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        model.setPageInfoList(model.pageInfos);
    }

    @Override
    public String getBookId() {
        return viewModel.currentKey;
    }

    @Override
    public int getReadingDirection() {
        return viewModel.direction;
    }

    @Override
    public void onPageReady(int current, int total, boolean dual) {
        // The order matters: reset sets loading to true, then the page count, current page and
        // flags are applied, and loading is set to false last, once the page is updated.
        viewModel.reset();

        viewModel.dualPage = dual;
        viewModel.setPageCount(total, true);
        viewModel.setCurrentPage(current, null);
        viewModel.singleMode = false;
        viewModel.busy.set(true);
        viewModel.updatePage(viewModel.currentPage);
        viewModel.loading.setValue(Boolean.FALSE);
        final ReaderSettingsViewModel reader = readerViewModel;
        final TtsController tts = reader.ttsPresenter;
        // A presenter, when present, takes the new position, and a running service is told through
        // action_sync_page.
        if (tts != null) {
            tts.currentPage = current;
            tts.pageCount = total;
            if (TTSPlayerService.isServiceRunning(tts.context.getApplicationContext())) {
                final Bundle bundle = new Bundle();
                bundle.putInt("page", tts.currentPage);
                tts.sendAction("action_sync_page", bundle);
            }
            // While playing, TTS is enabled on the reader and Viewer.getPageText() is run;
            // PageCallback gets the presenter and the new page so speech can continue there.
            if (reader.ttsPresenter.settings.playingLive.getValue().booleanValue()) {
                final TtsController presenter = reader.ttsPresenter;
                presenter.reader.enableTts(true);
                presenter.reader.runScript("Viewer.getPageText()", new PageCallback(presenter, current));
            }
        }
    }

    /**
     * Text dialogs attached as children are observed with this fragment as the owner.
     */
    @Override
    public void onAttachFragment(final Fragment childFragment) {
        if (childFragment instanceof TextDialogFragment) {
            final TextDialogFragment dialog = (TextDialogFragment) childFragment;
            dialog.observeState(this, new NavEventObserver(1, this));
        }
    }

    /**
     * Unlike onPageReady, this reads ttsPresenter without a null check and acts only when its
     * engine exists. It records the page, syncs a running service, marks the presenter paused and
     * stops current speech, then restarts it through setActive if the presenter is active. The
     * page model is updated either way, with false passed where onPageReady passes true.
     */
    @Override
    public void onPlaybackPage(int page, String key, int total) {
        final ReaderSettingsViewModel reader = readerViewModel;
        final TtsController tts = reader.ttsPresenter;
        if (tts.tts != null) {
            reader.currentPageIndex = page;
            tts.currentPage = page;
            tts.pageCount = total;
            if (TTSPlayerService.isServiceRunning(tts.context.getApplicationContext())) {
                final Bundle bundle = new Bundle();
                bundle.putInt("page", tts.currentPage);
                tts.sendAction("action_sync_page", bundle);
            }
            final TtsController stopping = reader.ttsPresenter;
            stopping.paused = true;
            stopping.tts.stop();
            final TtsController presenter = reader.ttsPresenter;
            if (presenter.active) {
                presenter.setActive(true, true, new SwitchRunnable(2, reader));
            }
        }
        viewModel.setPageCount(total, false);
        viewModel.setCurrentPage(page, key);
    }

    @Override
    public void showProgressBar() {
        binding.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isBusy() {
        // Busy means TTS is playing; unboxing relies on playingLive's non-null initial value.
        return readerViewModel.playingLive.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment's own inflater rather than the one passed in, and leaves attaching the
        // view to the container to the fragment manager.
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = TtsControlBinding.inflate(layoutInflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void restoreReading() {
        // The current key becomes pending only if none is pending. The pending flag is then
        // cleared and the current key reloaded with remote set to false.
        if (viewModel.pendingKey == null) {
            viewModel.pendingKey = viewModel.currentKey;
        }
        viewModel.pending = false;
        viewModel.loadPageKey(viewModel.currentKey, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        final TtsController tts = readerViewModel.ttsPresenter;
        // Re-registers and resyncs only while playback is on; a null presenter skips it.
        if (tts != null && tts.settings.playingLive.getValue()) {
            tts.registerReceiverAndSync();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onViewCreated.
        outState.putInt("DIRECTION", direction);
        outState.putString("BOOK_COVER_URL", bookCoverUrl);
        outState.putString("BOOK_TITLE", bookTitle);
        outState.putString("BOOK_LANGUAGE", bookLanguage);
    }

    @Override
    public void onChaptersLoaded(List<TocEntry> chapters) {
        viewModel.setPageInfos(chapters);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Restored only when the title is still unset, so values already assigned take precedence
        // over the saved state.
        if (bookTitle == null && savedInstanceState != null) {
            this.direction = savedInstanceState.getInt("DIRECTION");
            this.bookCoverUrl = savedInstanceState.getString("BOOK_COVER_URL");
            this.bookTitle = savedInstanceState.getString("BOOK_TITLE");
            this.bookLanguage = savedInstanceState.getString("BOOK_LANGUAGE");
        }
        // The provider is scoped to this fragment, so the page model lives with it, while the
        // reader model comes from the parent.
        final ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(ViewerPageViewModel.class);
        viewModel.direction = direction;

        final EpubViewerFragment parent = (EpubViewerFragment) getParentFragment();
        viewModel.pageNumber.observe(getViewLifecycleOwner(), new EventObserver(1, this));
        viewModel.pageNumber.observe(getViewLifecycleOwner(), new FragmentStateObserver(1, this));
        viewModel.pageInfoList.observe(getViewLifecycleOwner(), new ResultObserver(1, this));
        viewModel.loading.observe(getViewLifecycleOwner(), new SwitchObserver(2, this));

        readerViewModel = parent.getReader();
        // A new controller is built on every view creation and replaces the one on the shared
        // reader model; the one it replaces releases its engine and receiver first, as onCleared
        // does for the controller that is current at that time.
        final TtsController previous = readerViewModel.ttsPresenter;
        if (previous != null) {
            previous.shutdown();
            if (previous.receiver != null) {
                previous.context.unregisterReceiver(previous.receiver);
                previous.receiver = null;
            }
        }
        readerViewModel.ttsPresenter = new TtsController(parent, serviceHandle, bookCoverUrl, bookTitle, bookLanguage);
        // Registered right away so the new presenter starts in sync with the service.
        readerViewModel.ttsPresenter.registerReceiverAndSync();

        final TtsController presenter = readerViewModel.ttsPresenter;
        final PlaybackStateListener playbackListener = new PlaybackStateListener(readerViewModel);
        // The add runs under the list's own lock, which any other code touching
        // presenter.listeners must also hold. Each view creation adds one new listener, to the new
        // presenter.
        synchronized (presenter.listeners) {
            presenter.listeners.add(playbackListener);
        }
        readerViewModel.serviceRunning.observe(getViewLifecycleOwner(), new BookmarkEventObserver(0, this));
        readerViewModel.pageChangeEvent.observe(getViewLifecycleOwner(), new FragmentEventObserver(0, this));

        binding.setViewModel(readerViewModel);
        binding.setLifecycleOwner(this);
        binding.setPlaybackModel(viewModel);

        // Created lazily and scoped to the parent, so the parent's AppViewModel is shared rather
        // than built again by each child.
        if (parent.viewerViewModel == null) {
            parent.viewerViewModel = new ViewModelProvider(parent).get(AppViewModel.class);
        }
        final AppViewModel dispatchModel = parent.viewerViewModel;
        dispatchModel.openAction.observe(getViewLifecycleOwner(), new MultiEventObserver(2, this));
        dispatchModel.closeAction.observe(getViewLifecycleOwner(), new ActionObserver(2, this));
        dispatchModel.refreshAction.observe(getViewLifecycleOwner(), new app.dispatch.EventObserver(2, this));
        dispatchModel.retryAction.observe(getViewLifecycleOwner(), new ViewModelEventObserver(0, this));
        dispatchModel.dismissAction.observe(getViewLifecycleOwner(), new ActivityEventObserver(0, this));

        // The mapping is inverted: true makes the slider INVISIBLE, which keeps its layout space,
        // and false shows it.
        readerViewModel.sliderEnabled.observe(getViewLifecycleOwner(), enabled -> {
            if (enabled) {
                binding.speedSlider.setVisibility(View.INVISIBLE);
            } else {
                binding.speedSlider.setVisibility(View.VISIBLE);
            }
        });

        viewModel.progressValue.observe(getViewLifecycleOwner(), value -> {
            // Only values above 1 become the slider maximum; 1 or less leaves the current maximum
            // in place.
            if (value > 1) {
                binding.speedSlider.setValueTo(value);
            }
        });
        viewModel.sliderValueData.observe(getViewLifecycleOwner(), value -> {
            final float sliderMin = binding.speedSlider.getValueFrom();
            final float sliderMax = binding.speedSlider.getValueTo();
            final float sliderValue = binding.speedSlider.getValue();
            // Applied only inside the current range and when it differs from the shown value,
            // since Slider rejects values outside valueFrom to valueTo. For example, with a range
            // of 0 to 100, a value of 150 is ignored.
            if (sliderMin <= value && value <= sliderMax && sliderValue != value) {
                binding.speedSlider.setValue(value);
            }
        });

        final Slider changeSlider = binding.speedSlider;
        // fromUser is not checked, so the programmatic setValue above also reaches the page model.
        final Slider.OnChangeListener changeListener = new Slider.OnChangeListener() {
            @Override
            public final void onValueChange(Slider source, float value, boolean fromUser) {
                viewModel.onSliderChanged(value);
            }
        };
        changeSlider.addOnChangeListener(changeListener);

        final Slider touchSlider = binding.speedSlider;
        final Slider.OnSliderTouchListener touchListener = new Slider.OnSliderTouchListener() {
            @Override
            public final void onStartTrackingTouch(Slider source) {
                //Do nothing
            }

            // On release the page model handles the final value, then an analytics event is logged
            // with a fixed event_content.
            @Override
            public final void onStopTrackingTouch(Slider source) {
                viewModel.onSliderStop(source);
                final Bundle bundle = new Bundle();
                bundle.putString("event_content", "進度軸");
                AnalyticsFacade.logEvent(requireContext(), "viewer操作_流動", bundle);
            }
        };
        touchSlider.addOnSliderTouchListener(touchListener);
    }

    @Override
    public void setReadingDirection(int direction) {
        viewModel.direction = direction;
    }

    /**
     * Returns true only when it closes an open TTS sheet. Otherwise it pauses an active presenter
     * and still returns false.
     */
    @Override
    public boolean isActive() {
        if (readerViewModel.ttsSheetOpen.getValue() != null && readerViewModel.ttsSheetOpen.getValue()) {
            readerViewModel.ttsSheetOpen.setValue(Boolean.FALSE);
            return true;
        } else if (readerViewModel.ttsPresenter != null && readerViewModel.ttsPresenter.active) {
            readerViewModel.ttsPresenter.pause();
        }
        return false;
    }
}
