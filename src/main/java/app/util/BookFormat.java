package app.util;

/**
 * The tutorials that the settings menu and the readers can show. ViewerTutorialViewModel picks
 * each one's pages by ordinal: 0 audio, 2 fixed-layout EPUB, 4 reflowable EPUB, 5 subscription,
 * 6 video, with the bookcase and reading-record tutorials at 1 and 3.
 */
public enum BookFormat {
    AUDIO,
    BOOKCASE,
    FIXED_LAYOUT,
    READING_RECORD,
    REFLOW_ABLE,
    SUBSCRIPTION,
    VIDEO
}
