package app.mediaviewer;

/**
 * What the media viewer plays after a chapter ends (ViewerStateListener): the next chapter, ending
 * the book after the last; the next chapter, wrapping to the first after the last; or the same
 * chapter again. The player screen shows each by its ordinal (MediaViewerFragment.bindPlayMode),
 * so the order is fixed.
 */
public enum PlayMode {
    Sequential,
    Loop,
    RepeatOne
}
