package state;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * One value of the player's state that observers follow: a new observer gets the current value
 * first, then every value set after it. clear ends the stream when the player is released.
 */
public final class StateHolder<T> extends Observable<T> {
    private final BehaviorSubject<T> subject;

    private StateHolder(BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    /** A holder whose current value is initialValue. */
    public static <T> StateHolder<T> of(T initialValue) {
        return new StateHolder<>(BehaviorSubject.createDefault(initialValue));
    }

    /** The current value (null after clear). */
    public T getValue() {
        return subject.getValue();
    }

    /** The same as getValue, as the reader's click handler calls it. */
    public T get() {
        return getValue();
    }

    public void set(T value) {
        subject.onNext(value);
    }

    /** Completes every observer; later values are not delivered. */
    public void clear() {
        subject.onComplete();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
