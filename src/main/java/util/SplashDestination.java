package util;

/**
 * The screen the splash opens when it finishes: the main screen, the welcome screen, or, from a
 * deep link, the trial books, the free books or the notifications.
 */
public enum SplashDestination {
    MAIN,
    INTRODUCTION,
    TRIAL,
    FREE,
    NOTIFICATION
}
