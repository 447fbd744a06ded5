/*
 * Holds the reader's layout settings as observable fields and LiveData for the settings sheet, and
 * loads their starting values from a settings repository. Each setter that changes a setting sends
 * a Viewer.* script through viewerBridge, reports through viewerCallbacks.onSettingApplied and
 * writes the new value back to the repository. viewerBridge must therefore be assigned before
 * those setters run. Layout changes are announced through layoutChangeEvent, while reflowEvent and
 * backgroundColorEvent are not fired anywhere in this class.
 */
package viewer.settings;

import app.dispatch.EpubWebController;

import app.epub.contract.ReadingPosition;

import event.SingleLiveEvent;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.LayoutSettingRepositoryOldImp;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;

public final class LayoutSettingViewModel extends AndroidViewModel {
    /**
     * Static, so one value is shared by every instance and outlives each view model. It holds a
     * code that setBackgroundColorIndex maps from the stored index: 0 gives 3 and 3 gives 0, while
     * 1, 2 and 9 keep their value.
     */
    public static final ObservableInt backgroundColorIndex = new ObservableInt(0);
    public final ObservableBoolean isFirstPage = new ObservableBoolean(false);
    public final ObservableBoolean canDecreaseBrightness = new ObservableBoolean(false);
    public final ObservableBoolean canIncreaseBrightness = new ObservableBoolean(false);
    public final ObservableBoolean isPaginated = new ObservableBoolean(true);
    public final ObservableField<String> layoutType;
    public final ObservableInt layoutMode;
    /**
     * Static and reassigned from maxScreenBrightness by every constructor; it starts at 255, the
     * same fallback that method uses.
     */
    public static int maxBrightness = 255;
    /**
     * Field initialisers run before the constructor body, so the first instance starts at 255 / 2
     * = 127 whatever the device maximum is; later instances halve the value left by the previous
     * constructor.
     */
    public final ObservableInt brightness = new ObservableInt(maxBrightness / 2);
    public final MutableLiveData<Boolean> isBlackBackground;
    public final MutableLiveData<Boolean> isSingleLayout;
    public final MutableLiveData<Boolean> isRollLayout;
    public final MutableLiveData<Integer> currentPageIndex;
    public final SingleLiveEvent<Integer> backgroundColorEvent;
    public final SingleLiveEvent<Void> layoutChangeEvent;
    public final SingleLiveEvent<Void> reflowEvent;
    public final MutableLiveData<Boolean> isSideBySideLive;
    public final ReadingPosition settingsRepository;
    public final ObservableInt fontSize;
    public final ObservableField<String> nextType;
    public final ObservableInt backgroundColorIndexObservable;
    public final ObservableInt lineSpacing;
    public final ObservableBoolean isPageFlipMode;
    public boolean isNightMode;
    /**
     * Passed as the second argument of every setTextAppearance call here; setBackgroundColorIndex
     * overwrites it with the colour it is given.
     */
    public int backgroundColor;
    /**
     * Index into TextLevels.STYLES; stepThemeLevel keeps it within 0..6, and the two brightness
     * flags follow it.
     */
    public int themeLevel;
    public int savedThemeLevel;
    public boolean isFontChanged;
    /**
     * The colour, theme, font, line-spacing, next-type and layout-type methods and applySettings
     * call this without a null check.
     */
    public EpubWebController viewerBridge;
    /** Set once the layout settings have been applied after the first load (EpubViewerFragment.setLoading). */
    public boolean initialized;
    /** Whether the page script last reported a single-page layout (EpubViewerFragment.setProgress). */
    public boolean singleOnly;
    /** Set from the opened book's format once its info has loaded. */
    public final ObservableBoolean fixedLayout = new ObservableBoolean(false);
    /** The continuous-scroll setting; while on, a spread shows one page per screen. */
    public final ObservableBoolean continuousScroll = new ObservableBoolean(false);
    /** Whether the page is laid out and ready (EpubViewerFragment.setKeepScreenOn). */
    public final MutableLiveData<Boolean> layoutReady = new MutableLiveData<>();

