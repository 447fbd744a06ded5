/*
 * Turns the fast-login toggle and a biometric result into SSO repository calls, and reports what
 * happens through LiveData fields that the fragment observes. toggleFastLogin and loginWithResult
 * first record the requested state. They then check connectivity and set networkError when the
 * device is offline. Each request carries a random UUID with its dashes removed as the request id,
 * a timestamp in TIME_FORMATTER_ACTION_TIME's format, the stored device id and an RSA-encrypted
 * value with line breaks stripped. The returned Completables are observed on the main thread. The
 * observers written here run updateBioState on completion and post the error message on failure.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.fast_login;

import app.fastlogin.FastLoginCallbacks;
import prefs.store.SystemInfoPrefs;
import app.dravevo.ServiceLocator;
import sso.SecurityUtils;
import app.sso.SsoApi;
import app.util.AppUtils;

import kotlin.text.StringsKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;




import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FastLoginViewModel extends ViewModel {
   /**
    * The fields are fixed-width and zero-padded, so comparing two of these strings gives the same
    * order as comparing their times. loginWithResult relies on this when it uses compareTo.
    */
   public static final SimpleDateFormat TIME_FORMATTER_ACTION_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);

   public final Application application;
   /**
    * Mirrors isSsoLoggedIn after each updateBioState.
    */
   public final MutableLiveData<Boolean> bioAvailable;
   public final SsoApi bioRepository;
   /**
    * Holds the value most recently passed to toggleFastLogin or loginWithResult.
    */
   public boolean bioEnabled;
   /**
    * Mirrors isBiometricsEnabled after each updateBioState.
    */
   public final MutableLiveData<Boolean> bioPrompt;
   public final MutableLiveData<String> errorMessage;
   /**
    * Holds the raw result most recently passed to loginWithResult. It starts as an empty string.
    */
   public String lastResult;
   /**
    * Set to TRUE whenever a request is skipped because there is no connection. Nothing in this
    * class sets it back to false.
    */
   public final MutableLiveData<Boolean> networkError;
   /** The strength (BiometricManager.Authenticators) the fragment checks with canAuthenticate when it is set. */
   public final MutableLiveData<Integer> authenticatorRequest = new MutableLiveData<>();
   /**
    * Stays null until the first request. Each request fetches it again with getInstance before
    * reading the device id.
    */
   public SystemInfoPrefs tokenStore;

   /**
    * Stores bioEnabled first, even when offline. Offline, it only raises networkError. Enabling
    * while SSO is logged in calls clearBiometrics, and disabling while biometrics is on
    * calls clearSsoSession; otherwise the device is unregistered (registerDevice).
    */
   public final void toggleFastLogin(boolean enabled) {
      this.bioEnabled = enabled;
      if (AppUtils.isNetworkConnected(this.application)) {
         SsoApi repository = this.bioRepository;
         if (enabled) {
            if (repository.isSsoLoggedIn()) {
               repository.clearBiometrics();
               return;
            }
         } else if (repository.isBiometricsEnabled()) {
            repository.clearSsoSession();
            return;
         }
         // Reached when enabling without an SSO login, or when disabling while biometrics are off.
         this.registerDevice();
      } else {
         this.networkError.setValue(Boolean.TRUE);
      }
   }

   /**
    * Performs no connectivity check of its own. toggleFastLogin checks before it calls this
    * method.
    */
   public final void registerDevice() {
      String nowDate = TIME_FORMATTER_ACTION_TIME.format(new Date());
      Application application = this.application;
      this.tokenStore = SystemInfoPrefs.getInstance(application);
      String requestId = UUID.randomUUID().toString();
      // A 36-character UUID with four dashes becomes a 32-character request id.
      Pattern pattern = Pattern.compile("-");
      Matcher matcher = pattern.matcher(requestId);
      requestId = matcher.replaceAll("");
      SystemInfoPrefs prefs = this.tokenStore;
      String deviceId = prefs.getDeviceId();
      SsoApi repository = this.bioRepository;
      // The stored refresh token is decrypted and then encrypted again with the RSA helpers. It is
      // sent in the form that rsaEncrypt produces.
      String encrypted = SecurityUtils.rsaEncrypt(application, SecurityUtils.rsaDecrypt(application, repository.getRefreshToken()));
      String token = encrypted.replace("\n", "");
      // Observing on the main thread lets the callbacks call LiveData.setValue, which has to run
      // on the main thread.
      repository.setBiometrics(requestId, nowDate, deviceId, token).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
         @Override
         public final void onComplete() {
            FastLoginViewModel.this.updateBioState();
         }

         @Override
         public final void onError(Throwable e) {
            FastLoginViewModel.this.errorMessage.setValue(e.getMessage());
         }

         @Override
         public final void onSubscribe(Disposable d) {
            // The subscription is not tracked.
         }
      });
   }

   /**
    * Both flags are read synchronously from the repository. Because setValue is used, this method
    * must run on the main thread.
    */
   public final void updateBioState() {
      this.bioPrompt.setValue(this.bioRepository.isBiometricsEnabled());
      this.bioAvailable.setValue(this.bioRepository.isSsoLoggedIn());
   }

   public FastLoginViewModel(Application application) {
      super();
      this.bioAvailable = new MutableLiveData<>();
      this.bioPrompt = new MutableLiveData<>();
      this.networkError = new MutableLiveData<>();
      this.errorMessage = new MutableLiveData<>();
      // Starts as an empty string, so lastResult is never null before the first login.
      this.lastResult = "";
      this.application = application;
      ServiceLocator.getBookRepository(application);
      this.bioRepository = ServiceLocator.getShelfStore(application);
   }

   /**
    * Either re-registers the device, when the time stored in getSsoGroupId has passed, or logs in
    * with the device using the encrypted result. When offline, it only sets networkError.
    */
   public final void loginWithResult(String result, boolean enabled) {
      DateFormat formatter = TIME_FORMATTER_ACTION_TIME;
      SsoApi repository = this.bioRepository;

      this.bioEnabled = enabled;
      this.lastResult = result;
      Application application = this.application;
      boolean connected = AppUtils.isNetworkConnected(application);
      if (!connected) {
         this.networkError.setValue(Boolean.TRUE);
      } else {
         this.tokenStore = SystemInfoPrefs.getInstance(application);
         String uuid = UUID.randomUUID().toString();
         Pattern pattern = Pattern.compile("-");
         Matcher matcher = pattern.matcher(uuid);
         String requestId = matcher.replaceAll("");
         SystemInfoPrefs prefs = this.tokenStore;
         String deviceId = prefs.getDeviceId();
         // The result itself is encrypted, unlike the refresh token, which is decrypted first.
         String encrypted = SecurityUtils.rsaEncrypt(application, result);
         String encodeBio = encrypted.replace("\n", "");

         // The device has to be registered again once the stored time has passed.
         boolean expired;
         try {
            expired = false;
            String currentTime = formatter.format(new Date());
            // The stored value is compared as a time string in the same format as currentTime.
            String groupId = repository.getSsoGroupId();
            boolean empty;
            if (groupId.length() == 0) {
               empty = true;
            } else {
               empty = false;
            }

            // The comparison runs character by character. A later current time compares greater
            // and marks the entry expired. An empty stored value never counts as expired.
            if (!empty && currentTime.compareTo(groupId) > 0) {
               expired = true;
            } else {
               expired = false;
            }
         } catch (Exception e) {
            // Any exception, such as a null stored value, counts as not expired, so the normal
            // device login runs.
            Log.e("time", "Exception: " + e.getMessage());
            expired = false;
         }

         if (expired) {
            // Connectivity is checked a second time before the re-registration request.
            connected = AppUtils.isNetworkConnected(application);
            if (!connected) {
               this.networkError.setValue(Boolean.TRUE);
               return;
            }

            String nowDate = formatter.format(new Date());
            this.tokenStore = SystemInfoPrefs.getInstance(application);
            // The re-registration builds a fresh request id, device id and timestamp instead of
            // reusing the ones built above.
            String newUuid = UUID.randomUUID().toString();
            Pattern newPattern = Pattern.compile("-");
            matcher = newPattern.matcher(newUuid);
            String newRequestId = matcher.replaceAll("");
            SystemInfoPrefs newPrefs = this.tokenStore;
            String newDeviceId = newPrefs.getDeviceId();
            String encryptedToken = SecurityUtils.rsaEncrypt(application, SecurityUtils.rsaDecrypt(application, repository.getRefreshToken()));
            String encodePhone = encryptedToken.replace("\n", "");
            // FastLoginCallbacks receives this view model and handles the registration result.
            FastLoginCallbacks callback = new FastLoginCallbacks(this);
            repository.registerDevice(newRequestId, nowDate, newDeviceId, encodePhone).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
         } else {
            String nowDate = formatter.format(new Date());
            if (repository != null) {
               FastLoginObserver loginObserver = new FastLoginObserver(this);
               // The enabled flag is passed through unchanged. FastLoginObserver then refreshes
               // state or posts the error.
               repository.loginWithDevice(requestId, nowDate, deviceId, encodeBio, enabled).observeOn(AndroidSchedulers.mainThread()).subscribe(loginObserver);
            }
         }
      }
   }
}
