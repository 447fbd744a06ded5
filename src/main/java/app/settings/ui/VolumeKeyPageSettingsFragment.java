/*
 * Shows the volume-key page settings as a dialog fragment holding an app bar and a list. The
 * constructor wires a lazy view model from provider lambdas that share one lazy owner, the
 * fragment itself. onCreateView inflates the binding, and onViewCreated builds the list from three
 * concatenated adapters and starts a state collector tied to the view lifecycle. onResume and
 * onPause attach and detach the toolbar's navigation click, and onDestroyView releases binding and
 * adapter. Every method that reads binding asserts it is non-null, so each must run between
 * onCreateView and onDestroyView.
 */
package app.settings.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.AppBarListBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.cms.CmsUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.BindViewModelStateCollector;
import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

public final class VolumeKeyPageSettingsFragment extends ContextInjectingDialogFragment {
    /**
     * Non-null only from onCreateView until onDestroyView clears it.
     */
    public AppBarListBinding binding;
    /**
     * Created in onViewCreated and cleared in onDestroyView together with binding.
     */
    public ToggleListAdapter adapter;
    /**
     * A ClickHandler of kind 0, so a navigation click appends a NoOp action to the view model's
     * state.
     */
    public final ClickHandler navigationListener;
    public final ViewModelLazy viewModelLazy;

    public VolumeKeyPageSettingsFragment() {
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        Lazy ownerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(fragmentOwnerProvider));
        // The store, extras and factory providers all read the same ownerLazy, so the owner is
        // resolved once and the view model lives in this fragment's ViewModelStore.
        this.viewModelLazy = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VolumeKeyPageSettingsViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
        this.navigationListener = new ClickHandler(this, 0);
    }

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        return false;
    }

    @Override
    public final List<View> getCutoutViews() {
        AppBarListBinding appBarListBinding = this.binding;
        Intrinsics.checkNotNull(appBarListBinding);
        BerkeleyAppBarLayout berkeleyAppBarLayout = appBarListBinding.appBar;
        Intrinsics.checkNotNullExpressionValue(berkeleyAppBarLayout, "binding.berkeleyAppBarLayout");
        AppBarListBinding appBarListBinding1 = this.binding;
        Intrinsics.checkNotNull(appBarListBinding1);
        RecyclerView recyclerView = appBarListBinding1.listView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        return CollectionsKt.listOf(new ViewGroup[]{berkeleyAppBarLayout, recyclerView});
    }

    @Override
    public final List<View> getBottomViews(boolean isGestureNavigation) {
        AppBarListBinding appBarListBinding = this.binding;
        Intrinsics.checkNotNull(appBarListBinding);
        RecyclerView recyclerView = appBarListBinding.listView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        List list = CollectionsKt.listOf(recyclerView);
        // Returns null when isGestureNavigation is false; the list view only when isGestureNavigation is true.
        return !isGestureNavigation ? null : list;
    }

    @Override
    public final int getTheme() {
        return R.style.Theme_App_ReadingRecordWebView;
    }

    /**
     * The first call creates or fetches the view model through viewModelLazy. It needs the
     * fragment attached, because the store and factory come from the fragment.
     */
    public final VolumeKeyPageSettingsViewModel getViewModel() {
        return (VolumeKeyPageSettingsViewModel)this.viewModelLazy.getValue();
    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AppBarListBinding inflated = AppBarListBinding.inflate(inflater, container, false);
        this.binding = inflated;
        View root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026so { _binding = it }.root");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppBarListBinding appBarListBinding = this.binding;
        Intrinsics.checkNotNull(appBarListBinding);
        // The list's adapter is cleared before binding and adapter are set to null, so the list no
        // longer holds the concatenated adapters.
        appBarListBinding.listView.setAdapter(null);
        this.binding = null;
        this.adapter = null;
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        AppBarListBinding appBarListBinding = this.binding;
        Intrinsics.checkNotNull(appBarListBinding);
        // The navigation listener is set only while resumed and removed here, so toolbar
        // navigation clicks while paused do nothing.
        appBarListBinding.appBar.getToolbar().setNavigationOnClickListener(null);
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        AppBarListBinding appBarListBinding = this.binding;
        Intrinsics.checkNotNull(appBarListBinding);
        appBarListBinding.appBar.getToolbar().setNavigationOnClickListener(this.navigationListener);
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppBarListBinding appBarListBinding = this.binding;
        Intrinsics.checkNotNull(appBarListBinding);
        // The ConcatAdapter order fixes the section order: the single empty row, then the toggle
        // rows, then HeaderAdapter's rows. The ToggleListAdapter gets the view lifecycle owner and
        // an ItemCheckedCallback, and is kept in adapter.
        ConcatAdapter concatAdapter = new ConcatAdapter(new RecyclerView.Adapter[]{new SingleItemAdapter(), this.adapter = new ToggleListAdapter(this.getViewLifecycleOwner(), new ItemCheckedCallback(this)), new HeaderAdapter()});
        RecyclerView recyclerView = appBarListBinding.listView;
        recyclerView.setAdapter(concatAdapter);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout for them.
        recyclerView.setHasFixedSize(true);
        // The collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again with each new view.
        BuildersKt.launch(CmsUtils.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindViewModelStateCollector(this, null));
    }
}
