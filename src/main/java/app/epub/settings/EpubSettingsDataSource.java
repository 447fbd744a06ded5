/*
 * Declares a settings source for EPUB reading, with one setter and one getter per option plus
 * getEpubSettings. Every setter takes one value and a Continuation and returns Object, which is
 * the form of a Kotlin suspend function: the call returns COROUTINE_SUSPENDED when it suspends and
 * its result otherwise.
 */
package app.epub.settings;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface EpubSettingsDataSource
{
    /**
     * Collecting the returned MappingFlow runs its upstream through a MappingCollector or a
     * ValueCollector, chosen by the flow's kind.
     */
    MappingFlow getEpubSettings();

    /**
     * Like the other setters, it resumes its Continuation with Unit, so the only useful outcome is
     * completion or a thrown failure.
     */
    Object setFontFamily(PageMode pageMode, Continuation<? super Unit> continuation);

    Object setBrightness(PageMode pageMode, Continuation<? super Unit> continuation);

    /**
     * Takes ContinuationImpl as its last argument instead of Continuation, as setLineSpacing does.
     */
    Object setFontSize(FontSize fontSize, ContinuationImpl continuation);

    Object setFontWeight(FontSize2 fontSize2, Continuation<? super Unit> continuation);

    Object setTextAlignment(AutoTurnInterval autoTurnInterval, Continuation<? super Unit> continuation);

    Object setLineSpacing(LineSpacing lineSpacing, ContinuationImpl continuation);

    Object setPageMarginAsync(PageMode pageMode, Continuation<? super Unit> continuation);

    Object setHyphenation(EpubBackground epubBackground, Continuation<? super Unit> continuation);

    Object setTextColor(FontFamily fontFamily, Continuation<? super Unit> continuation);

    Object setBackgroundColor(JumpMode jumpMode, Continuation<? super Unit> continuation);

    Object setEpubTheme(ChineseVariant chineseVariant, Continuation<? super Unit> continuation);

    /**
     * Takes a primitive boolean, so unlike the other setters it cannot be given null.
     */
    Object setNightMode(boolean enabled, Continuation<? super Unit> continuation);

    Object setPageTurnValue(ComicTurningMode comicTurningMode, Continuation<? super Unit> continuation);

    Object setPageTurnMode(WritingMode writingMode, Continuation<? super Unit> continuation);

    Object setPageMarginValue(ComicTurningMode comicTurningMode, Continuation<? super Unit> continuation);

    Object setScrollValue(Orientation orientation, Continuation<? super Unit> continuation);

    Object setScrollMode(TopicDisplay topicDisplay, Continuation<? super Unit> continuation);

    /**
     * The getters take no arguments and do not suspend: each returns its own value type directly,
     * not through a Continuation.
     */
    AutoTurnIntervalFlow getBackgroundColor();

    FontColorFlow getPageMargin();

    SpreadFlow getFontSize();

    FontFamilyFlow getBackgroundValue();

    ScrollModeFlow getHyphenation();

    VisibilityFlow getPageTurnMode();

    FontSizeFlow2 getTextColor();

    ScrollModeAltFlow getTextColorValue();

    LineSpacingFlow getLineSpacing();

    PassThroughFlow getBrightness();

    FontSizeFlow getScrollState();

    WritingModeFlow getNightMode();

    PageSpreadFlow getScrollMode();

    SpreadAltFlow getMarginValue();

    OrientationFlow getTextAlignment();

    PageDirectionFlow getFontWeight();

    PageModeFlow getFontFamily();
}
