package app.notes.filter

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.notes.model.AnnotationType
import app.notes.model.BookSortOrder
import app.notes.model.ColorFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The implementation of [NoteListFilterSource] using a preferences [DataStore].
 * */
class NoteListFiltersLocalDataSourceImp(context: Context) : NoteListFilterSource {

    /**
     * Every setter and flow goes through this one instance, so a value saved by a setter reaches
     * the matching flow's collectors.
     */
    private val _dataStore = context.dataStore

    /**
     * edit runs as a read-modify-write transaction and suspends until the change is written. Only
     * this key is replaced, and the other filters are kept. A failed write throws to the caller,
     * and the stored value stays as it was.
     */
    override suspend fun setGeneralNoteListOrder(bookSortOrder: BookSortOrder) {
        _dataStore.edit { preferences ->
            preferences[generalOrderKey] = bookSortOrder.code
        }
    }

    override suspend fun setFixedLayoutNoteListOrder(bookSortOrder: BookSortOrder) {
        _dataStore.edit { preferences ->
            preferences[fixedLayoutOrderKey] = bookSortOrder.code
        }
    }

    override suspend fun setReflowAbleNoteListOrder(bookSortOrder: BookSortOrder) {
        _dataStore.edit { preferences ->
            preferences[reflowAbleOrderKey] = bookSortOrder.code
        }
    }

    override suspend fun setAudioNoteListOrder(bookSortOrder: BookSortOrder) {
        _dataStore.edit { preferences ->
            preferences[audioOrderKey] = bookSortOrder.code
        }
    }

    override suspend fun setVideoNoteListOrder(bookSortOrder: BookSortOrder) {
        _dataStore.edit { preferences ->
            preferences[videoOrderKey] = bookSortOrder.code
        }
    }

    /**
     * The color filter is stored per list kind just like the sort order, and reads back as ALL
     * until a color has been saved.
     */
    override suspend fun setGeneralNoteListColor(colorFilter: ColorFilter) {
        _dataStore.edit { preferences ->
            preferences[generalColorKey] = colorFilter.code
        }
    }

    override suspend fun setFixedLayoutNoteListColor(colorFilter: ColorFilter) {
        _dataStore.edit { preferences ->
            preferences[fixedLayoutColorKey] = colorFilter.code
        }
    }

    override suspend fun setReflowAbleNoteListColor(colorFilter: ColorFilter) {
        _dataStore.edit { preferences ->
            preferences[reflowAbleColorKey] = colorFilter.code
        }
    }

    override suspend fun setAudioNoteListColor(colorFilter: ColorFilter) {
        _dataStore.edit { preferences ->
            preferences[audioColorKey] = colorFilter.code
        }
    }

    override suspend fun setVideoNoteListColor(colorFilter: ColorFilter) {
        _dataStore.edit { preferences ->
            preferences[videoColorKey] = colorFilter.code
        }
    }

    /**
     * The fixed layout, reflowable, audio, video and search lists each keep their own note type
     * filter under separate keys, so setting one leaves the others as they are.
     */
    override suspend fun setFixedLayoutNoteListNoteType(noteTypeFilter: AnnotationType) {
        _dataStore.edit { preferences ->
            preferences[fixedLayoutNoteTypeKey] = noteTypeFilter.code
        }

    }

    override suspend fun setReflowAbleNoteListNoteType(noteTypeFilter: AnnotationType) {
        _dataStore.edit { preferences ->
            preferences[reflowAbleNoteTypeKey] = noteTypeFilter.code
        }
    }

    override suspend fun setAudioNoteListNoteType(noteTypeFilter: AnnotationType) {
        _dataStore.edit { preferences ->
            preferences[audioNoteTypeKey] = noteTypeFilter.code
        }
    }

    override suspend fun setVideoNoteListNoteType(noteTypeFilter: AnnotationType) {
        _dataStore.edit { preferences ->
            preferences[videoNoteTypeKey] = noteTypeFilter.code
        }
    }

    override suspend fun setSearchNoteListNoteType(noteTypeFilter: AnnotationType) {
        _dataStore.edit { preferences ->
            preferences[searchNoteTypeKey] = noteTypeFilter.code
        }
    }

    /**
     * The data flow emits the whole Preferences whenever any key in this store changes, and map
     * does not drop repeats. Collectors can therefore get the same order again after an unrelated
     * filter is saved.
     */
    override val generalOrderFlow: Flow<BookSortOrder> =
        _dataStore.data.map { it[generalOrderKey].toOrderFilter() }

