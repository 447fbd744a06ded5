/*
 * Keeps biometric and single-sign-on values in an encrypted preferences file, reached through a
 * lazily created shared instance. Each setter commits synchronously, so the value is stored when
 * the call returns. Each committed change reaches the registered listener, which pushes this store
 * into changes so subscribers can re-read it. The alias getters further down map other components'
 * names onto the same keys. Absent string keys read as "", except the bio token, which reads as
 * null.
 */
package prefs.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class BiometricPrefs extends SecurePrefsStore {

  /**
   * Starts out holding this store, so a new subscriber gets it at once; later emissions are the
   * same object, signalling only that something changed.
   */
  public final BehaviorSubject<BiometricPrefs> changes;

  public static BiometricPrefs instance;

  /**
   * Synchronized so that concurrent first calls build one store and register one listener; later
   * calls return the existing store and ignore their context.
   */
  public static synchronized BiometricPrefs getInstance(
      Context context
  ) {
    if (instance == null) {
      instance = new BiometricPrefs(context);
    }
    return instance;
  }

  public BiometricPrefs(final Context context) {
    super(context);
    changes = BehaviorSubject.createDefault(this);
    // Registered only after changes is assigned, because the listener reads that field on every
    // change.
    final BiometricPrefsListener listener = new BiometricPrefsListener(this);
    prefs.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.biometric_info";
  }

  public
  String
  getBioToken() {
    // Returns null rather than "" when no token is stored, unlike the SSO getters below.
    return prefs.getString("bioToken", null);
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setBioToken(
      final String value
  ) {
    // commit writes synchronously and blocks the calling thread until the value is stored; the
    // SuppressLint silences lint's advice to use apply.
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("bioToken", value);
    editor.commit();
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setFingerprintAndFaceIdentify(
      final Boolean value
  ) {
    final SharedPreferences.Editor editor = prefs.edit();
    // Boolean.TRUE.equals maps both null and false to false, so a null argument never fails on
    // unboxing.
    editor.putBoolean(
        "fingerprintAndFaceIdentify", Boolean.TRUE.equals(value)
    );
    editor.commit();
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setGraphicsIdentify(
      final Boolean value
  ) {
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(
        "graphicsIdentify", Boolean.TRUE.equals(value)
    );
    editor.commit();
  }

  public
  String
  getSsoLoginAccessToken() {
    // An absent key reads as an empty string, so callers cannot tell "never set" from "set to
    // empty".
    return prefs.getString("ssoLoginAccessToken", "");
  }

  public
  String
  getSsoLoginAccessTokenExpireTime() {
    return prefs.getString("ssoLoginAccessTokenExpireTime", "");
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setSsoLoginAccessToken(
      final String value
  ) {
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ssoLoginAccessToken", value);
    editor.commit();
  }


  public
  String
  getSsoAppType() {
    return prefs.getString("ssoAppType", "");
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setSsoAppType(
      final String value
  ) {
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ssoAppType", value);
    editor.commit();
  }

  public
  String
  getSsoLoginClientId() {
    return prefs.getString("ssoLoginClientId", "");
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setSsoLoginClientId(
      final String value
  ) {
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ssoLoginClientId", value);
    editor.commit();
  }

  public
  String
  getSsoDeviceId() {
    return prefs.getString("ssoDeviceId", "");
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setSsoDeviceId(
      final String value
  ) {
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ssoDeviceId", value);
    editor.commit();
  }

  public
  String
  getSsoGroupId() {
    return prefs.getString("ssoGroupId", "");
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setSsoGroupId(
      final String value
  ) {
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ssoGroupId", value);
    editor.commit();
  }

  public
  String
  getSsoMemberId() {
    return prefs.getString("ssoMemberId", "");
  }

  public
  String
  getSsoToken() {
    return prefs.getString("ssoToken", "");
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setSsoToken(
      final String value
  ) {
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ssoToken", value);
    editor.commit();
  }

  public
  String
  getSsoResponseTime() {
    return prefs.getString("ssoResponseTime", "");
  }

  @SuppressLint("ApplySharedPref")
  public
  void
  setSsoResponseTime(
      final String value
  ) {
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("ssoResponseTime", value);
    editor.commit();
  }

  // The names SSOContentProvider reads the account by when it publishes it to the sibling apps.

  public
  String
  getGroupId() {
    return getSsoGroupId();
  }

  public
  String
  getAccessToken() {
    return getSsoLoginAccessToken();
  }

  public
  String
  getAppType() {
    return getSsoAppType();
  }

  public
  String
  getClientId() {
    return getSsoLoginClientId();
  }

  public
  String
  getDeviceId() {
    return getSsoDeviceId();
  }

  public
  String
  getMemberId() {
    return getSsoMemberId();
  }

  public
  String
  getSsoTokenExpireTime() {
    // The SSO token's expiry is stored as the SSO response time.
    return getSsoResponseTime();
  }

  public
  String
  getAccessTokenExpireTime() {
    return getSsoLoginAccessTokenExpireTime();
  }

  // The names the user data update worker reads the SSO login by.

  public
  boolean
  isSsoLogin() {
    // Written as the text "true" or "false", like SSOContentProvider reads it.
    return "true".equals(prefs.getString("ssoLoginStatus", "false"));
  }

  /**
   * Reads the same "ssoLoginAccessToken" key as getAccessToken.
   */
  public
  String
  getSsoAccessToken() {
    return getSsoLoginAccessToken();
  }
}