    public LayoutSettingViewModel(Application application) {
        super(application);
        new ObservableBoolean(false);
        isBlackBackground = new MutableLiveData<>();
        isSingleLayout = new MutableLiveData<>(true);
        isRollLayout = new MutableLiveData<>(false);
        new MutableLiveData<>(false);
        currentPageIndex = new MutableLiveData<>(0);
        backgroundColorEvent = new SingleLiveEvent<>();
        layoutChangeEvent = new SingleLiveEvent<>();
        reflowEvent = new SingleLiveEvent<>();
        isSideBySideLive = new MutableLiveData<>(true);
        layoutType = new ObservableField<>("single");
        layoutMode = new ObservableInt(1);
        backgroundColor = Color.BLACK;
        isNightMode = false;
        isFontChanged = false;
        // Looks the repository up under the simple name of ReadingPosition, with
        // LayoutSettingRepositoryOldImp as the implementation class, and casts the result, so the
        // object returned must implement ReadingPosition.
        settingsRepository = (ReadingPosition) RepositoryProvider.init(application).getOrCreate(ReadingPosition.class.getSimpleName(), LayoutSettingRepositoryOldImp.class);
        fontSize = new ObservableInt(settingsRepository.getOffset());
        nextType = new ObservableField<>(settingsRepository.getLocator());
        backgroundColorIndexObservable = new ObservableInt(settingsRepository.getProgress());
        // The text colour goes with the stored background, as setBackgroundColorIndex gives it:
        // white on black (index 0), black on the others.
        backgroundColor = backgroundColorIndexObservable.get() == 0 ? Color.WHITE : Color.BLACK;
        lineSpacing = new ObservableInt(settingsRepository.getChapterIndex());
        themeLevel = settingsRepository.getTotal();
        savedThemeLevel = settingsRepository.getPageCount();
        // Page-flip mode is on only when the stored value is exactly 1; any other number, 0
        // included, reads as off.
        isPageFlipMode = new ObservableBoolean(settingsRepository.getPageIndex() == 1);

        // Updates the shared static maximum; the brightness field above was already initialised
        // from the earlier value.
        maxBrightness = maxScreenBrightness();
        // Same rule as in stepThemeLevel: decrease is offered above 0 and increase below 6, so a
        // stored 0 disables decrease and a stored 6 disables increase.
        canDecreaseBrightness.set(themeLevel > 0);
        canIncreaseBrightness.set(themeLevel < 6);

    }

    public static int maxScreenBrightness() {

        // 255 is used when the framework has no such integer resource (getIdentifier returns 0) or
        // when the lookup throws.
        int max = 255;
        try {
            Resources res = Resources.getSystem();
            int resId = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (resId != 0) max = res.getInteger(resId);

        } catch (Exception ignored) {

        }
        return max;
    }

    /**
     * colorIndex is stored and persisted for every value, but only 9, 0, 1, 2 and 3 reach the page
     * script; any other index changes the observable, backgroundColor and the repository with no
     * script call.
     */
    public final void setBackgroundColorIndex(int colorIndex, int color) {

        ObservableInt index = backgroundColorIndexObservable;
        index.set(colorIndex);
        backgroundColor = color;
        switch (colorIndex) {
            // Index 9 applies a background image instead of a colour, and always marks the
            // background as not black.
            case 9: {
                backgroundColorIndex.set(9);
                viewerBridge.setTextAppearance(TextLevels.STYLES[themeLevel], backgroundColor);
                System.currentTimeMillis();
                viewerBridge.runScript("Viewer.setBackgroundImage(\"paper1\")",null);
                System.currentTimeMillis();
                viewerBridge.viewerCallbacks.onSettingApplied(false);
                isBlackBackground.setValue(false);
                break;
            }
            case 0: {
                backgroundColorIndex.set(3);
                applyBackgroundColor(Color.BLACK);
                break;
            }
            case 1: {
                backgroundColorIndex.set(1);
                applyBackgroundColor(-264984);
                break;
            }
            case 2: {
                backgroundColorIndex.set(2);
                applyBackgroundColor(-1710619);
                break;
            }
            case 3: {
                backgroundColorIndex.set(0);
                applyBackgroundColor(Color.WHITE);
                break;
            }
        }
        // Persists the index just stored, not the static code set in the switch.
        settingsRepository.setPageCount(index.get());
    }

    /**
     * Sends the text appearance first, then the background as an RGB array with alpha dropped:
     * Color.WHITE becomes [255, 255, 255].
     */
    public final void applyBackgroundColor(int color) {

        viewerBridge.setTextAppearance(TextLevels.STYLES[themeLevel], backgroundColor);
        System.currentTimeMillis();
        viewerBridge.runScript("Viewer.setBackgroundColor(" + "[" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + "])",null);
        System.currentTimeMillis();
        viewerBridge.viewerCallbacks.onSettingApplied(false);
        // True only for Color.BLACK, the value applied for index 0.
        isBlackBackground.setValue(color == Color.BLACK);
    }

