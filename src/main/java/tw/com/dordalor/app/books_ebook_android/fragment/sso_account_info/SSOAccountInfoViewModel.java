/*
 * Builds the view model for the SSO account screen: it fetches the book repository from the
 * service locator, keeps the shelf store as its SsoApi repository, and writes the stored SSO
 * member, device, client, group and expiry values to the debug log. It also exposes loading and
 * message live data for the screen to observe.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.sso_account_info;

import prefs.store.BiometricPrefs;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sso.SsoApi;

import app.dravevo.ServiceLocator;

public final class SSOAccountInfoViewModel extends ViewModel {


    public final SsoApi repository;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public SSOAccountInfoViewModel(Application application) {
        ServiceLocator.getBookRepository(application);
        repository = ServiceLocator.getShelfStore(application);
        BiometricPrefs pref = BiometricPrefs.getInstance(application);
        // The null check skips all of the logging when no preferences instance is returned.
        if(pref != null) {
            Log.d("ssoMemberId", pref.getSsoMemberId());
            Log.d("ssoDeviceId", pref.getSsoDeviceId());
            Log.d("ssoClientId", pref.getSsoLoginClientId());
            Log.d("ssoGroupId", pref.getSsoGroupId());
            Log.d("ssoTokenExpireTime",pref.getSsoResponseTime());
            Log.d("ssoAccessTokenExpireTime", pref.getSsoLoginAccessTokenExpireTime());
        }
    }

}
