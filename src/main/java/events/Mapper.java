package events;

import io.reactivex.rxjava3.functions.Function;

/**
 * A mapping step of a reactive chain: CallbackAdapter's apply, which the bookcase hands to a
 * flat-map of the stored book (a Book to the Completable that saves its record).
 */
@SuppressWarnings("rawtypes")
public interface Mapper extends Function {
}
