package app.settings.ui;

// Lookup table for switches over SettingKind
public final class SettingsSwitchMap {
    /**
     * Indexed by SettingKind ordinal. Only ordinal 0 maps to 1, and every other kind stays 0.
     */
    public static final int[] $SwitchMap$app$settings$ui$SettingKind;

    static {
        int[] is = new int[SettingKind.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$settings$ui$SettingKind = is;
    }
}
