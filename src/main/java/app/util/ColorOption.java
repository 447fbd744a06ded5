package app.util;

/**
 * The background colour options of the reflowable EPUB reader's layout settings, one per colour
 * button. The order is relied on: InstallReferrerHelper.mapColor gives BLACK, BROWN and GREY for
 * the backgrounds of ordinal 0, 1 and 2.
 */
public enum ColorOption {
    BLACK,
    BROWN,
    GREY,
    WHITE
}
