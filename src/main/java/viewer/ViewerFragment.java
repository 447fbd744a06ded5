/*
 * Drives the viewer's footer bar, made of a seek slider, a thumbnail wheel and a close button, all
 * backed by a ViewerViewModel. Reader events arrive through the ViewerView methods and become
 * model calls. The model's LiveData and observable fields flow back into the bound layout and into
 * the observers registered in onViewCreated. The slider works both ways: drags call
 * onSliderChanged and onSliderStop, and page reports call setCurrentPage, whose sliderValueData
 * moves the slider. onViewCreated must run before the other callbacks, since they dereference
 * viewModel and thumbnailContainer.
 */
package viewer;

import app.databinding.SliderPanelBinding;

import app.dispatch.BookCallback;
import app.dispatch.TaggedObserver;
import app.dispatch.UiEventObserver;
import app.dispatch.ViewModelObserver;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import analytics.AnalyticsFacade;
import app.books.perf.CallbackAdapter;
import app.book.model.PageText;
import app.book.model.TocEntry;
import app.bitmap.cache.BitmapCache;
import app.epub.contract.EpubFileAccess;
import app.review.MultiHandler;
import reader.view.ThumbnailGridAdapter;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ThumbnailContainer;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.wheel.WheelView;

public class ViewerFragment extends Fragment implements ViewerView {
    /**
     * Reading direction handed to the model and the thumbnails; it is -1 when restored from a
     * bundle that lacks it.
     */
    public int direction;
    public ViewerViewModel viewModel;
    public SliderPanelBinding binding;
    /**
     * Book whose folder supplies the thumbnails; restored from saved state only when not already
     * set.
     */
    public String bookId;
    public ThumbnailContainer thumbnailContainer;