    public final void stepThemeLevel(boolean right) {

        // right lowers the level and the other direction raises it; the pre-decrement or
        // pre-increment result is assigned back, so each call moves by exactly one.
        themeLevel = right ? --themeLevel : ++themeLevel;
        // Clamps to 0..6: stepping right from 0 gives -1 and is reset to 0, and stepping left from
        // 6 gives 7 and is reset to 6.
        if (themeLevel >= 7) themeLevel = 6;
        else if (themeLevel < 0) themeLevel = 0;
        viewerBridge.setTextAppearance(TextLevels.STYLES[themeLevel], backgroundColor);
        int styleIndex = TextLevels.STYLES[themeLevel];
        // Saved only after clamping, so the repository never receives a value outside 0..6.
        settingsRepository.setPageIndex(themeLevel);
        canDecreaseBrightness.set(themeLevel > 0);
        canIncreaseBrightness.set(themeLevel < 6);
    }

    public final void setFontSize(int size) {

        ObservableInt fontSize = this.fontSize;
        // An unchanged size returns before any script, callback or write; unlike setLineSpacing,
        // the observable is updated only after the script has been sent.
        if (fontSize.get() == size) return;
        System.currentTimeMillis();
        viewerBridge.runScript("Viewer.setFont(" + size + ")", null);
        System.currentTimeMillis();
        // Font size and line spacing report true here, while the background and next-type changes
        // report false.
        viewerBridge.viewerCallbacks.onSettingApplied(true);
        fontSize.set(size);
        settingsRepository.setChapterIndex(size);
    }

    /**
     * Sends the stored text level, line spacing and page-turn type to the page script, as their
     * setters do one by one; the reader calls it once the book has loaded and after a resize.
     */
    public final void applySettings() {
        // Neither the font size nor the background script is resent here, and nothing is saved or
        // reported through onSettingApplied.
        viewerBridge.setTextAppearance(TextLevels.STYLES[themeLevel], backgroundColor);
        viewerBridge.runScript("Viewer.setLineSpacing(" + lineSpacing.get() + ")", null);
        viewerBridge.runScript("Viewer.setNextType(\"" + nextType.get() + "\")", null);
    }

    public final void setNextType(String value) {

        // The stored value is the receiver of equals, so nextType must hold a string; an equal
        // value skips the script, callback and write.
        if (!nextType.get().equals(value)) {
            nextType.set(value);
            System.currentTimeMillis();
            viewerBridge.runScript("Viewer.setNextType(\""+ value +"\")",null);
            System.currentTimeMillis();
            viewerBridge.viewerCallbacks.onSettingApplied(false);
            settingsRepository.setLocator(value);
        }
    }

    public final void setLineSpacing(int spacing) {

        ObservableInt lineSpacing = this.lineSpacing;
        if (lineSpacing.get() == spacing) return;
        lineSpacing.set(spacing);
        System.currentTimeMillis();
        viewerBridge.runScript("Viewer.setLineSpacing(" + spacing + ")", null);
        System.currentTimeMillis();
        viewerBridge.viewerCallbacks.onSettingApplied(true);
        settingsRepository.setOffset(spacing);
    }

    public final void setLayoutType(final String type) {

        // Returns with no change when the type is already current, or when side_by_side is asked
        // for while page-flip mode is on.
        if (layoutType.get().equals(type)) return;
        if (type.equals("side_by_side") && isPageFlipMode.get()) return;

        // Known types map to layoutMode 1, 2 and 3; an unknown string skips the switch but is
        // still stored and still fires layoutChangeEvent, without a bridge call.
        switch (type) {
            case "single": {
                layoutMode.set(1);
                viewerBridge.setLayoutMode("single");
                break;
            }
            case "side_by_side": {
                layoutMode.set(2);
                viewerBridge.setLayoutMode("side_by_side");
                break;
            }
            case "roll": {
                layoutMode.set(3);
                viewerBridge.setLayoutMode("roll");
                break;
            }
        }
        layoutType.set(type);
        // Fires once per actual change, after layoutType already holds the new value.
        layoutChangeEvent.setValue(null);
    }

    public final void toggleLayoutType() {

        // Chooses from the flags, not from the current type: paginated or page-flip mode gives
        // single, otherwise side_by_side. With the initial isPaginated of true it yields single,
        // and it neither calls the bridge nor fires layoutChangeEvent.
        if (isPaginated.get() || isPageFlipMode.get()) {
            isSideBySideLive.setValue(false);
            layoutMode.set(1);
            layoutType.set("single");
        } else {
            isSideBySideLive.setValue(true);
            layoutMode.set(2);
            layoutType.set("side_by_side");
        }

    }
}
