package session;

/**
 * Process-wide foreground flag. MainApplication sets it when the first activity starts again after
 * all of them had stopped.
 */
public final class ForegroundState {
    public static boolean returnedToForeground;
}
