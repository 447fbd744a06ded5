/*
 * A Single source that posts one review event to the CMS for ReviewPromptManager and finishes
 * through SimpleResponseCallback.
 */
package app.dravevo;

import androidx.annotation.NonNull;

import java.util.Date;

import prefs.store.SecurePrefsStore;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class ReadingEventReporter implements SingleOnSubscribe {

    public final int eventType;
    public final ReviewPromptManager owner;

    public ReadingEventReporter(final ReviewPromptManager owner, final int mask) {
        this.owner = owner;
        this.eventType = mask;
    }

    @Override
    public void subscribe(@NonNull final SingleEmitter emitter) {
        // eventType 0 selects close_viewer, and any other value selects finish_reading.
        String event = eventType == 0
                ? owner.closeViewerEvent : owner.finishReadingEvent;

        SecurePrefsStore preferences = owner.preferences;
        // Joins two prefs with an underscore. For example, it gives 11_60 when neither
        // purchasedBooksCount nor intervalDays is stored.
        String logType = preferences.prefs.getInt("purchasedBooksCount", 11) + "_" + preferences.prefs.getInt("intervalDays", 60);
        String uid = owner.settings.getUserId();
        // The timestamp uses the manager's pattern yyyy-MM-dd'T'HH:mm:ss in the default time zone,
        // with no offset.
        String format = owner.dateFormat.format(new Date());

        owner.api.postEBookReviewEvent(uid, "android", event, logType, format)
                .enqueue(new SimpleResponseCallback(emitter));
    }
}
