/*
 * Shows two fast-login switches and drives them from a fragment-scoped FastLoginViewModel through
 * LiveData. When the ViewModel requests an authenticator strength, handleAuthStatus checks device
 * support and then shows a BiometricPrompt, an enrolment dialog or a toast. isSecondToggle selects
 * which switch resetToggles turns back off after a failure. onCreateView must store the binding
 * before onViewCreated wires observers and switch listeners to it.
 */
package app.fastlogin;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.databinding.SwitchPanelBinding;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import tw.com.dordalor.app.books_ebook_android.fragment.fast_login.FastLoginViewModel;
import kotlin.collections.CollectionsKt;

public final class FastLoginFragment extends HiltBaseFragment {

	/**
	 * Builds the ViewModel lazily with this fragment as store owner, so the ViewModel is kept per
	 * fragment, not per Activity. Creation extras fall back to CreationExtras.Empty, and the
	 * factory falls back to this fragment's default factory, which HiltBaseFragment wraps. The
	 * owner Lazy uses LazyThreadSafetyMode.NONE, so it has no locking and must not be resolved
	 * from two threads at once.
	 */
	public FastLoginFragment() {
		final Function0 fragmentSupplier = () -> FastLoginFragment.this;
		final Function0 ownerSupplier = fragmentSupplier::invoke;
		final Lazy ownerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, ownerSupplier::invoke);
		viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FastLoginViewModel.class), () -> {
			ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
			Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
			return store;
		}, () -> {
			ViewModelStoreOwner value = (ViewModelStoreOwner) ownerLazy.getValue();
			HasDefaultViewModelProviderFactory owner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
			CreationExtras extras = owner != null ? owner.getDefaultViewModelCreationExtras() : null;
			return extras == null ? CreationExtras.Empty.INSTANCE : extras;
		}, () -> {
			ViewModelStoreOwner value = (ViewModelStoreOwner) ownerLazy.getValue();
			HasDefaultViewModelProviderFactory owner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
			ViewModelProvider.Factory factory = owner != null ? owner.getDefaultViewModelProviderFactory() : null;
			if (factory == null) {
				factory = FastLoginFragment.this.getDefaultViewModelProviderFactory();
			}
			Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
			return factory;
		});
	}

	/**
	 * Set in onCreateView; the accessors below read it without a null check and throw
	 * NullPointerException if called earlier.
	 */
	public SwitchPanelBinding binding;
	public boolean isFirstEnabled = true;
	/**
	 * resetToggles clears this flag or isThirdEnabled, depending on isSecondToggle; isFirstEnabled
	 * is only initialised here.
	 */
	public boolean isSecondEnabled = true;
	public boolean isThirdEnabled = true;
	/**
	 * Chooses which switch resetToggles turns off: true means the second switch, false (the
	 * default) the first.
	 */
	public boolean isSecondToggle;
	public final ViewModelLazy viewModelDelegate;

	/**
	 * Horizontal insets are applied only in landscape.
	 */
	@Override
	public final boolean isHorizontalInsetsEnabled(boolean isPortrait) {
		return !isPortrait;
	}

	@Override
	public final List<View> getCutoutViews() {
		return CollectionsKt.listOf(binding.rootLayout);
	}

	@Override
	public final List<View> getBottomViews(boolean isPortrait) {
		return CollectionsKt.listOf(binding.rootLayout);
	}

	/**
	 * Asks BiometricManager whether the given authenticator strength is usable and reacts to each
	 * status. On success, a prompt is shown only for strengths 32768 and 255; any other strength
	 * returns without prompting or resetting a switch. Every listed error status resets the
	 * current switch, while an unlisted status is only logged.
	 */
	public final void handleAuthStatus(int strength) {
		int status = BiometricManager.from(requireContext()).canAuthenticate(strength);
		final String TAG = "FastLoginFragment";
		switch (status) {
			case BiometricManager.BIOMETRIC_SUCCESS:
				Executor executor = ContextCompat.getMainExecutor(requireContext());
				BiometricPrompt biometricPrompt = new BiometricPrompt(
					FastLoginFragment.this,
					executor,
					new FastLoginAuthCallback(FastLoginFragment.this)
				);
				BiometricPrompt.PromptInfo promptInfo;
				// The 32768 prompt sets only a title and authenticators; the 255 prompt also adds
				// a cancel button and turns off explicit confirmation.
				if (strength == 32768) {
					BiometricPrompt.PromptInfo.Builder builder =
						new BiometricPrompt.PromptInfo.Builder();
					builder.setTitle(getString(R.string.fast_login_prompt_title_confirm));
					builder.setAllowedAuthenticators(32768);
					promptInfo = builder.build();
				} else if (strength == 255) {
					BiometricPrompt.PromptInfo.Builder builder =
						new BiometricPrompt.PromptInfo.Builder();
					builder.setTitle(getString(R.string.fast_login_prompt_title));
					builder.setConfirmationRequired(false);
					builder.setNegativeButtonText(getString(R.string.fast_login_prompt_cancel));
					builder.setAllowedAuthenticators(255);
					promptInfo = builder.build();
				} else {
					return;
				}
				// Results arrive through FastLoginAuthCallback on the main executor.
				biometricPrompt.authenticate(promptInfo);
				break;

			case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
				// The placeholder listeners only make the buttons exist; the real handlers are
				// attached after show().
				AlertDialog.Builder builder =
					new AlertDialog.Builder(requireContext())
						.setTitle(
							getString(R.string.fast_login_not_enrolled_title)
						)
						.setPositiveButton(
							getString(R.string.fast_login_settings),
							new NoOpDialogClickListener()
						)
						.setNeutralButton(
							getString(R.string.fast_login_prompt_cancel),
							new NoOpDialogClickListener()
						);
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				// AlertDialog creates its buttons during show(), so getButton(-1) for the positive
				// button and getButton(-3) for the neutral button work only after it. Setting the
				// button's own click listener also stops the dialog from dismissing itself on
				// click.
				alertDialog
					.getButton(-1)
					.setOnClickListener(new ClickDispatcher(
						FastLoginFragment.this, 0, alertDialog
					));
				alertDialog
					.getButton(-3)
					.setOnClickListener(new ActionClickListener(0, alertDialog));
				// The dialog can only be left through its buttons.
				alertDialog.setCancelable(false);
				alertDialog.setCanceledOnTouchOutside(false);
				// The switch is reset at once, while the dialog is still showing.
				resetToggles();
				break;

			case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
				showToastAndReset(getString(R.string.fast_login_hw_unavailable));
				break;

			case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
				showToastAndReset(getString(R.string.fast_login_no_hardware));
				break;

			case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
				showToastAndReset(getString(R.string.fast_login_unsupported));
				break;

			case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
				showToastAndReset(getString(R.string.fast_login_security_update_required));
				break;

			case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
				showToastAndReset(getString(R.string.fast_login_status_unknown));
				break;

			default:
				Log.e(TAG, getString(R.string.fast_login_biometric_unknown_status));
		}
	}

	public final void showToastAndReset(String msg) {
		Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
		resetToggles();
	}

	/**
	 * Example: with isSecondToggle true, isThirdEnabled becomes false and the second switch is
	 * unchecked. The flag is cleared before setChecked, so it is already false when that switch's
	 * change listener fires.
	 */
	public final void resetToggles() {
		SwitchCompat switchToReset;
		if (isSecondToggle) {
			isThirdEnabled = false;
			switchToReset = binding.secondSwitch;
		} else {
			isSecondEnabled = false;
			switchToReset = binding.firstSwitch;
		}
		switchToReset.setChecked(false);
	}

	/**
	 * Resolves the delegate on first use; later calls return the same instance.
	 */
	public final FastLoginViewModel getViewModel() {
		return (FastLoginViewModel) viewModelDelegate.getValue();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The binding is stored before the view is returned, so every later callback can use it.
		// Intrinsics.checkNotNull throws if the layout has no data binding.
		View view = inflater.inflate(R.layout.fragment_fast_login, container, false);
		ViewDataBinding viewDataBinding = DataBindingUtil.bind(view);
		Intrinsics.checkNotNull(viewDataBinding);
		SwitchPanelBinding binding = (SwitchPanelBinding) viewDataBinding;
		this.binding = binding;
		Intrinsics.checkNotNullExpressionValue(view, "rootView");
		return view;
	}

	/**
	 * Observers are bound to the view lifecycle, so they are dropped when the view is destroyed
	 * and added again on the next onViewCreated. LiveData delivers values only once that lifecycle
	 * is started, which happens after this method has attached the switch listeners. The
	 * setChecked calls in the observers can therefore trigger those listeners when the checked
	 * state changes.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		LiveData authenticatorRequest = getViewModel().authenticatorRequest;
		LifecycleOwner owner = getViewLifecycleOwner();
		FastLoginFragment.ObserverAdapter authObserver =
			new FastLoginFragment.ObserverAdapter(value -> {
				// The emitted value is the authenticator strength to request, passed straight to
				// handleAuthStatus.
				int authStatus = ((Number) value).intValue();
				handleAuthStatus(authStatus);
				return null;
			});
		authenticatorRequest.observe(owner, authObserver);

		LiveData errorMessage = getViewModel().errorMessage;
		LifecycleOwner errorOwner = getViewLifecycleOwner();
		FastLoginFragment.ObserverAdapter errorObserver =
			new FastLoginFragment.ObserverAdapter(value -> {
				showToastAndReset((String) value);
				return null;
			});
		errorMessage.observe(errorOwner, errorObserver);

		// bioAvailable drives the first switch and bioPrompt the second.
		LiveData firstSwitchChecked = getViewModel().bioAvailable;
		LifecycleOwner firstSwitchOwner = getViewLifecycleOwner();
		FastLoginFragment.ObserverAdapter firstSwitchObserver =
			new FastLoginFragment.ObserverAdapter(value -> {
				binding.firstSwitch.setChecked((Boolean) value);
				return null;
			});
		firstSwitchChecked.observe(firstSwitchOwner, firstSwitchObserver);

		LiveData secondSwitchChecked = getViewModel().bioPrompt;
		LifecycleOwner secondSwitchOwner = getViewLifecycleOwner();
		FastLoginFragment.ObserverAdapter secondSwitchObserver =
			new FastLoginFragment.ObserverAdapter(value -> {
				binding.secondSwitch.setChecked((Boolean) value);
				return null;
			});
		secondSwitchChecked.observe(secondSwitchOwner, secondSwitchObserver);
		// Offline toggles and logins only raise networkError; WorkInfoQueryFunction type 0 shows the toast.
		getViewModel().networkError.observe(getViewLifecycleOwner(), new FastLoginFragment.ObserverAdapter(new WorkInfoQueryFunction(0, this)));

		SwitchPanelBinding binding = this.binding;
		// A missing binding throws UninitializedPropertyAccessException naming the property.
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		FastLoginSwitchListener listener = new FastLoginSwitchListener(FastLoginFragment.this);
		binding.firstSwitch.setOnCheckedChangeListener(listener);

		SwitchPanelBinding secondSwitchBinding = this.binding;
		if (secondSwitchBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		FastLoginBiometricSwitchListener biometricSwitchListener = new FastLoginBiometricSwitchListener(FastLoginFragment.this);
		secondSwitchBinding.secondSwitch.setOnCheckedChangeListener(biometricSwitchListener);

		// SwitchRunnable runs on the main thread 200 ms later, while updateBioState is called
		// right away.
		new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(0, this), 200L);
		getViewModel().updateBioState();
	}

	/**
	 * Turns a Kotlin lambda into a LiveData Observer. Equality and hash code follow the wrapped
	 * function, so two adapters around the same function count as one observer.
	 */
	public static final class ObserverAdapter implements Observer, FunctionAdapter {

		public final Function1 function;

		public ObserverAdapter(Function1 function) {
			this.function = function;
		}

		@Override
		public final Function1 getFunctionDelegate() {
			return function;
		}

		@Override
		public final void onChanged(Object value) {
			function.invoke(value);
		}

		@Override
		public final boolean equals(Object o) {
			if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
				return false;
			}
			return Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate());
		}

		@Override
		public final int hashCode() {
			return function.hashCode();
		}
	}
}
