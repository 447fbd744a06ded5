package viewer.settings;

/**
 * The text appearance that the viewer's script applies at each of LayoutSettingViewModel's seven
 * theme levels (0..6), by the level's index.
 */
public final class TextLevels {
    public static final int[] STYLES = {0, 1, 2, 3, 4, 5, 6};
}
