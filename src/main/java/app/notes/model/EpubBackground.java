package app.notes.model;

/**
 * The page background of the reflowable EPUB reader, stored in the EPUB settings. The order is
 * relied on: InstallReferrerHelper.mapColor maps ordinals 0, 1 and 2 to the black, brown and grey
 * colour options and any other to white.
 */
public enum EpubBackground {
    BLACK,
    BROWN,
    GREY,
    WHITE
}
