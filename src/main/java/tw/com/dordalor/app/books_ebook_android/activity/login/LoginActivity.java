/*
 * Shows the sign-in screen, or a no-network dialog when the device is offline at first creation.
 * The activity and LoginViewModel share a UiState of one-shot events: finish, go to splash, add
 * the login fragment, show a dialog and show a toast. Whoever sets an event calls publishState,
 * and setState acts on each pending one in a fixed order. Child fragments are hooked to observers
 * as they attach.
 */
package tw.com.dordalor.app.books_ebook_android.activity.login;

import app.fragment.base.ViewModelActivity;

import app.util.AppUtils;

import viewer.BookmarkEventObserver;
import viewer.ViewModelEventObserver;

import app.update.snackbar.UpdateSnackbars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.login.LoginFragment;
import app.dialog.TextDialogFragment;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class LoginActivity extends ViewModelActivity
{

    /**
     * Fragment tag used when the login fragment is added to R.id.container.
     */
    public static final String loginTag = LoginActivity.class.getSimpleName() + ".TAG_LOGIN";
    /*** MODEL. ***/
    public LoginViewModel viewModel;

    public static Intent createIntent(Context context) {
        Log.d("LoginActivity_createIntent", "LoginActivity_createIntent");
        return new Intent(context, LoginActivity.class);

    }
    @Override
    public final void onFragmentAttached ( Fragment fragment )
    {
        // Login fragments and text dialogs each get an observer bound to this activity when they
        // attach, which includes copies restored after recreation.
        if ( fragment instanceof LoginFragment)
        {
            LoginFragment loginFragment = ( LoginFragment ) fragment;
            loginFragment.observeState ( this, new ViewModelEventObserver ( 5, this ) );
        }
        else if ( fragment instanceof TextDialogFragment )
        {
            TextDialogFragment textDialogFragment = ( TextDialogFragment ) fragment;
            textDialogFragment.observeState ( this, new BookmarkEventObserver ( 1, this ) );
        }
    }

    @Override
    public final LoginViewModel getViewModel()
    {
        if ( viewModel == null )
        {
            ViewModelProvider viewModelProvider = new ViewModelProvider ( this );
            viewModel = viewModelProvider.get ( LoginViewModel.class );
        }
        return viewModel;
    }

    @Override
    public final void setState ( Object s )
    {
        LoginViewModel.UiState state = (LoginViewModel.UiState) s;

        // The events are independent. If finish and navigate-to-splash are both pending, both run:
        // finish first, then the splash start.
        if ( state.finishEvent.getContentForOwner ( this ) != null )
        {
            finish ();
        }

        Boolean forOwner = state.navigateToSplashEvent.getContentForOwner ( this );
        if (forOwner != null)
        {
            // Starts the splash screen without finishing this one; closing this screen needs its
            // own finishEvent.
            startActivity( SplashActivity.createIntent ( this ));
        }
        if ( state.showLoginFragmentEvent.getContentForOwner ( this ) != null )
        {
            LoginFragment loginFragment = new LoginFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager ();
            supportFragmentManager.beginTransaction()
                    .add( R.id.container, loginFragment, loginTag)
                    .commit ();
        }

        // A dialog's content arrives as a TextDialogVO and is turned into a fresh
        // TextDialogFragment each time.
        TextDialogVO textDialogVO = state.dialogEvent.getContentForOwner ( this );

        if ( textDialogVO != null )
        {
            TextDialogFragment textDialogFragment = TextDialogFragment.newInstance ( textDialogVO );
            textDialogFragment.show ( getSupportFragmentManager (), textDialogFragment.getTag() );
        }
        String toastMessage = state.toastEvent.getContentForOwner ( this );
        if ( toastMessage != null )
        {
            Toast.makeText ( this, toastMessage, Toast.LENGTH_LONG).show ();
        }
    }

    @Override
    public final void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        setContentView ( R.layout.activity_login );

        if ( getViewModel().contentRepository.isScreenSleepDisabled() )
        {
            Window window = getWindow ();
            window.addFlags ( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        }

        // Runs only on first creation, so rotation neither re-adds the login fragment nor repeats
        // the offline dialog.
        if ( savedInstanceState == null )
        {
            LoginViewModel viewModel = getViewModel ();
            // Connectivity is checked once, here. If the device is online, the login fragment is
            // queued; if offline, only the dialog is queued and no login fragment is added.
            if ( AppUtils.isNetworkConnected ( viewModel.getContext () ) )
            {
                ( (LoginViewModel.UiState) viewModel.getState () ).showLoginFragmentEvent.setContent ( Boolean.TRUE);
                viewModel.publishState ();
            }
            else
            {
                String message = viewModel.getContext().getString ( R.string.no_network_connection_error_message );
                // The dialog's action carries actionConfirmMessageKey, which lets the response to
                // this offline dialog be told apart from other dialogs.
                ActionVO actionVO = new ActionVO ( LoginViewModel.actionConfirmMessageKey, null, null, null);
                TextDialogVO textDialogVO = new TextDialogVO ( false, message, null, actionVO, null, true);
                ( (LoginViewModel.UiState) viewModel.getState () ).dialogEvent.setContent ( textDialogVO);
                viewModel.publishState ();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }
}
