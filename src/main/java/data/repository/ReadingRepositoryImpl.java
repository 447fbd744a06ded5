/*
 * Adapts an EpubSettingsDataSource to ReadingRepository. The constructor reads seventeen flows
 * from the data source and keeps them in fields that the getters return, while isLoggedInFlow asks
 * the data source again on every call. Each write method forwards its value and the caller's
 * continuation to one data-source setter and normalizes the result to Kotlin's suspend convention.
 */
package data.repository;

import app.epub.settings.EpubSettingsDataSource;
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

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReadingRepositoryImpl implements ReadingRepository {
    /**
     * Kept for the write methods and isLoggedInFlow; the cached flows below no longer need it
     * after construction.
     */
    public final EpubSettingsDataSource delegate;
    public final Flow<EpubBackground> annotationsFlow;
    public final Flow<JumpMode> highlightsFlow;
    public final Flow<PageMode> favoritesFlow;
    public final Flow<ComicTurningMode> bookmarksFlow;
    public final Flow<PageMode> collectionsFlow;
    public final Flow<TopicDisplay> libraryFlow;
    public final Flow<PageMode> labelsFlow;
    public final Flow<FontSize2> notesFlow;
    public final Flow<WritingMode> downloadsFlow;
    public final Flow<ChineseVariant> progressFlow;
    public final Flow<Orientation> syncFlow;
    public final Flow<AutoTurnInterval> sessionsFlow;
    public final Flow<ComicTurningMode> pagesFlow;
    public final Flow<ComicTurningMode> tocFlow;
    public final Flow<FontSize> statusFlow;
    public final Flow<FontFamily> profileFlow;
    public final Flow<LineSpacing> settingsFlow;

    public ReadingRepositoryImpl(EpubSettingsDataSource epubSettingsDataSource) {
        this.delegate = epubSettingsDataSource;
        // This constructor is where each getter's source is chosen. For example, getAnnotations()
        // yields the getPageMargin() flow and getBookmarks() yields the getFontFamily() flow.
        this.annotationsFlow = epubSettingsDataSource.getPageMargin();
        this.profileFlow = epubSettingsDataSource.getBackgroundValue();
        this.statusFlow = epubSettingsDataSource.getScrollState();
        this.highlightsFlow = epubSettingsDataSource.getFontWeight();
        this.settingsFlow = epubSettingsDataSource.getLineSpacing();
        this.favoritesFlow = epubSettingsDataSource.getScrollMode();
        this.syncFlow = epubSettingsDataSource.getTextAlignment();
        this.libraryFlow = epubSettingsDataSource.getPageTurnMode();
        this.sessionsFlow = epubSettingsDataSource.getBackgroundColor();
        this.progressFlow = epubSettingsDataSource.getBrightness();
        this.notesFlow = epubSettingsDataSource.getTextColor();
        this.tocFlow = epubSettingsDataSource.getHyphenation();
        this.bookmarksFlow = epubSettingsDataSource.getFontFamily();
        this.collectionsFlow = epubSettingsDataSource.getFontSize();
        this.pagesFlow = epubSettingsDataSource.getTextColorValue();
        this.labelsFlow = epubSettingsDataSource.getMarginValue();
        this.downloadsFlow = epubSettingsDataSource.getNightMode();
    }

    @Override
    public final Flow<ComicTurningMode> getBookmarks() {
        return this.bookmarksFlow;
    }

    @Override
    public final Flow<EpubBackground> getAnnotations() {
        return this.annotationsFlow;
    }

    @Override
    public final Object saveSettings(LineSpacing lineSpacing, ContinuationImpl continuation) {
        // The caller's continuation goes straight to the setter. If the setter suspends, the
        // marker is passed up and the caller later resumes with whatever the setter resumes with.
        // If the setter finishes at once, its value is dropped and Unit is returned.
        Object result = this.delegate.setLineSpacing(lineSpacing, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<LineSpacing> getSettingsFlow() {
        return this.settingsFlow;
    }

    @Override
    public final Object deleteBook(PageMode pageMode, Continuation<? super Unit> continuation) {
        // Same forwarding pattern as saveSettings, with setPageMarginAsync as the target.
        Object result = this.delegate.setPageMarginAsync(pageMode, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<ChineseVariant> getProgressFlow() {
        return this.progressFlow;
    }

    @Override
    public final Flow<WritingMode> getDownloadsFlow() {
        return this.downloadsFlow;
    }

    @Override
    public final Flow<TopicDisplay> getLibraryFlow() {
        return this.libraryFlow;
    }

    @Override
    public final Flow<Orientation> getSyncFlow() {
        return this.syncFlow;
    }

    @Override
    public final Flow<AutoTurnInterval> getReadingSessions() {
        return this.sessionsFlow;
    }

    @Override
    public final Flow<PageMode> getFavoritesFlow() {
        // Backed by collectionsFlow, the getFontSize() flow; the field named favoritesFlow is
        // returned by getCollectionsFlow() instead.
        return this.collectionsFlow;
    }

    @Override
    public final Object saveBookmark(JumpMode jumpMode, Continuation<? super Unit> continuation) {
        // Forwards to setBackgroundColor. The identity comparison works because
        // COROUTINE_SUSPENDED is a single enum constant.
        Object result = this.delegate.setBackgroundColor(jumpMode, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<JumpMode> getHighlightsFlow() {
        return this.highlightsFlow;
    }

    @Override
    public final Object saveSession(AutoTurnInterval autoTurnInterval, Continuation<? super Unit> continuation) {
        // The AutoTurnInterval is stored through setTextAlignment, while getReadingSessions
        // returns the separately cached getBackgroundColor() flow.
        Object result = this.delegate.setTextAlignment(autoTurnInterval, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<FontSize2> getNotesFlow() {
        return this.notesFlow;
    }

    @Override
    public final Flow<PageMode> getCollectionsFlow() {
        // Returns favoritesFlow, taken from getScrollMode(); this is the flow behind the
        // interface's getPageModeFlow() default.
        return this.favoritesFlow;
    }

    @Override
    public final Object setOfflineMode(boolean enabled, Continuation<? super Unit> continuation) {
        // The boolean is passed to setNightMode; the downloadsFlow getter holds the getNightMode()
        // flow from the same data source.
        Object result = this.delegate.setNightMode(enabled, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<ComicTurningMode> getTocFlow() {
        return this.tocFlow;
    }

    @Override
    public final Flow<Boolean> isLoggedInFlow() {
        // Not cached: each call returns what getEpubSettings() gives at that moment, unlike the
        // other getters, which return fields fixed at construction.
        return this.delegate.getEpubSettings();
    }

    @Override
    public final Object deleteCollection(PageMode pageMode, Continuation<? super Unit> continuation) {
        // Forwards to setFontFamily, with the same suspend handling as saveSettings.
        Object result = this.delegate.setFontFamily(pageMode, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateDownload(WritingMode writingMode, Continuation<? super Unit> continuation) {
        // WritingMode values are written through setPageTurnMode, and getLibraryFlow returns the
        // getPageTurnMode() flow.
        Object result = this.delegate.setPageTurnMode(writingMode, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object removeFavorite(PageMode pageMode, Continuation<? super Unit> continuation) {
        // Forwards to setBrightness; getProgressFlow() is the getter backed by getBrightness().
        Object result = this.delegate.setBrightness(pageMode, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<ComicTurningMode> getPagesFlow() {
        return this.pagesFlow;
    }

    @Override
    public final Flow<PageMode> getLabelsFlow() {
        return this.labelsFlow;
    }

    @Override
    public final Flow<FontSize> getStatusFlow() {
        return this.statusFlow;
    }

    @Override
    public final Object updateLibraryEntry(TopicDisplay topicDisplay, Continuation<? super Unit> continuation) {
        // Writes through setScrollMode, the source whose flow getCollectionsFlow() returns.
        Object result = this.delegate.setScrollMode(topicDisplay, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object saveDevice(FontSize fontSize, ContinuationImpl continuation) {
        // Declared with ContinuationImpl to match the interface. Forwards to setFontSize, whose
        // flow backs getFavoritesFlow().
        Object result = this.delegate.setFontSize(fontSize, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object saveAnnotation(EpubBackground epubBackground, Continuation<? super Unit> continuation) {
        // Forwards to setHyphenation; the getHyphenation() flow is served by getTocFlow().
        Object result = this.delegate.setHyphenation(epubBackground, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow<FontFamily> getProfileFlow() {
        return this.profileFlow;
    }

    @Override
    public final Object saveProfile(FontFamily fontFamily, Continuation<? super Unit> continuation) {
        // Forwards to setTextColor; getNotesFlow() serves the getTextColor() flow.
        Object result = this.delegate.setTextColor(fontFamily, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateSyncState(FontSize2 fontSize2, Continuation<? super Unit> continuation) {
        // Forwards to setFontWeight, whose flow is served by getHighlightsFlow() and therefore
        // also by getJumpModeFlow().
        Object result = this.delegate.setFontWeight(fontSize2, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object removeBookmark(ComicTurningMode comicTurningMode, Continuation<? super Unit> continuation) {
        // Forwards to setPageMarginValue. The suspend marker is passed up unchanged, and any other
        // result becomes Unit.
        Object result = this.delegate.setPageMarginValue(comicTurningMode, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object saveProgress(ChineseVariant chineseVariant, Continuation<? super Unit> continuation) {
        // Forwards to setEpubTheme, with the same suspend handling as the other writers.
        Object result = this.delegate.setEpubTheme(chineseVariant, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteBookmark(ComicTurningMode comicTurningMode, Continuation<? super Unit> continuation) {
        // Forwards to setPageTurnValue. removeBookmark takes the same ComicTurningMode type but
        // targets setPageMarginValue instead.
        Object result = this.delegate.setPageTurnValue(comicTurningMode, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object saveOffline(Orientation orientation, Continuation<? super Unit> continuation) {
        // Forwards to setScrollValue. If the setter suspends, the caller sees COROUTINE_SUSPENDED
        // and is resumed by the data source through its own continuation, not by this class.
        Object result = this.delegate.setScrollValue(orientation, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
