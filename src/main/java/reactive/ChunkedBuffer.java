/*
 * An append-only buffer made of linked 5-slot arrays. Slots 0–3 hold entries and slot 4 points to
 * the next chunk. replayTo walks the chunks in order and stops at the first empty slot or terminal
 * marker.
 */
package reactive;

import streams.Subscriber;

public final class ChunkedBuffer<T> {

    public final Object[] first;

    /**
     * Counts only the entries in the tail chunk, from 0 to 4.
     */
    public int size;

    public Object[] tail;

    public ChunkedBuffer() {
        first = new Object[5];
        tail = first;
    }

    @SuppressWarnings("unchecked")
    public <U> boolean replayTo(Subscriber<? super U> subscriber) {
        Object[] a = first;
        while (true) {
            if (a == null) {
                break;
            }

            for (int i = 0; i < 4; i++) {
                Object o = a[i];
                if (o == null) {
                    break;
                } else
                if (o == NotificationLite.COMPLETE) {
                    subscriber.onComplete();
                    return true;
                } else
                if (o instanceof NotificationLite.ErrorNotification) {
                    subscriber.onError((Throwable)(((NotificationLite.ErrorNotification)o).error));
                    return true;
                } else if (o instanceof NotificationLite.SubscriptionNotification) {
                    subscriber.onSubscribe(((NotificationLite.SubscriptionNotification)o).subscription);
                } else {
                    subscriber.onNext((U)o);
                }
            }

            // Slot 4 holds the next chunk, or null at the tail, which ends the walk.
            a = (Object[])a[4];
        }

        return false;
    }

    /**
     * Example: after 4 adds size is 4. The fifth add links a new chunk into tail[4], writes at
     * index 0 and sets size to 1.
     */
    public void add(T element) {
        int s = size;
        if (s == 4) {
            Object[] a = new Object[5];
            tail[4] = a;
            tail = a;
            s = 0;
        }
        tail[s] = element;
        size = s + 1;

    }
}
