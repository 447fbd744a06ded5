/*
 * Hosts the single-sign-on login screen. On first creation it checks connectivity and publishes
 * either openLogin, which adds a LoginFragment, or a text dialog with the network-error message.
 * setState handles each filled field of SSOLoginState in turn: finishing, restarting the app at
 * the splash on a cleared task, adding the login fragment, showing a dialog or toasting. The login
 * fragment and dialog are observed through callbacks built around this activity.
 */
package tw.com.dordalor.app.books_ebook_android.activity.sso_login;

import app.fragment.base.ViewModelActivity;
import app.dispatch.ResultObserver;
import app.dispatch.SwitchObserver;
import app.bridge.ComponentFactory;
import app.dialog.TextDialogFragment;
import app.account.LoginFragment;
import app.dravevo.DeviceStatusProvider;
import app.update.snackbar.UpdateSnackbars;
import app.util.AppUtils;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class SSOLoginActivity extends ViewModelActivity {
    public static final String TAG = SSOLoginActivity.class.getSimpleName();

    /**
     * Fragment tag used when setState adds the LoginFragment.
     */
    public static final String TAG_SSO_LOGIN = ComponentFactory.concat(SSOLoginActivity.class.getSimpleName(),".TAG_SSO_LOGIN");

    public SSOLoginViewModel viewModel;

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        // Only LoginFragment and TextDialogFragment are wired; any other attached fragment is
        // ignored.
        if(fragment instanceof LoginFragment) {
            ((LoginFragment) fragment).observeState(this,new ResultObserver(5, this));
        }
        else if(fragment instanceof TextDialogFragment) {
            ((TextDialogFragment) fragment).observeState(this,new SwitchObserver(6, this));
        }
    }

    @Override
    public final SSOLoginViewModel getViewModel() {
        if(viewModel == null) viewModel = new ViewModelProvider(this).get(SSOLoginViewModel.class);
        return viewModel;
    }

    @Override
    public final void setState(Object state) {

        SSOLoginViewModel.SSOLoginState result = (SSOLoginViewModel.SSOLoginState) state;

        // finish() does not stop this method, so the later fields are still handled in the same
        // call; finish and startSplash can both fire at once.
        Boolean shouldFinish = result.finish.getContentForOwner(this);
        if (shouldFinish != null) {
            finish();
        }

        Boolean shouldStartSplash = result.startSplash.getContentForOwner(this);
        if (shouldStartSplash != null) {
            // createIntent clears the task, so the splash starts the launch flow again from
            // scratch.
            startActivity(SplashActivity.createIntent(this));
        }

        Boolean shouldOpenLogin = result.openLogin.getContentForOwner(this);
        if (shouldOpenLogin != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 1 = add operation
            transaction.add(R.id.fragmentContainer, new LoginFragment(), TAG_SSO_LOGIN);
            transaction.commit();
        }

        TextDialogVO textDialogVO = result.textDialog.getContentForOwner(this);
        if (textDialogVO != null) {
            TextDialogFragment dialog = TextDialogFragment.newInstance(textDialogVO);
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }

        String toast = result.toast.getContentForOwner(this);
        if (toast != null) {
            Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso_login);
        if(((DeviceStatusProvider) getViewModel().appSettings).isScreenSleepDisabled()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Guarded to first creation because the FragmentManager restores an added LoginFragment or
        // shown dialog after recreation.
        if(savedInstanceState == null) {
            SSOLoginViewModel viewModel = getViewModel();
            if (AppUtils.isNetworkConnected(viewModel.getContext())) {
                ((SSOLoginViewModel.SSOLoginState) viewModel.getState()).openLogin.setContent(true);
                viewModel.publishState();
            } else {
                String messageTarget = viewModel.getContext().getString(R.string.network_error);
                // The dialog's confirm action is identified by ACTION_CONFIRM_MESSAGE.
                ActionVO confirmTarget = new ActionVO(SSOLoginViewModel.ACTION_CONFIRM_MESSAGE,null, null, null);
                TextDialogVO textDialogTarget = new TextDialogVO(false,messageTarget,null,confirmTarget,null,true);
                ((SSOLoginViewModel.SSOLoginState) viewModel.getState()).textDialog.setContent(textDialogTarget);
                viewModel.publishState();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the downloaded-update snackbar can appear whenever the user
        // comes back to this screen.
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }
}
