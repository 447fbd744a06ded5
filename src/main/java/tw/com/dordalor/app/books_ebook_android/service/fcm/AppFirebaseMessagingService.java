/*
 * Handles Firebase Cloud Messaging callbacks. For a data message carrying message_content it shows
 * a system notification that opens a message deep link when tapped. The channel and builder are
 * created on first use, and the builder is kept in a field and reused for later messages. For a
 * new token it saves the token to preferences, then starts a device registration in the background
 * and ignores the result.
 */
package tw.com.dordalor.app.books_ebook_android.service.fcm;

import androidx.core.app.NotificationCompat;

import app.callbacks.NotificationChannelCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.dravevo.DeviceRegistrationTask;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;

import java.util.Map;


import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Predicate;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

	public NotificationCompat.Builder notificationBuilder;

	/**
	 * 背景執行提醒。
	 * @param remoteMessage RemoteMessage
	 */
	@Override
	public final void onMessageReceived(RemoteMessage remoteMessage) {
		Map<String, String> data = remoteMessage.getData();
		String messageContent = data.getOrDefault("message_content", null);
		// A message without message_content in its data payload shows nothing.
		if (messageContent == null) return;

		NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// 系統通知
		if (this.notificationBuilder == null) {
			Context context = getApplicationContext();
			// notification channel
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = NotificationChannelCompat.create(
						context.getString(R.string.notification_id_default),
						context.getString(R.string.notification_name_default));
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
						.createNotificationChannel(channel);
			}
			// notification builder
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					getApplicationContext(),
					getApplicationContext().getString(R.string.notification_id_default));
			builder.setSmallIcon(R.drawable.ic_logo_notification);
			this.notificationBuilder = builder;
		}

		// 推播內容
		this.notificationBuilder.setContentText(messageContent);
		// 設置PendingIntent（點擊通知後要進入的頁面）
		this.notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 589724613,
				new Intent(Intent.ACTION_VIEW,
						Uri.parse("readerapp://viewer.store.example/message")
				),
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
						? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT));
		// 點擊後移除通知
		this.notificationBuilder.setAutoCancel(true);
		this.notificationBuilder.setGroup(getString(R.string.notification_id_default));

		int notifyId = -610769452;
        // The id never changes, so a new message replaces the notification still on screen instead
        // of adding another one.
        manager.notify(notifyId, this.notificationBuilder.build());
	}

	/**
	 * 儲存新的推播 token 並回報裝置狀態。
	 */
	@Override
	public final void onNewToken(String token) {
		DeviceStatusProvider provider = (DeviceStatusProvider) ServiceLocator.getLanguageStore(this);
		android.content.SharedPreferences.Editor editor = provider.preferences.prefs.edit();
		editor.putString("firebaseToken", token);
		// commit writes synchronously, so the token is saved before the registration task starts.
		editor.commit();
		DeviceRegistrationTask task = new DeviceRegistrationTask(provider, true);
		// The task runs on the io scheduler and reports its result on the main thread.
		Completable registration = new CompletableCreate(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		Predicate anyError = Functions.alwaysTrue();
		// alwaysTrue turns every error into completion, so subscribe without an error callback
		// never reports a failure. The returned Disposable is not kept, so this code cannot cancel
		// the work.
		new CompletableOnErrorComplete(registration, anyError).subscribe();
	}
}