    override val fixedLayoutOrderFlow: Flow<BookSortOrder> =
        _dataStore.data.map { it[fixedLayoutOrderKey].toOrderFilter() }

    override val reflowAbleOrderFlow: Flow<BookSortOrder> =
        _dataStore.data.map { it[reflowAbleOrderKey].toOrderFilter() }

    override val audioOrderFlow: Flow<BookSortOrder> =
        _dataStore.data.map { it[audioOrderKey].toOrderFilter() }

    override val videoOrderFlow: Flow<BookSortOrder> =
        _dataStore.data.map { it[videoOrderKey].toOrderFilter() }

    override val generalColorFlow: Flow<ColorFilter> =
        _dataStore.data.map { it[generalColorKey].toColorFilter() }

    override val fixedLayoutColorFlow: Flow<ColorFilter> =
        _dataStore.data.map { it[fixedLayoutColorKey].toColorFilter() }

    override val reflowAbleColorFlow: Flow<ColorFilter> =
        _dataStore.data.map { it[reflowAbleColorKey].toColorFilter() }

    override val audioColorFlow: Flow<ColorFilter> =
        _dataStore.data.map { it[audioColorKey].toColorFilter() }

    override val videoColorFlow: Flow<ColorFilter> =
        _dataStore.data.map { it[videoColorKey].toColorFilter() }

    /**
     * Unlike the order and color flows, which are built once at construction, these note type
     * flows are getters, so each access builds a new Flow over the same data. They emit the same
     * values either way.
     */
    override val fixedLayoutNoteTypeFlow: Flow<AnnotationType>
        get() = _dataStore.data.map { it[fixedLayoutNoteTypeKey].toNoteTypeFilter() }

    override val reflowAbleNoteTypeFlow: Flow<AnnotationType>
        get() = _dataStore.data.map { it[reflowAbleNoteTypeKey].toNoteTypeFilter() }

    override val audioNoteTypeFlow: Flow<AnnotationType>
        get() = _dataStore.data.map { it[audioNoteTypeKey].toNoteTypeFilter() }

    override val videoNoteTypeFlow: Flow<AnnotationType>
        get() = _dataStore.data.map { it[videoNoteTypeKey].toNoteTypeFilter() }

    override val searchNoteTypeFlow: Flow<AnnotationType>
        get() = _dataStore.data.map { it[searchNoteTypeKey].toNoteTypeFilter() }

    /**
     * Private extension to convert [Int]? that was retrieved from a [Preferences]
     * for filter (raw value from datastore) to known filter for this which
     * is the [BookSortOrder] which is [Enum]
     * */
    private fun Int?.toOrderFilter() = when (this) {
        // These literals must match the code each BookSortOrder is written with in the setters.
        // Any other stored number, and a key never written (null), reads back as UPDATE_TIME_DESC,
        // so changing a code in the enum silently resets saved choices.
        1000 -> BookSortOrder.BOOK_NAME
        2000 -> BookSortOrder.ORDER_IN_BOOK_ASC
        2500 -> BookSortOrder.ORDER_IN_BOOK_DESC
        3000 -> BookSortOrder.UPDATE_TIME_ASC
        else -> BookSortOrder.UPDATE_TIME_DESC
    }

    /**
     * Private extension to convert [Int]? that was retrieved from a [Preferences]
     * for filter (raw value from datastore) to known filter for this which
     * is the [ColorFilter] which is [Enum]
     * */
    private fun Int?.toColorFilter() = when (this) {
        // Must stay in step with ColorFilter.code as written by the setters. An absent key or an
        // unknown number maps to ALL.
        2000 -> ColorFilter.BLUE
        3000 -> ColorFilter.GREEN
        4000 -> ColorFilter.RED
        5000 -> ColorFilter.YELLOW
        else -> ColorFilter.ALL
    }

    /**
     * Private extension to convert [Int]? that was retrieved from a [Preferences]
     * for filter (raw value from datastore) to known filter for this which
     * is the [AnnotationType] which is [Enum]
     * */
    internal fun Int?.toNoteTypeFilter() = when (this) {
        // Must stay in step with AnnotationType.code as written by the setters. An absent key or
        // an unknown number maps to BOOKMARK.
        2000 -> AnnotationType.FEEDBACK
        3000 -> AnnotationType.HIGHLIGHT
        else -> AnnotationType.BOOKMARK
    }