    @Override
    public final void showProgressBar() {
        this.binding.rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the model and the thumbnail wheel on the same direction.
     */
    @Override
    public final void setReadingDirection(int orientation) {
        this.viewModel.direction = orientation;
        this.thumbnailContainer.setDircetion(orientation);
    }

    @Override
    public final int getReadingDirection() {
        return this.viewModel.direction;
    }

    @Override
    public final void onChapterSelected(String status) {
        this.viewModel.statusData.setValue(status);
    }

    /**
     * Puts the model back into the loading state so the title shows the loading text.
     */
    @Override
    public final void onLoadingStarted() {
        this.viewModel.reset();
    }

    /**
     * A percent of 42 becomes the title text 42%.
     */
    @Override
    public final void onProgressChanged(int percent) {
        BaseViewerViewModel viewerViewModel = this.viewModel;
        // progress text is only shown while the book is still loading
        if (viewerViewModel.singleMode) {
            viewerViewModel.titleData.setValue(percent + "%");
        }
    }

    @Override
    public final void onPageSelected(String key) {
        this.viewModel.loadPageKey(key, true);
    }

    /**
     * Order matters. reset sets singleMode, so setCurrentPage with no key updates the history and
     * the slider without delegating to goToPage, and its updatePage shows only loading text.
     * Clearing singleMode and calling updatePage again then produces the real page title and
     * navigation state.
     */
    @Override
    public final void onPageReady(int currentPage, int numberOfPages, boolean dualPage) {
        ViewerViewModel viewerViewModel = this.viewModel;
        viewerViewModel.reset();
        viewerViewModel.dualPage = dualPage;
        viewerViewModel.setPageCount(numberOfPages, true);
        viewerViewModel.setCurrentPage(currentPage, null);
        viewerViewModel.singleMode = false;
        viewerViewModel.busy.set(true);
        viewerViewModel.updatePage(viewerViewModel.currentPage);
    }

    /**
     * Rebuilds pageInfos from the page list and the chapter title map; if cloning fails, the
     * previous list is kept.
     */
    @Override
    public final void onBookPageInfosLoaded(List<PageText> bookPages) {
        BaseViewerViewModel viewerViewModel = this.viewModel;
        try {
            viewerViewModel.pageInfos = BookPageInfoList.build(bookPages, viewerViewModel.pageInfoMap);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onChaptersLoaded(List<TocEntry> chapters) {
        this.viewModel.setPageInfos(chapters);
    }

    /**
     * Answers with the model's current page key, not with the bookId field.
     */
    @Override
    public final String getBookId() {
        return this.viewModel.currentKey;
    }

    /**
     * The count is not forced, so an unchanged count skips republishing. Outside singleMode,
     * setCurrentPage recomputes navMode and navEnabled before they are copied to the adapter. The
     * wheel index is 0-based: with 10 pages, page 8 gives 7 in page order and 10 - 8 = 2 in
     * reverse.
     */
    @Override
    public final void onPlaybackPage(int targetPage, String key, int nbChapters) {
        this.viewModel.setPageCount(nbChapters, false);
        this.viewModel.setCurrentPage(targetPage, key);
        ThumbnailContainer thumbnailContainer = this.thumbnailContainer;
        ViewerViewModel viewerViewModel = this.viewModel;
        ThumbnailGridAdapter thumbnailGridAdapter = (ThumbnailGridAdapter) thumbnailContainer.wheelView.viewAdapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.navEnabled = viewerViewModel.navEnabled;
            thumbnailGridAdapter.navMode = viewerViewModel.navMode;
        }
        thumbnailContainer.setIndex(viewerViewModel.direction == 0 ? targetPage - 1 : viewerViewModel.pageCount - targetPage);
    }

    /**
     * Arms a restore of the current position. pendingKey keeps an earlier unapplied key or takes
     * the current one, and pending false lets the next setCurrentPage apply it. goToPage ignores
     * requests until then.
     */
    @Override
    public final void restoreReading() {
        ViewerViewModel viewerViewModel = this.viewModel;
        if (viewerViewModel.pendingKey == null) {
            viewerViewModel.pendingKey = viewerViewModel.currentKey;
        }
        viewerViewModel.pending = false;
        viewerViewModel.loadPageKey(viewerViewModel.currentKey, false);
    }

    /**
     * The layout string is the JSON rule array read by parseLayout.
     */
    @Override
    public final void onBookmarkChanged(String layout) {
        this.viewModel.parseLayout(layout);
    }

    /**
     * Inflates the footer bar through data binding without attaching it; the returned root becomes
     * the fragment's view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater from = LayoutInflater.from(getContext());
        int i = SliderPanelBinding.BINDING_VERSION;
        this.binding = androidx.databinding.DataBindingUtil.inflate(
                from, R.layout.viewer_fixed_footer_bar, container, false, null);
        return this.binding.getRoot();
    }

    /**
     * The adapter exists only if onViewCreated found a thumbnail folder, hence the null check.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ThumbnailGridAdapter thumbnailGridAdapter = this.thumbnailContainer.adapter;
        if (thumbnailGridAdapter != null) {
            thumbnailGridAdapter.executor.shutdown();
        }
    }

    /**
     * These keys match the ones read back in onViewCreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("DIRECTION", this.direction);
        bundle.putString("BOOK_ID", this.bookId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // A bookId set before the view was created takes precedence over saved state.
        if (this.bookId == null) {
            if (bundle != null) {
                this.direction = bundle.getInt("DIRECTION", -1);
                this.bookId = bundle.getString("BOOK_ID", null);
            }
        }
        // The model is scoped to this fragment, so it outlives configuration changes together with
        // the fragment.
        ViewerViewModel viewerViewModel = new ViewModelProvider(this).get(ViewerViewModel.class);
        this.viewModel = viewerViewModel;
        String bookId = this.bookId;
        EpubFileAccess fileRepository = RepositoryProvider.init(viewerViewModel.getApplication()).getFileRepository();
        RepositoryProvider.init(viewerViewModel.getApplication()).getViewerRepository();
        // loading reflects whether the repository has the book's file.
        viewerViewModel.loading.set(fileRepository.exists(bookId));
        this.viewModel.direction = this.direction;
        this.binding.setViewModel(this.viewModel);
        this.thumbnailContainer = view.findViewById(R.id.thumbnail_container);
        this.thumbnailContainer.setOnThumbnailClickListener(new CallbackAdapter(3, this));
        ThumbnailContainer thumbnailContainer = this.thumbnailContainer;
        String thumbnailBookId = this.bookId;
        int direction = this.direction;
        // Builds the thumbnail adapter once, from the files in the folder whose path getMimeType
        // returns. The container's own direction wins unless it is -1. Any failure is logged and
        // leaves the wheel without an adapter.
        if (thumbnailContainer.adapter == null) {
            try {
                String mimeType = RepositoryProvider.init((Application) thumbnailContainer.getContext().getApplicationContext()).getFileRepository().getMimeType(thumbnailBookId);
                File file = new File(mimeType);
                if (file.exists() && file.isDirectory()) {
                    ThumbnailGridAdapter thumbnailGridAdapter = new ThumbnailGridAdapter(thumbnailContainer.getContext(), thumbnailContainer.wheelView, file.listFiles(), thumbnailContainer.direction != -1 ? thumbnailContainer.direction : direction);
                    thumbnailContainer.adapter = thumbnailGridAdapter;
                    thumbnailContainer.wheelView.setViewAdapter(thumbnailGridAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String folderBookId = this.bookId;
        String folderPath = RepositoryProvider.init((Application) this.thumbnailContainer.getContext().getApplicationContext()).getFileRepository().getMimeType(folderBookId);
        File folder = new File(folderPath);
        // With no folder, or at most one file in it, the close button is hidden but keeps its
        // space in the layout.
        if (((!folder.exists() || !folder.isDirectory()) ? 0 : folder.listFiles().length) <= 1) {
            this.binding.closeButton.setVisibility(View.INVISIBLE);
        }
        // Toggles the thumbnail panel. ascending is true while the panel is open, and the
        // analytics event is logged only when opening.
        this.viewModel.toggleControlsEvent.observe(
                getViewLifecycleOwner(), new Observer<Void>() {
                    @Override
                    public void onChanged(Void unused) {
                        if (!ViewerFragment.this.thumbnailContainer.ascending) {
                            Bundle singleStringBundle = MultiHandler.singleStringBundle(
                                    "event_content", "開縮圖");
                            AnalyticsFacade.logEvent(
                                    ViewerFragment.this.requireContext(), "viewer操作_固定", singleStringBundle);
                        }
                        ThumbnailContainer container = ViewerFragment.this.thumbnailContainer;
                        boolean opening = !container.ascending;
                        container.ascending = opening;
                        // Opening slides the panel back to its resting place over 150 ms. It then
                        // empties the wheel's cached item views under the recycler lock and resets
                        // its scroll, so the wheel is redrawn from scratch.
                        if (opening) {
                            container.animate().translationY(0.0f).setDuration(150L).start();
                            WheelView wheelView = container.wheelView;
                            BitmapCache recycler = wheelView.recycler;
                            synchronized (recycler.delegate) {
                                LinkedList list = (LinkedList) recycler.storage;
                                if (list != null) {
                                    list.clear();
                                }
                            }
                            ViewGroup itemsLayout = wheelView.itemsLayout;
                            if (itemsLayout != null) {
                                itemsLayout.removeAllViews();
                            }
                            wheelView.scrollingOffset = 0;
                            wheelView.invalidate();
                            return;
                        }
                        // Closing slides the panel down by its own height, out of view.
                        container.animate().translationY(container.getMeasuredHeight()).setDuration(150L).start();
                    }
                });
        // These observers follow the view lifecycle, so they stop receiving updates once the view
        // is destroyed.
        this.viewModel.progressChangedEvent.observe(
                getViewLifecycleOwner(), new TaggedObserver(1, this));
        this.viewModel.pageCountChangedEvent.observe(
                getViewLifecycleOwner(), new ViewModelObserver(1, this));
        this.viewModel.subtitleData.observe(
                getViewLifecycleOwner(), new BookCallback(1, this));
        this.viewModel.titleData.observe(
                getViewLifecycleOwner(), new UiEventObserver(1, this));
        // Counts of 1 or less leave the slider maximum unchanged.
        this.viewModel.progressValue.observe(
                getViewLifecycleOwner(), new Observer<Float>() {
                    @Override
                    public void onChanged(Float maxValue) {
                        if (maxValue.floatValue() > 1.0f) {
                            ViewerFragment.this.binding.seekSlider.setValueTo(maxValue);
                        }
                    }
                });
        // Values outside the slider's range, or equal to its current value, are dropped.
        this.viewModel.sliderValueData.observe(
                getViewLifecycleOwner(), new Observer<Float>() {
                    @Override
                    public void onChanged(Float newValue) {
                        float valueFrom = ViewerFragment.this.binding.seekSlider.getValueFrom();
                        float valueTo = ViewerFragment.this.binding.seekSlider.getValueTo();
                        float value = ViewerFragment.this.binding.seekSlider.getValue();
                        if (valueFrom > newValue.floatValue() || newValue.floatValue() > valueTo || value == newValue.floatValue()) {
                            return;
                        }
                        ViewerFragment.this.binding.seekSlider.setValue(newValue);
                    }
                });
        Slider slider = this.binding.seekSlider;
        // Fires for programmatic changes too; the pageIndex check in onSliderChanged stops the
        // echo of sliderValueData.
        Slider.OnChangeListener changeListener = new Slider.OnChangeListener() {
                @Override
                public void onValueChange(Slider changedSlider, float value, boolean fromUser) {
                    ViewerFragment.this.viewModel.onSliderChanged(value);
                }
            };
        slider.addOnChangeListener(changeListener);
        Slider touchSlider = this.binding.seekSlider;
        Slider.OnSliderTouchListener touchListener = new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(Slider touchedSlider) {
                }

                // Navigation through goToPage happens only when a drag ends; during the drag,
                // onSliderChanged only refreshes titles and progress.
                @Override
                public void onStopTrackingTouch(Slider touchedSlider) {
                    ViewerFragment viewerFragment = ViewerFragment.this;
                    viewerFragment.viewModel.onSliderStop(touchedSlider);
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("event_content", "進度軸");
                    AnalyticsFacade.logEvent(viewerFragment.requireContext(), "viewer操作_固定", eventBundle);
                }
            };
        touchSlider.addOnSliderTouchListener(touchListener);
    }
}
