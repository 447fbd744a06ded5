package app.util;

/**
 * How the splash screen was started: a normal launch, or after a remote logout, when it waits for
 * the logout work to finish.
 */
public enum LaunchState {
    LAUNCH,
    WAIT_FOR_LOGOUT
}