    /**
     * The preferencesDataStore delegate keeps one DataStore per process for this file name. The
     * file name and the key strings below make up what is saved on disk, so renaming any of them
     * leaves earlier values unread and every reader falls back to its default.
     */
    internal companion object {
        /**
         * The datastore delegate, this is the extension property that makes us be able
         * to call [Context.dataStore] to initialize a [DataStore] for preferences.
         * */
        private val Context.dataStore
            by preferencesDataStore(name = "note_list_filters_a7404707e53d49a8a51d0a46d8e33d72")

        /**
         * [Preferences.Key] for getting the stored sort order for general notes, default for
         * this will be [BookSortOrder.UPDATE_TIME_DESC]
         * */
        private val generalOrderKey = intPreferencesKey(name = "generalNoteListOrder")

        /**
         * [Preferences.Key] for getting the stored sort order for fixed notes,
         * default for this will be [BookSortOrder.UPDATE_TIME_DESC]
         * */
        private val fixedLayoutOrderKey = intPreferencesKey("fixedLayoutNoteListOrder")

        /**
         * [Preferences.Key] for getting the stored sort order for reflow notes,
         * default for this will be [BookSortOrder.UPDATE_TIME_DESC]
         * */
        private val reflowAbleOrderKey = intPreferencesKey("reflowAbleNoteListOrder")

        /**
         * [Preferences.Key] for getting the stored sort order for audio notes,
         * default for this will be [BookSortOrder.UPDATE_TIME_DESC]
         * */
        private val audioOrderKey = intPreferencesKey("audioNoteListOrder")

        /**
         * [Preferences.Key] for getting the stored sort order for video notes,
         * default for this will be [BookSortOrder.UPDATE_TIME_DESC]
         * */
        private val videoOrderKey = intPreferencesKey("videoNoteListOrder")

        /**
         * [Preferences.Key] for getting the stored color filter for general notes,
         * default for this will be [ColorFilter.ALL]
         * */
        private val generalColorKey = intPreferencesKey("generalNoteListColor")

        /**
         * [Preferences.Key] for getting the stored color filter for fixed notes,
         * default for this will be [ColorFilter.ALL]
         * */
        private val fixedLayoutColorKey = intPreferencesKey("fixedLayoutNoteListColor")

        /**
         * [Preferences.Key] for getting the stored color filter for reflow notes,
         * default for this will be [ColorFilter.ALL]
         * */
        private val reflowAbleColorKey = intPreferencesKey("reflowAbleNoteListColor")

        /**
         * [Preferences.Key] for getting the stored color filter for audio notes,
         * default for this will be [ColorFilter.ALL]
         * */
        private val audioColorKey = intPreferencesKey("audioNoteListColor")

        /**
         * [Preferences.Key] for getting the stored color filter for video notes,
         * default for this will be [ColorFilter.ALL]
         * */
        private val videoColorKey = intPreferencesKey("videoNoteListColor")

        /**
         * [Preferences.Key] for getting the stored note type filter for fixed layout notes,
         * default for this will be [AnnotationType.BOOKMARK]
         * */
        internal val fixedLayoutNoteTypeKey = intPreferencesKey("fixedLayoutNoteListNoteType")

        /**
         * [Preferences.Key] for getting the stored note type filter for reflow notes,
         * default for this will be [AnnotationType.BOOKMARK]
         * */
        internal val reflowAbleNoteTypeKey = intPreferencesKey("reflowAbleNoteListNoteType")

        /**
         * [Preferences.Key] for getting the stored note type filter for audio notes,
         * default for this will be [AnnotationType.BOOKMARK]
         * */
        internal val audioNoteTypeKey = intPreferencesKey("audioNoteListNoteType")

        /**
         * [Preferences.Key] for getting the stored note type filter for video notes,
         * default for this will be [AnnotationType.BOOKMARK]
         * */
        private val videoNoteTypeKey = intPreferencesKey("videoNoteListNoteType")

        /**
         * [Preferences.Key] for getting the stored note type filter for note search,
         * default for this will be [AnnotationType.BOOKMARK]
         * */
        internal val searchNoteTypeKey = intPreferencesKey("searchNoteListNoteType")
    }
}
