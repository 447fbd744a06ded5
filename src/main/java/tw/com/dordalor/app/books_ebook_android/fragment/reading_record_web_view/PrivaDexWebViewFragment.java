/*
 * Shows a web page and bridges it to the app: page scripts post JSON through a JavaScript
 * interface, and WebMessageHandler handles each message on the main thread, updating the view
 * model's state or showing a toast. The producer classes scope the view model to this fragment.
 * Its state flow holds the title, url, an action list and flags that the WebView callbacks and
 * onDestroyView change through compare-and-set loops. System back steps through WebView history
 * only while there is history. WebView history and the current title and url are saved, so a
 * recreated fragment resumes without reloading.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view;

import tw.com.dordalor.app.books_ebook_android.R;
import app.ui.hilt.HiltBaseFragment;
import app.databinding.ReaderWebBaseBinding;
import app.ui.ClickHandler;
import app.ui.ViewerClickListener;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Keep;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.webkit.WebViewClientCompat;

import com.google.gson.Gson;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel.State;


public final class PrivaDexWebViewFragment extends HiltBaseFragment {

    public static final String TAG_CONFIRM_DIALOG = "PrivaDexWebViewFragment.TAG_CONFIRM_DIALOG";

    /** The page to show with its title: the view model reads both from its saved state (the arguments). */
    public static PrivaDexWebViewFragment newInstance(String title, String url) {
        PrivaDexWebViewFragment fragment = new PrivaDexWebViewFragment();
        Bundle arguments = new Bundle();
        // These keys must match the ones the view model reads and onSaveInstanceState rewrites, or
        // a restored fragment loses its title and url.
        arguments.putString("PrivaDexWebViewViewModel.KEY_TITLE", title);
        arguments.putString("PrivaDexWebViewViewModel.KEY_URL", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    public PrivaDexWebViewListener listener;
    /**
     * Non-null only between onCreateView and onDestroyView; the methods that pass it to
     * checkNotNull throw if called outside that window.
     */
    public ReaderWebBaseBinding binding;
    /**
     * Resolved on the first getViewModel call rather than at construction, since a fragment cannot
     * reach its ViewModelStore before it is attached.
     */
    public final Lazy viewModelLazy;
    public final Gson gson;
    /**
     * Starts disabled; onPageFinished enables it only while the WebView can go back, and
     * onDestroyView disables it, so goBack never runs after binding is cleared.
     */
    public final OnBackPressedCallback backCallback;
    public final ViewerClickListener navigationClickListener;
    public final ClickHandler clickListener;

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean value) {
        return false;
    }

    public interface PrivaDexWebViewListener {
        void onClose();
        void onRetry();
        void onMessage(String message);
    }

    public PrivaDexWebViewFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(new OwnerProducer(fragmentProvider));
        // All three producers read the same lazy owner, which resolves to this fragment, so the
        // view model lives in this fragment's store and is built with its default factory and
        // creation extras.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivaDexWebViewViewModel.class), new ViewModelStoreProducer(ownerLazy), new CreationExtrasProducer(ownerLazy), new ViewModelFactoryProducer(this, ownerLazy));
        gson = new Gson();
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public final void handleOnBackPressed() {
                binding.webView.goBack();
            }
        };
        navigationClickListener = new ViewerClickListener(1, this);
        clickListener = new ClickHandler(4, this);
    }

    @Override
    public final int getTheme() {
        // style resource id
        return R.style.Theme_App_ReadingRecordWebView;
    }

    @Override
    public final List<View> getCutoutViews() {
        Intrinsics.checkNotNull(binding);
        return CollectionsKt.listOf(binding.berkeleyAppBarLayout, binding.webViewFrameLayout, binding.linearLayoutError);
    }

    public final PrivaDexWebViewViewModel getViewModel() {
        return (PrivaDexWebViewViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        OnBackPressedCallback onBackPressedCallback = backCallback;
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        onBackPressedDispatcher.getClass();
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        // With this fragment as lifecycle owner, the dispatcher delivers back presses only while
        // the fragment is started and drops the callback when the fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // R.layout.fragment_reading_record_webview: layout resource id of this fragment
        return (binding = (ReaderWebBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_reading_record_webview, container, false)).getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // isRemoving is false when only the view is torn down while the fragment stays, as on a
        // configuration change, so onClose is reported only when the fragment itself is being
        // removed.
        if (isRemoving()) {
            PrivaDexWebViewListener listener = this.listener;
            if (listener != null) {
                listener.onClose();
            }
        }

        Intrinsics.checkNotNull(binding);
        // binding is cleared right after the WebView is destroyed, so later access fails at
        // checkNotNull instead of touching a destroyed WebView.
        binding.webView.destroy();
        binding = null;
        // With no WebView left to go back in, back presses fall through to other callbacks and
        // default handling.
        backCallback.setEnabled(false);

        PrivaDexWebViewViewModel viewModel = getViewModel();
        MutableStateFlow<State> flow = viewModel.stateFlow;
        // Mirrors the copy call in onReceivedError with its flag false, undoing it because the
        // view model outlives this view; the loop retries whenever another writer changed the
        // state between read and set.
        while(true) {
            State currentState = flow.getValue();
            if (flow.compareAndSet(currentState, State.copy(currentState, null, false, false, 29))) {
                break;
            }
        }

        viewModel = getViewModel();
        flow = viewModel.stateFlow;
        // Mirrors onPageFinished's copy call the same way, so a recreated view does not start with
        // flags left by the previous page.
        while(true) {
            State currentState = flow.getValue();
            if (flow.compareAndSet(currentState, State.copy(currentState, null, false, false, 27))) {
                break;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ReaderWebBaseBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Click listeners are attached only between onResume and onPause, so taps while paused do
        // nothing; onResume reattaches the same instances.
        binding.berkeleyAppBarLayout.getToolbar().setNavigationOnClickListener(null);
        binding.actionButton.setOnClickListener(null);
        binding.webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReaderWebBaseBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.berkeleyAppBarLayout.getToolbar().setNavigationOnClickListener(navigationClickListener);
        binding.actionButton.setOnClickListener(clickListener);
        binding.webView.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();
        // binding is null once the view is destroyed, as for a fragment kept on the back stack;
        // then no history bundle is stored and onViewCreated loads the url from the view model
        // instead.
        if (binding != null) {
            binding.webView.saveState(bundle);
            outState.putBundle("PrivaDexWebViewFragment.KEY_WEB_VIEW_STATE", bundle);
        }

        PrivaDexWebViewViewModel viewModel = getViewModel();
        State currentState = (State) viewModel.stateFlow.getValue();
        // Writing the state's current title and url under the keys newInstance used lets a
        // recreated view model start from these values rather than only the original arguments.
        viewModel.savedStateHandle.set("PrivaDexWebViewViewModel.KEY_TITLE", currentState.title);
        viewModel.savedStateHandle.set("PrivaDexWebViewViewModel.KEY_URL", currentState.url);

        super.onSaveInstanceState(outState);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        ReaderWebBaseBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        PrivaDexWebViewFragment fragment = this;
        // WebView calls bridge methods on a background thread, so postMessage hands the JSON to a
        // coroutine on the main dispatcher; the view lifecycle scope cancels handlers not yet run
        // once the view is destroyed.
        Object obj = new Object() {
            @JavascriptInterface
            @Keep
            public final void postMessage(String jsonStr) {
                Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new WebMessageHandler(fragment, jsonStr, null));
            }
        };
        WebView webView = binding.webView;
        // Page scripts reach postMessage through this name, and only once JavaScript is enabled on
        // the next line.
        webView.addJavascriptInterface(obj, "BooksComJsBridge");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClientCompat() {
            @Override
            public final void onReceivedError(WebView view, WebResourceRequest request, androidx.webkit.WebResourceErrorCompat error) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                super.onReceivedError(view, request, error);

                // Sets the first flag to true through the same compare-and-set loop; onDestroyView
                // clears it again.
                PrivaDexWebViewViewModel viewModel = fragment.getViewModel();
                MutableStateFlow<State> flow = viewModel.stateFlow;
                while(true) {
                    State currentState = flow.getValue();
                    if (flow.compareAndSet(currentState, State.copy(currentState, null, true, false, 29))) {
                        break;
                    }
                }
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(view, url);

                // Back presses go to WebView history only while there is history; on the first
                // page the callback is disabled and back falls through.
                fragment.backCallback.setEnabled(webView.canGoBack());

                // Sets the second flag to true, the one the second loop in onDestroyView clears.
                PrivaDexWebViewViewModel viewModel = fragment.getViewModel();
                MutableStateFlow<State> flow = viewModel.stateFlow;
                while(true) {
                    State currentState = flow.getValue();
                    if (flow.compareAndSet(currentState, State.copy(currentState, null, false, true, 27))) {
                        break;
                    }
                }
            }
        });
        // When saved WebView history exists the page is not reloaded; onViewStateRestored, which
        // runs after this method, restores the saved WebView history instead.
        if (savedInstanceState == null || savedInstanceState.getBundle("PrivaDexWebViewFragment.KEY_WEB_VIEW_STATE") == null) {
            webView.loadUrl(((State) getViewModel().stateFlow.getValue()).url);
            Unit unit = Unit.INSTANCE;
        }
        // Started in the view lifecycle scope, so the collector is cancelled with the view and a
        // new one starts on each onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindViewModelStateCollector(this, null));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so restoreState fills the WebView's history only when loadUrl
        // was skipped because this same bundle was present.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle("PrivaDexWebViewFragment.KEY_WEB_VIEW_STATE");
            if (bundle != null) {
                Intrinsics.checkNotNull(binding);
                binding.webView.restoreState(bundle);
            }
        }
    }
}
