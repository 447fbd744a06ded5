/*
 * Writes three reading counts into a MutablePreferences edit: consecutive days, consecutive weeks
 * and books read this month, using values captured at construction. The lambda follows the
 * compiled suspend pattern. invoke calls create, which copies the captured counts into a new
 * instance holding the preferences argument, then runs invokeSuspend on that instance. Nothing is
 * read from the old entries, and the body never suspends.
 */
package app.data.privadex;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;



import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(c = "tw.com.dordalor.domain.repository.reading_record.PrivaDexDataStore$updatePrivaDexCounts$2", f = "PrivaDexDataStore.kt", l = {}, m = "invokeSuspend")
public final class UpdatePrivaDexCounts extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $consecutiveDays;
    public final int $consecutiveWeeks;
    public final int $monthlyBooksRead;
    // Set only by create, so the body needs an instance built there, as invoke provides.
    public Object preferences;

    public UpdatePrivaDexCounts(int consecutiveDays, int consecutiveWeeks, int monthlyBooksRead, Continuation<? super UpdatePrivaDexCounts> continuation) {
        super(2, (Continuation) continuation);
        this.$consecutiveDays = consecutiveDays;
        this.$consecutiveWeeks = consecutiveWeeks;
        this.$monthlyBooksRead = monthlyBooksRead;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((UpdatePrivaDexCounts) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> continuation) {
        UpdatePrivaDexCounts updatePrivaDexCounts = new UpdatePrivaDexCounts(this.$consecutiveDays, this.$consecutiveWeeks, this.$monthlyBooksRead, (Continuation) continuation);
        updatePrivaDexCounts.preferences = preferences;
        return (Continuation<Unit>) (Continuation) updatePrivaDexCounts;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure. invoke always passes Unit, so this
        // does not throw on that path.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Each set replaces the stored value outright, so a stored 4 becomes 2 if 2 was passed.
        mutablePreferences.set(PrivaDexDataStore.PreferenceKeys.consecutiveDaysKey, new Integer(this.$consecutiveDays));
        mutablePreferences.set(PrivaDexDataStore.PreferenceKeys.consecutiveWeeksKey, new Integer(this.$consecutiveWeeks));
        mutablePreferences.set(PrivaDexDataStore.PreferenceKeys.monthlyBooksReadKey, new Integer(this.$monthlyBooksRead));
        return Unit.INSTANCE;
    }
}
