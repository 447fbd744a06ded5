/*
 * Shows the splash screen. It inflates the layout and starts the logo enter animation, whose end
 * is reported to SplashViewModel. It turns the view model's published SplashEvents into a loading
 * dialog, a text dialog or a toast. On save it writes the launch state back into the view model's
 * saved state, where a recreated view model reads it again.
 */
package splash;

import app.bridge.ComponentFactory;
import app.dialog.TextDialogFragment;
import app.dispatch.FragmentStateObserver;
import app.loading.dialog.LoadingDialogFragment;
import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * 啟動畫面<br>
 * splash screen
 */
public class SplashFragment extends ToastFragmentBase {
    /**
     * Fixed tag under which text dialogs are added to the child fragment manager.
     */
    public static final String tagTextDialog =
            ComponentFactory.concat(SplashFragment.class.getSimpleName(), ".TAG_TEXT_DIALOG");
    public SplashViewModel viewModel;

    @Override
    public final void onChildFragmentAttached(@NonNull Fragment f) {
        // Each text dialog attached as a child gets a state observer tied to this fragment, built
        // with code 6.
        if (f instanceof TextDialogFragment) {
            ((TextDialogFragment) f).observeState(this, new FragmentStateObserver(6, this));
        }
    }

    @NonNull
    @Override
    public final SplashViewModel getViewModel() {
        // Created on first use and cached. ViewModelProvider scoped to this fragment returns the
        // same instance across configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        }

        return viewModel;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void setState(Object state) {
        SplashViewModel.SplashEvents event = (SplashViewModel.SplashEvents) state;
        // Each event slot is read with this fragment as owner, and a null result means there is
        // nothing to show for that slot. The three checks are independent, so any mix of dialog,
        // text dialog and toast may appear in one call.
        StandardLoadingDialogConfigVO loadingConfig = event.loadingDialogEvent.getContentForOwner(this);

        if (loadingConfig != null) {
            LoadingDialogFragment dialog =
                    LoadingDialogFragment.newInstance(loadingConfig);
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }

        TextDialogVO textDialogConfig = event.textDialogEvent.getContentForOwner(this);

        if (textDialogConfig != null) {
            TextDialogFragment.newInstance(textDialogConfig)
                    .show(getChildFragmentManager(), tagTextDialog);
        }

        String message = event.messageEvent.getContentForOwner(this);

        if (message != null) {
            showToast(message);
        }
    }

    @Override
    public final void onSaveInstanceState(@Nullable Bundle savedInstanceState) {
        // Store the current launch state back into the saved state
        SplashViewModel viewModel = getViewModel();
        // Uses KEY_SPLASH_TASK, the same key the view model's constructor reads its launch state
        // from.
        viewModel.savedStateHandle.set(SplashViewModel.KEY_SPLASH_TASK, viewModel.launchState);
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView logoImage = view.findViewById(R.id.splashImage);

        SplashViewModel viewModel = getViewModel();
        // Loaded with the application from the view model. Its listener sets animationEnded and
        // asks the view model to check navigation.
        Animation logoImageAnimation = AnimationUtils.loadAnimation(viewModel.getApplication(), R.anim.splash_logo_enter);
        logoImageAnimation.setAnimationListener(new SplashAnimationListener(viewModel));
        logoImage.startAnimation(logoImageAnimation);
    }
}
