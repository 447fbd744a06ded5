/*
 * Shows single-sign-on session data, read from a content provider, as labelled lines of text. The
 * constructor sets up a lazily created view model scoped to this fragment through a chain of small
 * supplier lambdas. onCreateView inflates and binds the layout. onViewCreated observes the view
 * model's loading and message data, queries the provider, decrypts three values and writes all ten
 * into the bound text views. The inset callbacks and onViewCreated throw if binding has not yet
 * been set by onCreateView.
 */
package app.sso.account;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.DetailBaseBinding;
import app.background.ToastLambda;
import app.bridge.ComponentFactory;

import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.List;

import kotlin.Lazy;

import tw.com.dordalor.app.books_ebook_android.fragment.sso_account_info.SSOAccountInfoViewModel;
import tw.com.dordalor.app.books_ebook_android.utils.SSOContentProvider;

import sso.SiblingAccountStore;

public final class SsoAccountInfoFragment extends SsoHiltFragmentBase {
    /**
     * Set in onCreateView; every reader throws an uninitialized-property exception while it is
     * still null.
     */
    public DetailBaseBinding binding;
    /**
     * Resolved on first getValue, so the view model is created only when onViewCreated first reads
     * it.
     */
    public final Lazy viewModel;

    /**
     * Horizontal insets are applied only with button navigation; gesture navigation turns them
     * off.
     */
    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        return !isGestureNavigation;
    }

    /**
     * Supplies this fragment itself as the view-model store owner, so the view model is scoped to
     * the fragment rather than to its activity.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment $this_viewModels;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.$this_viewModels = fragment;
        }

        @Override
        public final Object invoke() {
            return this.$this_viewModels;
        }
    }

    /**
     * Casts the value from the provider to a store owner. The constructor wraps it in a lazy, so
     * the owner is looked up at most once and shared by the three suppliers below.
     */
    public static final class StoreOwnerSupplier extends Lambda implements Function0 {
        public final Function0 $ownerProducer;

        public StoreOwnerSupplier(FragmentProvider fragmentProvider) {
            super(0);
            this.$ownerProducer = fragmentProvider;
        }

        @Override
        public final Object invoke() {
            return (ViewModelStoreOwner) this.$ownerProducer.invoke();
        }
    }

    public static final class ViewModelStoreSupplier extends Lambda implements Function0 {
        public final Lazy $owner$delegate;

        public ViewModelStoreSupplier(Lazy lazy) {
            super(0);
            this.$owner$delegate = lazy;
        }

        @Override
        public final Object invoke() {
            // The store comes from the shared owner, which here is this fragment, so the view
            // model lives in the fragment's own store.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
            return viewModelStore;
        }
    }

    public static final class CreationExtrasSupplier extends Lambda implements Function0 {
        public final Lazy $owner$delegate;

        public CreationExtrasSupplier(Lazy lazy) {
            super(0);
            this.$owner$delegate = lazy;
        }

        @Override
        public final Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$owner$delegate.getValue();
            CreationExtras creationExtras = null;
            // An owner that exposes no default creation extras, or returns null for them, gets the
            // empty extras instance instead.
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            if (hasDefaultViewModelProviderFactory != null) {
                creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
            }
            return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
        }
    }

    public static final class ViewModelFactorySupplier extends Lambda implements Function0 {
        public final Fragment $this_viewModels;
        public final Lazy $owner$delegate;

        public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
            super(0);
            this.$this_viewModels = fragment;
            this.$owner$delegate = lazy;
        }

        @Override
        public final Object invoke() {
            ViewModelProvider.Factory factory;
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$owner$delegate.getValue();
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            // Prefers the owner's own factory and falls back to this fragment's. Since the owner
            // is this fragment, the result is the Hilt factory from the base class's override.
            if (hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
                factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
            }
            Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
            return factory;
        }
    }

    public SsoAccountInfoFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        StoreOwnerSupplier storeOwnerSupplier = new StoreOwnerSupplier(fragmentProvider);
        // NONE mode skips synchronization, so the owner lazy must only be read from one thread.
        Lazy lazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, storeOwnerSupplier);
        // Store, extras and factory are all read through the one shared owner lazy; the returned
        // lazy builds SSOAccountInfoViewModel on first access.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SSOAccountInfoViewModel.class), new ViewModelStoreSupplier(lazy), new CreationExtrasSupplier(lazy), new ViewModelFactorySupplier(this, lazy));
    }

    @Override
    public final List<View> getCutoutViews() {
        // Both inset callbacks hand the scroll view to the base class; calling either before
        // onCreateView throws because binding is unset.
        DetailBaseBinding detailBaseBinding = this.binding;
        if (detailBaseBinding != null) {
            return CollectionsKt.listOf(detailBaseBinding.scrollView);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final List<View> getBottomViews(boolean isGestureNavigation) {
        DetailBaseBinding detailBaseBinding = this.binding;
        if (detailBaseBinding != null) {
            return CollectionsKt.listOf(detailBaseBinding.scrollView);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to container, as the fragment manager adds the returned view
        // itself. bind must return a binding or checkNotNull throws, and the cast requires the
        // layout's binding to be a DetailBaseBinding.
        View rootView = inflater.inflate(R.layout.fragment_sso_account_info, container, false);
        ViewDataBinding bind = DataBindingUtil.bind(rootView);
        Intrinsics.checkNotNull(bind);
        this.binding = (DetailBaseBinding) bind;
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both observers use the view's lifecycle, so they stop when the view is destroyed and are
        // not doubled when it is recreated. Loading changes go to a ToastLambda built with this
        // fragment, and messages go to ToastMessageHandler.
        Lazy lazy = this.viewModel;
        ((SSOAccountInfoViewModel) lazy.getValue()).loading.observe(getViewLifecycleOwner(), new CallbackObserver(new ToastLambda(1, this)));
        ((SSOAccountInfoViewModel) lazy.getValue()).message.observe(getViewLifecycleOwner(), new CallbackObserver(new ToastMessageHandler(this)));
        // Queries all columns and rows at a fixed provider URI with no projection, selection or
        // sort order. The query runs on the calling thread.
        Cursor cursor = requireContext().getContentResolver().query(Uri.parse("content://tw.com.dordalor.android.ebook.SSOContentProvider/ssoData"), (String[]) null, (String) null, (String[]) null, (String) null);
        // A null cursor, as ContentResolver returns when the provider is unavailable, is only
        // logged, and the text views keep their inflated content.
        if (cursor != null) {
            try {
            // Only the first row is read; an empty cursor goes straight to close.
            if (cursor.moveToFirst()) {
                // A column the cursor lacks comes back as an empty string, so its line shows only
                // the label.
                String groupId = getStringColumn(cursor, SSOContentProvider.groupIdColumn);
                String encryptedAccessToken = getStringColumn(cursor, SSOContentProvider.accessTokenColumn);
                String appType = getStringColumn(cursor, SSOContentProvider.appTypeColumn);
                String clientId = getStringColumn(cursor, SSOContentProvider.clientIdColumn);
                String deviceId = getStringColumn(cursor, SSOContentProvider.deviceIdColumn);
                String encryptedMemberId = getStringColumn(cursor, SSOContentProvider.memberIdColumn);
                String loginStatus = getStringColumn(cursor, SSOContentProvider.loginStatusColumn);
                String encryptedSsoToken = getStringColumn(cursor, SSOContentProvider.ssoTokenColumn);
                String ssoTokenExpireTime = getStringColumn(cursor, SSOContentProvider.ssoTokenExpireColumn);
                String accessTokenExpireTime = getStringColumn(cursor, SSOContentProvider.accessTokenExpireColumn);
                // Only these three values pass through decryptAes; the other seven are displayed
                // exactly as read.
                String accessToken = SiblingAccountStore.decryptAes(encryptedAccessToken);
                String memberId = SiblingAccountStore.decryptAes(encryptedMemberId);
                String ssoToken = SiblingAccountStore.decryptAes(encryptedSsoToken);
                // Each write re-reads the binding field and throws if it is unset; onCreateView
                // runs before onViewCreated, so it is normally set here.
                DetailBaseBinding detailBaseBinding = this.binding;
                if (detailBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding.textView6.setText("groupId:" + groupId);
                DetailBaseBinding detailBaseBinding2 = this.binding;
                if (detailBaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The three decrypted values are joined to their labels with
                // ComponentFactory.concat; the rest use plain string concatenation.
                detailBaseBinding2.textView1.setText(ComponentFactory.concat("accessToken:", accessToken));
                DetailBaseBinding detailBaseBinding3 = this.binding;
                if (detailBaseBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding3.textView2.setText("accessTokenExpireTime:" + accessTokenExpireTime);
                DetailBaseBinding detailBaseBinding4 = this.binding;
                if (detailBaseBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding4.textView3.setText("appType:" + appType);
                DetailBaseBinding detailBaseBinding5 = this.binding;
                if (detailBaseBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding5.textView4.setText("clientId:" + clientId);
                DetailBaseBinding detailBaseBinding6 = this.binding;
                if (detailBaseBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding6.textView5.setText("deviceId:" + deviceId);
                DetailBaseBinding detailBaseBinding7 = this.binding;
                if (detailBaseBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding7.textView8.setText(ComponentFactory.concat("memberId:", memberId));
                DetailBaseBinding detailBaseBinding8 = this.binding;
                if (detailBaseBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding8.textView7.setText("loginStatus:" + loginStatus);
                DetailBaseBinding detailBaseBinding9 = this.binding;
                if (detailBaseBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding9.textView9.setText(ComponentFactory.concat("ssoToken:", ssoToken));
                DetailBaseBinding detailBaseBinding10 = this.binding;
                if (detailBaseBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailBaseBinding10.textView10.setText("ssoTokenExpireTime:" + ssoTokenExpireTime);
            }
            } finally {
                // Runs even when decryption or a view update throws, so the cursor is released on
                // every path once it is non-null.
                cursor.close();
            }
        } else {
            Log.d("cursor_null", "cursor_null");
        }
    }

    /**
     * Looks up a column by name and returns its text, or an empty string when getColumnIndex
     * reports the column missing with -1.
     */
    public static String getStringColumn(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex <= -1) {
            return "";
        }
        String value = cursor.getString(columnIndex);
        // If getString returns null for the column, this check throws rather than passing null on.
        Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(index)");
        return value;
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer, forwarding each new value to the wrapped
     * callback.
     */
    public static final class CallbackObserver implements Observer, FunctionAdapter {
        public final Function1 callback;

        public CallbackObserver(Function1 callback) {
            this.callback = callback;
        }

        @Override
        public final Function1 getFunctionDelegate() {
            return this.callback;
        }

        @Override
        public final void onChanged(Object obj) {
            this.callback.invoke(obj);
        }

        /**
         * Equal only to another Observer that is also a FunctionAdapter with an equal delegate, so
         * two wrappers of the same callback compare as the same observer.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Observer) {
                if (obj instanceof FunctionAdapter) {
                    return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the callback alone, matching equals, which compares only the delegates.
            return this.callback.hashCode();
        }
    }
}
