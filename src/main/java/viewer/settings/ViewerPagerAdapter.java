package viewer.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import app.common.DisplayUtils;
import app.databinding.ReadingOptionsBinding;
import app.databinding.SliderPanelBinding2;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * The two pages of the reflowable settings sheet's pager: position 0 the layout page, position 1
 * the reading mode page (the tab titles come from EventDispatcher.onConfigureTab). Both pages bind
 * viewModel and follow fragment's view lifecycle, so both fields must be set before the adapter
 * goes to the pager.
 * The layout page's brightness slider reports to fragment, the settings sheet.
 */
public final class ViewerPagerAdapter extends RecyclerView.Adapter<ViewerPagerAdapter.PageHolder> {
    public LayoutSettingViewModel viewModel;
    public Fragment fragment;

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding;
        if (viewType == 0) {
            SliderPanelBinding2 layoutPage = DataBindingUtil.inflate(inflater, R.layout.viewer_setting_reflowable_layout_layout, parent, false);
            layoutPage.setViewModel(viewModel);
            // The page's slider is the screen brightness, set up as the fixed-layout sheet sets up its own.
            Slider slider = layoutPage.slider;
            slider.setValueTo(LayoutSettingViewModel.maxScreenBrightness());
            viewModel.brightness.set(Math.min(LayoutSettingViewModel.maxBrightness, Math.round(DisplayUtils.getScreenBrightness(viewModel.getApplication()))));
            slider.setValue(viewModel.brightness.get());
            slider.addOnSliderTouchListener(new SliderTouchListener((ViewerSettingsFragment) fragment));
            slider.addOnChangeListener(new BrightnessChangeListener((ViewerSettingsFragment) fragment));
            binding = layoutPage;
        } else {
            ReadingOptionsBinding readingModePage = DataBindingUtil.inflate(inflater, R.layout.viewer_setting_reflowable_layout_reading_mode, parent, false);
            readingModePage.setVm(viewModel);
            binding = readingModePage;
        }
        binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
        return new PageHolder(binding);
    }

    @Override
    public final void onBindViewHolder(PageHolder holder, int position) {
        holder.binding.executePendingBindings();
    }

    /** Holds one page's binding. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public PageHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
