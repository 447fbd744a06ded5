/*
 * Read-only content provider that gives callers of its ssoData URI this app's stored
 * single-sign-on data. onCreate loads the SSO preferences into the static ssoInfo. query turns
 * them into a one-row MatrixCursor: the first column holds the data as a JSON array of one
 * SsoRecord, and the other columns hold each field on its own, plus the app name and a fixed
 * version code. insert, update and delete change nothing.
 */
package tw.com.dordalor.app.books_ebook_android.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import prefs.store.BiometricPrefs;

import common.SsoRecord;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import tw.com.dordalor.app.books_ebook_android.R;

public final class SSOContentProvider extends ContentProvider {
	public static final Uri contentUri = Uri.parse("content://" + "tw.com.dordalor.android.ebook.SSOContentProvider/ssoData");
	public static final String tableName = "ebook_app_user_sso_data";
	public static final String groupIdColumn = "SSO_group_id";
	public static final String accessTokenColumn = "sibling_access_token";
	public static final String appTypeColumn = "sibling_app_type";
	public static final String clientIdColumn = "sibling_client_id";
	public static final String deviceIdColumn = "sibling_device_id";
	public static final String memberIdColumn = "sibling_member_id";
	public static final String loginStatusColumn = "sibling_login_status";
	public static final String ssoTokenColumn = "sibling_sso_token";
	public static final String ssoTokenExpireColumn = "sibling_sso_token_expire_time";
	public static final String appNameColumn = "sibling_app_name";
	public static final String appVersionCodeColumn =  "sibling_app_version_code";
	public static final String accessTokenExpireColumn = "sibling_access_token_expire_time";

