/*
 * Declares a reader-settings store. Each get method exposes one stored setting as a Kotlin Flow.
 * Each write method is a Kotlin suspend function as seen from Java, taking a trailing continuation
 * and returning Object. The four default methods give settings-screen names to existing getters
 * and add no logic of their own.
 */
package data.repository;

import app.notes.model.AutoTurnInterval;
import app.notes.model.ChineseVariant;
import app.notes.model.ComicTurningMode;
import app.notes.model.EpubBackground;
import app.notes.model.FontFamily;
import app.notes.model.FontSize;
import app.notes.model.FontSize2;
import app.notes.model.JumpMode;
import app.notes.model.LineSpacing;
import app.notes.model.Orientation;
import app.notes.model.PageMode;
import app.notes.model.TopicDisplay;
import app.notes.model.WritingMode;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ReadingRepository {
    Flow<EpubBackground> getAnnotations();

    Flow<FontFamily> getProfileFlow();

    Flow<LineSpacing> getSettingsFlow();

    Flow<FontSize> getStatusFlow();

    Flow<JumpMode> getHighlightsFlow();

    Flow<PageMode> getFavoritesFlow();

    Flow<ComicTurningMode> getBookmarks();

    Flow<PageMode> getCollectionsFlow();

    Flow<TopicDisplay> getLibraryFlow();

    Flow<PageMode> getLabelsFlow();

    Flow<FontSize2> getNotesFlow();

    Flow<WritingMode> getDownloadsFlow();

    Flow<ChineseVariant> getProgressFlow();

    Flow<Orientation> getSyncFlow();

    Flow<AutoTurnInterval> getReadingSessions();

    Flow<ComicTurningMode> getPagesFlow();

    Flow<ComicTurningMode> getTocFlow();

    /**
     * Yields Boolean values rather than one of the app.notes.model types the other getters use.
     */
    Flow<Boolean> isLoggedInFlow();

    /**
     * The stored jump mode, as the reader's settings screens read it.
     */
    default Flow<JumpMode> getJumpModeFlow() {
        return getHighlightsFlow();
    }

    /**
     * The reflowable page mode (single page or side by side, read from the epubPageMode key), as the
     * reader's settings screens read it.
     */
    default Flow<PageMode> getPageModeFlow() {
        return getCollectionsFlow();
    }

    /**
     * The stored screen orientation, as the reader's settings screens read it.
     */
    default Flow<Orientation> getOrientationFlow() {
        return getSyncFlow();
    }

    /**
     * Whether the topic (chapter title) is shown, as the reader's settings screens read it.
     */
    default Flow<TopicDisplay> getTopicDisplayFlow() {
        return getLibraryFlow();
    }

    /**
     * Writers follow the Kotlin suspend convention: an implementation returns COROUTINE_SUSPENDED
     * when it suspends and resumes the continuation later, and otherwise returns its result
     * directly.
     */
    Object removeFavorite(PageMode pageMode, Continuation<? super Unit> continuation);

    Object removeBookmark(ComicTurningMode comicTurningMode, Continuation<? super Unit> continuation);

    Object deleteBookmark(ComicTurningMode comicTurningMode, Continuation<? super Unit> continuation);

    Object saveProfile(FontFamily fontFamily, Continuation<? super Unit> continuation);

    Object saveAnnotation(EpubBackground epubBackground, Continuation<? super Unit> continuation);

    /**
     * This method and saveDevice take ContinuationImpl instead of Continuation, so implementations
     * must declare the same parameter type to override them.
     */
    Object saveSettings(LineSpacing lineSpacing, ContinuationImpl continuation);

    Object saveDevice(FontSize fontSize, ContinuationImpl continuation);

    Object saveBookmark(JumpMode jumpMode, Continuation<? super Unit> continuation);

    /**
     * The only writer that takes a primitive rather than a model value.
     */
    Object setOfflineMode(boolean enabled, Continuation<? super Unit> continuation);

    Object deleteCollection(PageMode pageMode, Continuation<? super Unit> continuation);

    Object deleteBook(PageMode pageMode, Continuation<? super Unit> continuation);

    Object updateLibraryEntry(TopicDisplay topicDisplay, Continuation<? super Unit> continuation);

    Object updateDownload(WritingMode writingMode, Continuation<? super Unit> continuation);

    Object saveProgress(ChineseVariant chineseVariant, Continuation<? super Unit> continuation);

    Object saveOffline(Orientation orientation, Continuation<? super Unit> continuation);

    Object updateSyncState(FontSize2 fontSize2, Continuation<? super Unit> continuation);

    /**
     * Like every writer, it returns Object so that the suspension marker and Unit can share one
     * return type.
     */
    Object saveSession(AutoTurnInterval autoTurnInterval, Continuation<? super Unit> continuation);
}
