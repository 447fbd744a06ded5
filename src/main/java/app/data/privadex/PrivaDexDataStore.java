/*
 * Gives access to one Preferences DataStore. The store is built by the preferencesDataStore
 * delegate over a fixed file name, with no corruption handler, no migrations and its own scope on
 * the IO dispatcher. Each instance resolves the shared delegate against the given Context in its
 * constructor, passing the property reference from DataStoreHolder. PreferenceKeys names the six
 * entries stored there: three Integer counts and three Long values for today's reading.
 */
package app.data.privadex;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;



import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.core.Preferences;

import android.content.Context;

public final class PrivaDexDataStore {
    public static final DataStoreHolder dataStoreHolder = new DataStoreHolder();
    public final DataStore<Preferences> dataStore;
    /**
     * The SupervisorJob keeps one failed child of the store's scope from cancelling the rest of
     * it.
     */
    public static final ReadOnlyProperty dataStoreProperty = PreferenceDataStoreDelegateKt.preferencesDataStore("reading_record_datastore_469246de957c4807a41f446b70b86d42", null,
            context -> kotlin.collections.CollectionsKt.emptyList(),
            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));

    public static final class DataStoreHolder {
        public static final KProperty<Object>[] delegates = new KProperty[]{new PropertyReference1Impl(DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    }

    public static final class PreferenceKeys {
        public static final Preferences.Key<Integer> consecutiveDaysKey = new Preferences.Key<>("consecutive_reading_days");
        public static final Preferences.Key<Integer> consecutiveWeeksKey = new Preferences.Key<>("consecutive_reading_weeks");
        public static final Preferences.Key<Integer> monthlyBooksReadKey = new Preferences.Key<>("numberOfBooksReadThisMonth");
        public static final Preferences.Key<Long> readingGoalTodayKey = new Preferences.Key<>("reading_goal_today");
        public static final Preferences.Key<Long> readingTimeTodayKey = new Preferences.Key<>("reading_time_today");
        public static final Preferences.Key<Long> readingTimeUpdatedKey = new Preferences.Key<>("reading_time_updated_time");
    }

    public PrivaDexDataStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        KProperty<Object> property = DataStoreHolder.delegates[0];
        // The delegate builds the store on first access and returns that same instance afterwards,
        // so every PrivaDexDataStore object shares it.
        this.dataStore = (DataStore) dataStoreProperty.getValue(context, property);
    }
}
