package host;

import android.content.Intent;
import java.util.Map;
import org.robolectric.Robolectric;
import tw.com.dordalor.app.books_ebook_android.service.fcm.AppFirebaseMessagingService;

/**
 * A push message as Firebase Messaging delivers it: Google Play services hands the app's
 * messaging service a RECEIVE intent whose extras are the message's data payload, with its id and
 * sender, and the library passes a data message on to onMessageReceived.
 */
public final class PushMessage {
    private PushMessage() {
    }

    public static void deliver(Map<String, String> data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("google.message_id", "0:" + System.nanoTime());
        intent.putExtra("from", "/topics/news");
        data.forEach(intent::putExtra);
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().handleIntent(intent);
    }
}
