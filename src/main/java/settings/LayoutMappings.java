package settings;

/**
 * The layout mode that the page script's Viewer.init takes for each stored layout index of the
 * viewer settings (the page-flip setting, 1 when on): 0 scrolls ("roll", mode 3), 1 pages one
 * page at a time ("single", mode 1), the modes of LayoutSettingViewModel.setLayoutType.
 */
public final class LayoutMappings {
    public static final int[] layoutModes = {3, 1};
}
