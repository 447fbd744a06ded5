/*
 * Builds once, at class load, an int array with one slot per SettingKind constant; slot 0 is set
 * to 1, and every other slot stays 0.
 */
package app.settings.ui;

// Lookup table for switches over SettingKind
public final class SettingsSwitchMap {
    public static final int[] SETTING_KIND_CASES;

    static {
        int[] cases = new int[SettingKind.values().length];
        try {
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        SETTING_KIND_CASES = cases;
    }
}