	// Maps the ssoData URI patterns to match code 1.
	public static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("tw.com.dordalor.android.ebook.SSOContentProvider", "ssoData", 1);
		uriMatcher.addURI("tw.com.dordalor.android.ebook.SSOContentProvider", "ssoData/*", 1);
	}

	/**
	 * Static, so all instances share it. It is null when onCreate had no Context, and then every
	 * SSO field in a returned row is null.
	 */
	public static BiometricPrefs ssoInfo;

	@Override
	public boolean onCreate() {
		Context context = getContext();
		if (context != null) {
			// Deletes any database file named ssoData before the preferences are read; the
			// provider itself holds data only through ssoInfo.
			context.deleteDatabase("ssoData");
		}
		ssoInfo = context != null ? BiometricPrefs.getInstance(context) : null;
		return true;
	}

	@Override
	public String getType(Uri uri) {
		Intrinsics.checkNotNullParameter(uri, "uri");

		int match;
		UriMatcher matcher;
		// Acts as an if: a match of 1 returns at once, so the loop never repeats. Any other
		// result, including NO_MATCH, falls through to the throw.
		for (Intrinsics.checkNotNull(matcher = uriMatcher), match = matcher.match(uri); match == 1; match = matcher.match(uri)) {
			return "vnd.android.cursor.dir/users";
		}

		throw new IllegalArgumentException("Unsupported URI: " + uri);
	}

	@Override
	public Cursor query(Uri uri,
	                   String[] projection, String selection,
	                   String[] selectionArgs, String sortOrder) {
		Intrinsics.checkNotNullParameter(uri, "uri");
		MatrixCursor cursor = null;
		// Only logs; the condition does not change which rows are returned.
		if ((selectionArgs != null) && (TextUtils.isEmpty(selection) || selectionArgs.length==0)){
			Log.d("SsoUtil", "into query() \u279c null");
		}
		if (uri.equals(contentUri)) {
			cursor = new MatrixCursor(new String[]{tableName, groupIdColumn, accessTokenColumn,
					appTypeColumn, clientIdColumn, deviceIdColumn, memberIdColumn, loginStatusColumn, ssoTokenColumn,
					ssoTokenExpireColumn, appNameColumn, appVersionCodeColumn, accessTokenExpireColumn});

			// A null or "" selection returns the full row with no further checks.
			if(TextUtils.isEmpty(selection)){
				MatrixCursor.RowBuilder row = cursor.newRow();
				String groupId = ssoInfo != null ? ssoInfo.getGroupId():null;
				String accessToken = ssoInfo != null ? ssoInfo.getAccessToken():null;
				String appType = ssoInfo != null ? ssoInfo.getAppType():null;
				String clientId = ssoInfo != null ? ssoInfo.getClientId():null;
				String deviceId = ssoInfo!=null ? ssoInfo.getDeviceId():null;
				String memberId = ssoInfo!=null ? ssoInfo.getMemberId():null;
				// Falls back to "false" when no login status was stored.
				String loginStatus = ssoInfo != null ? ssoInfo.prefs.getString("ssoLoginStatus", "false"):null;
				String ssoToken = ssoInfo != null ? ssoInfo.getSsoToken():null;
				String ssoExpireTime = ssoInfo != null ? ssoInfo.getSsoTokenExpireTime():null;
				String accessTokenExpireTime = ssoInfo != null ? ssoInfo.getAccessTokenExpireTime():null;

				SsoRecord ssoRecord = new SsoRecord(groupId,accessToken,appType,clientId,deviceId,
						memberId,loginStatus,ssoToken,ssoExpireTime,accessTokenExpireTime);

				// The array always has one element. The same record is also spread across the
				// columns below, so callers can read either form.
				String json = new Gson().toJson(new SsoRecord[]{ssoRecord});
				Log.i("debug", "json length= "+json.length());

				row.add(tableName, json);
				row.add(groupIdColumn, ssoRecord.getGroupId());
				row.add(accessTokenColumn, ssoRecord.getAccessToken());
				row.add(appTypeColumn, ssoRecord.getAppType());
				row.add(clientIdColumn, ssoRecord.getClientId());
				row.add(deviceIdColumn, ssoRecord.getDeviceId());
				row.add(memberIdColumn, ssoRecord.getMemberId());
				row.add(loginStatusColumn,ssoRecord.getLoginStatus());
				row.add(ssoTokenColumn, ssoRecord.getSsoToken());
				row.add(ssoTokenExpireColumn,ssoRecord.getSsoTokenExpireTime());
				row.add(appNameColumn, this.getContext().getResources().getString(R.string.app_name));
				// The version code column is the constant 259; it is not read from the package.
				row.add(appVersionCodeColumn, 259);
				row.add(accessTokenExpireColumn, ssoRecord.getAccessTokenExpireTime());
			}
			else if (selection != null && !TextUtils.isEmpty(selection) && (  StringsKt.contains(selection,memberIdColumn+" = ?", false) && selectionArgs != null)){ //自家memberId
				memberRow:
				{
					if (selectionArgs.length != 0) {
						// Compares the first argument with the stored member id, or with "" when
						// none is stored. For example, with no stored id, an argument of "" counts
						// as a match.
						if (Intrinsics.areEqual(selectionArgs[0], ((ssoInfo != null) ? ssoInfo.getMemberId() : null) != null ? ssoInfo.getMemberId() : "")) {
							MatrixCursor.RowBuilder row = cursor.newRow();
							String groupId = ssoInfo != null ? ssoInfo.getGroupId():null;
							String accessToken = ssoInfo != null ? ssoInfo.getAccessToken():null;
							String appType = ssoInfo != null ? ssoInfo.getAppType():null;
							String clientId = ssoInfo != null ? ssoInfo.getClientId():null;
							String deviceId = ssoInfo != null ? ssoInfo.getDeviceId():null;
							String memberId = ssoInfo != null ? ssoInfo.getMemberId():null;
							String loginStatus = ssoInfo != null ? ssoInfo.prefs.getString("ssoLoginStatus", "false"):null;
							String ssoToken = ssoInfo != null ? ssoInfo.getSsoToken():null;
							String ssoExpireTime = ssoInfo != null ? ssoInfo.getSsoTokenExpireTime():null;
							String accessTokenExpireTime = ssoInfo != null ? ssoInfo.getAccessTokenExpireTime():null;

							SsoRecord ssoRecord = new SsoRecord(groupId,accessToken,appType,clientId,deviceId,
									memberId,loginStatus,ssoToken,ssoExpireTime,accessTokenExpireTime);

							String json = new Gson().toJson(new SsoRecord[]{ssoRecord});
							Log.i("debug", "json length= "+json.length());

							row.add(tableName, json);
							row.add(groupIdColumn, ssoRecord.getGroupId());
							row.add(accessTokenColumn, ssoRecord.getAccessToken());
							row.add(appTypeColumn, ssoRecord.getAppType());
							row.add(clientIdColumn, ssoRecord.getClientId());
							row.add(deviceIdColumn, ssoRecord.getDeviceId());
							row.add(memberIdColumn, ssoRecord.getMemberId());
							row.add(loginStatusColumn,ssoRecord.getLoginStatus());
							row.add(ssoTokenColumn, ssoRecord.getSsoToken());
							row.add(ssoTokenExpireColumn, ssoRecord.getSsoTokenExpireTime());
							row.add(appNameColumn, this.getContext().getResources().getString(R.string.app_name));
							row.add(appVersionCodeColumn, 259);
							row.add(accessTokenExpireColumn, ssoRecord.getAccessTokenExpireTime());
							break memberRow;
						}
					}
					// 無參數或memberId不符
					MatrixCursor.RowBuilder row = cursor.newRow();
					String groupId = ssoInfo != null ? ssoInfo.getGroupId():null;
					String accessToken = ssoInfo != null ? ssoInfo.getAccessToken():null;
					String appType = ssoInfo != null ? ssoInfo.getAppType():null;
					String clientId = ssoInfo != null ? ssoInfo.getClientId():null;
					String deviceId = ssoInfo != null ? ssoInfo.getDeviceId():null;
					String memberId = ssoInfo != null ? ssoInfo.getMemberId():null;
					String loginStatus = ssoInfo != null ? ssoInfo.prefs.getString("ssoLoginStatus", "false"):null;
					String ssoToken = ssoInfo != null ? ssoInfo.getSsoToken():null;
					String ssoExpireTime = ssoInfo != null ? ssoInfo.getSsoTokenExpireTime():null;
					String accessTokenExpireTime = ssoInfo != null ? ssoInfo.getAccessTokenExpireTime():null;

					SsoRecord ssoRecord = new SsoRecord(groupId,accessToken,appType,clientId,deviceId,
							memberId,loginStatus,ssoToken,ssoExpireTime,accessTokenExpireTime);

					String json = new Gson().toJson(new SsoRecord[]{ssoRecord});
					Log.i("debug", "json length= "+json.length());

					row.add(tableName, json);

					row.add(tableName, json);
					row.add(groupIdColumn, ssoRecord.getGroupId());
					row.add(accessTokenColumn, ssoRecord.getAccessToken());
					row.add(appTypeColumn, ssoRecord.getAppType());
					row.add(clientIdColumn, ssoRecord.getClientId());
					row.add(deviceIdColumn, ssoRecord.getDeviceId());
					row.add(memberIdColumn, ssoRecord.getMemberId());
					row.add(loginStatusColumn,ssoRecord.getLoginStatus());
					row.add(ssoTokenColumn, ssoRecord.getSsoToken());
					row.add(ssoTokenExpireColumn, ssoRecord.getSsoTokenExpireTime());
					row.add(appNameColumn, this.getContext().getResources().getString(R.string.app_name));
					row.add(appVersionCodeColumn, 259);
					row.add(accessTokenExpireColumn, ssoRecord.getAccessTokenExpireTime());
				}
			}

		}

		Log.d("cursor", String.valueOf(cursor));

		return cursor;
	}

	@Override
	public int delete(Uri uri, String selection,String[] selectionArgs) {
		Intrinsics.checkNotNullParameter(uri, "uri");

		return 0;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Stores nothing and returns Uri.EMPTY whatever the values are.
		Intrinsics.checkNotNullParameter(uri, "uri");

		Uri empty = Uri.EMPTY;
		Intrinsics.checkNotNullExpressionValue(empty, "EMPTY");
		return empty;
	}

	@Override
	public int update(Uri uri,ContentValues values,
	                   String selection, String[] selectionArgs) {
		// Changes no rows and always returns 0.
		Intrinsics.checkNotNullParameter(uri, "uri");

		return 0;
	}
}
