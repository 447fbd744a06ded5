/*
 * Shows a paged tutorial for one viewer format: a ViewPager2 of tutorial images with tabs, and two
 * buttons whose labels follow the current page. newInstance stores the format and source under the
 * view model's keys, and the view model reads them back from its SavedStateHandle. onViewCreated
 * finds the views and picks the image list by format ordinal, and onResume and onPause attach and
 * detach the listeners and tab mediator. A page change posts new labels to the view model's state,
 * and setState consumes them and applies them to the buttons and pager. onCreate records in
 * preferences that this format's tutorial was shown.
 */
package app.reader.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.settings.ui.ClickHandler;

import app.fragment.base.ViewModelStatePanelFragment;

import app.util.BookFormat;
import app.util.InstructionsSource;

import app.dispatch.ClickListener;

import app.notes.model.PlayerBundleCreator;

import script.JsScriptBuilder;

import app.dravevo.DeviceStatusProvider;

import contract.ContentRepository;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewerTutorialFragment extends ViewModelStatePanelFragment<ViewerTutorialViewModel.UiState, ViewerTutorialViewModel> {
    public ConstraintLayout rootLayout;
    public Button nextButton;
    public TabLayout tabLayout;
    public com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator;
    public Button startButton;
    /**
     * Cached by getViewModel; getTopViews reads this field directly.
     */
    public ViewerTutorialViewModel viewModel;
    public ViewPager2 viewPager;

    /**
     * Created once with the fragment and set on the start button in each onResume.
     */
    public final ClickHandler startClickListener = new ClickHandler(this, 4);
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        // Page selected: update the button labels; the last page gets its own start label.
        @Override
        public final void onPageSelected(int position) {
            // Goes through getViewModel, so the call works even if the field is still unset.
            ViewerTutorialViewModel model = ViewerTutorialFragment.this.getViewModel();
            // Three cases by page. The first page labels the buttons back and next, a middle page
            // previous and next, and the last page, at index getIconCount(viewerType), previous
            // and start reading. For fixed layout (4 images, last index 3), pages 1 and 2 are
            // middle pages; if the last index is 0, page 0 still takes the first branch.
            if (position == 0) {
                ((ViewerTutorialViewModel.UiState) model.lazyState.getValue()).nextButtonText.post(model.getApplication().getString(R.string.tutorial_back));
                ((ViewerTutorialViewModel.UiState) model.lazyState.getValue()).startButtonText.post(model.getApplication().getString(R.string.tutorial_next));
            } else if (position != ViewerTutorialViewModel.getIconCount(model.viewerType)) {
                ((ViewerTutorialViewModel.UiState) model.lazyState.getValue()).nextButtonText.post(model.getApplication().getString(R.string.tutorial_previous));
                ((ViewerTutorialViewModel.UiState) model.lazyState.getValue()).startButtonText.post(model.getApplication().getString(R.string.tutorial_next));
            } else {
                ((ViewerTutorialViewModel.UiState) model.lazyState.getValue()).nextButtonText.post(model.getApplication().getString(R.string.tutorial_previous));
                ((ViewerTutorialViewModel.UiState) model.lazyState.getValue()).startButtonText.post(model.getApplication().getString(R.string.tutorial_start_reading));
            }
            model.publishState();
        }
    };
    /**
     * Created once with the fragment and set on the next button in each onResume.
     */
    public final ClickListener nextClickListener = new ClickListener(1, this);
    /**
     * The arguments use the same keys the view model reads in its constructor. Both values are
     * stored as Serializable.
     */
    public static ViewerTutorialFragment newInstance(BookFormat bookFormat, InstructionsSource instructionsSource) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ViewerTutorialViewModel.viewerTypeKey, bookFormat);
        arguments.putSerializable(ViewerTutorialViewModel.viewerListTypeKey, instructionsSource);
        ViewerTutorialFragment fragment = new ViewerTutorialFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override 
    public boolean isHorizontalInsetsEnabled(boolean flag) {
        // Returns false whatever the flag.
        return false;
    }

    @Override 
    public List<View> getBottomViews(boolean flag) {
        // getBottomViews ignores its flag. It and getCutoutViews build their list the same way
        // from rootLayout.
        ArrayList<View> views = new ArrayList<>(1);
        return JsScriptBuilder.listOf(this.rootLayout, views, this.rootLayout, views);
    }

    @Override 
    public List<View> getCutoutViews() {
        ArrayList<View> views = new ArrayList<>(1);
        return JsScriptBuilder.listOf(this.rootLayout, views, this.rootLayout, views);
    }

    @Override
    public final ViewerTutorialViewModel getViewModel() {
        // Created on first use. ViewModelProvider gives the same instance back for this fragment
        // across configuration changes.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(ViewerTutorialViewModel.class);
        }
        return this.viewModel;
    }

    // On first creation, remember that the tutorial of this viewer type was shown.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            ViewerTutorialViewModel viewModel = getViewModel();
            int ordinal = viewModel.viewerType.ordinal();
            ContentRepository contentRepository = viewModel.preferences;
            // Only ordinals 0, 2, 4, 5 and 6 store a flag, each under its own key. Ordinals 1 and
            // 3, and any other ordinal, return without writing.
            switch (ordinal) {
                case 0:
                    // The repository is cast to DeviceStatusProvider to reach its
                    // SharedPreferences, so another repository type throws ClassCastException.
                    // commit writes synchronously and its result is not checked.
                    android.content.SharedPreferences.Editor audioEditor = ((DeviceStatusProvider) contentRepository).preferences.prefs.edit();
                    audioEditor.putBoolean("isAudioInstructionDisplayed", true);
                    audioEditor.commit();
                    return;
                case 1:
                default:
                    return;
                case 2:
                    android.content.SharedPreferences.Editor fixedLayoutEditor = ((DeviceStatusProvider) contentRepository).preferences.prefs.edit();
                    fixedLayoutEditor.putBoolean("isFixedLayoutInstructionDisplayed", true);
                    fixedLayoutEditor.commit();
                    return;
                case 3:
                    return;
                case 4:
                    android.content.SharedPreferences.Editor reflowAbleEditor = ((DeviceStatusProvider) contentRepository).preferences.prefs.edit();
                    reflowAbleEditor.putBoolean("isReflowAbleInstructionDisplayed", true);
                    reflowAbleEditor.commit();
                    return;
                case 5:
                    android.content.SharedPreferences.Editor subscriptionEditor = ((DeviceStatusProvider) contentRepository).preferences.prefs.edit();
                    subscriptionEditor.putBoolean("isSubscriptionInstructionDisplayed", true);
                    subscriptionEditor.commit();
                    return;
                case 6:
                    android.content.SharedPreferences.Editor videoEditor = ((DeviceStatusProvider) contentRepository).preferences.prefs.edit();
                    videoEditor.putBoolean("isVideoInstructionDisplayed", true);
                    videoEditor.commit();
                    return;
            }
        }
    }

    @Override 
    public List<View> getTopViews() {
        // Reads the cached field, so getViewModel must already have run, as onViewCreated does.
        ViewerTutorialViewModel viewModel = this.viewModel;
        // Views are returned only for the VIEWER source, or for MEDIA_VIEWER while the orientation
        // is 1 (portrait). MEDIA_VIEWER in landscape, or any other source, gives null.
        if (InstructionsSource.VIEWER != viewModel.listType && (InstructionsSource.MEDIA_VIEWER != viewModel.listType || viewModel.getApplication().getResources().getConfiguration().orientation != 1)) {
            return null;
        }
        ArrayList<View> views = new ArrayList<>(1);
        return JsScriptBuilder.listOf(this.rootLayout, views, this.rootLayout, views);
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_viewer_tutorial, viewGroup, false);
    }

    // Drops the view references when the view is destroyed.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.startButton = null;
        this.nextButton = null;
        this.tabLayout = null;
        this.viewPager = null;
        this.tabLayoutMediator = null;
    }

    @Override
    public void setState(ViewerTutorialViewModel.UiState uiState) {
        // Each slot is consumed with this fragment as owner. A null result means there is nothing
        // to apply, and that view is left as it is.
        Integer page = uiState.currentPage.consume(this);
        if (page != null) {
            // true animates the scroll to the page.
            this.viewPager.setCurrentItem(page.intValue(), true);
        }
        String startText = uiState.startButtonText.consume(this);
        if (startText != null) {
            this.startButton.setText(startText);
        }
        String nextText = uiState.nextButtonText.consume(this);
        if (nextText != null) {
            this.nextButton.setText(nextText);
        }
    }

    // Detaches the listeners and the tab mediator.
    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume, so the next onResume does not stack a second copy of each listener.
        this.startButton.setOnClickListener(null);
        this.nextButton.setOnClickListener(null);
        com.google.android.material.tabs.TabLayoutMediator mediator = this.tabLayoutMediator;
        // Unregisters the adapter observer and the listeners. onResume calls attach() on the
        // mediator again.
        mediator.detach();
        // Registered only between onResume and onPause, so page changes post labels only while the
        // fragment is resumed.
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
    }

    // Attaches the listeners and the tab mediator.
    @Override
    public void onResume() {
        super.onResume();
        // Needs the buttons, pager and mediator set in onViewCreated; a null here throws.
        this.startButton.setOnClickListener(this.startClickListener);
        this.nextButton.setOnClickListener(this.nextClickListener);
        // TabLayoutMediator.attach throws IllegalStateException if the pager has no adapter or the
        // mediator is already attached. onViewCreated sets the adapter, and onPause detaches the
        // mediator before the next call.
        this.tabLayoutMediator.attach();
        this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
    }

    // Stores the viewer type and list type in the saved state handle.
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The values go into the SavedStateHandle, so a recreated view model's constructor finds
        // them under the same keys newInstance used.
        ViewerTutorialViewModel viewModel = getViewModel();
        String typeKey = ViewerTutorialViewModel.viewerTypeKey;
        BookFormat bookFormat = viewModel.viewerType;
        SavedStateHandle savedStateHandle = viewModel.savedStateHandle;
        savedStateHandle.set(typeKey, bookFormat);
        String listTypeKey = ViewerTutorialViewModel.viewerListTypeKey;
        savedStateHandle.set(listTypeKey, viewModel.listType);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootLayout = (ConstraintLayout) view.findViewById(R.id.root_layout);
        this.startButton = (Button) view.findViewById(R.id.start_button);
        this.nextButton = (Button) view.findViewById(R.id.viewer_content_search_next_button);
        this.tabLayout = (TabLayout) view.findViewById(R.id.fragment_epub_reflow_able_settings_tab_layout);
        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.view_pager2);
        this.viewPager = viewPager2;
        // Built here only; onResume attaches it and onPause detaches it.
        this.tabLayoutMediator = new com.google.android.material.tabs.TabLayoutMediator(this.tabLayout, viewPager2, new PlayerBundleCreator());
        List icons;
        // Pages are picked by viewerType ordinal with the same mapping as getIconCount, so its
        // last-page index matches this list. An unknown ordinal gives an empty list and no pages.
        switch (getViewModel().viewerType.ordinal()) {
            case 0:
                icons = Arrays.asList(ViewerTutorialViewModel.audioIcons);
                break;
            case 1:
                icons = Arrays.asList(ViewerTutorialViewModel.typeOneIcons);
                break;
            case 2:
                icons = Arrays.asList(ViewerTutorialViewModel.fixedLayoutIcons);
                break;
            case 3:
                icons = Arrays.asList(ViewerTutorialViewModel.typeThreeIcons);
                break;
            case 4:
                icons = Arrays.asList(ViewerTutorialViewModel.reflowableIcons);
                break;
            case 5:
                icons = Arrays.asList(ViewerTutorialViewModel.subscriptionIcons);
                break;
            case 6:
                icons = Arrays.asList(ViewerTutorialViewModel.videoIcons);
                break;
            default:
                icons = new ArrayList(0);
                break;
        }
        ThumbnailAdapter adapter = new ThumbnailAdapter(new IntegerDiffCallback());
        // The copy keeps the adapter's list apart from the shared static array that Arrays.asList
        // wraps.
        adapter.submitList(new ArrayList(icons));
        // The adapter is in place before onResume calls the mediator's attach, which needs it.
        viewPager2.setAdapter(adapter);
    }
}
