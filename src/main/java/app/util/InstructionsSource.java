package app.util;

/**
 * Where the viewer tutorial was opened from: the settings' instructions page, the e-book viewer,
 * or the media viewer. The tutorial takes the top insets only inside a viewer.
 */
public enum InstructionsSource {
    SETTING,
    VIEWER,
    MEDIA_VIEWER
}
