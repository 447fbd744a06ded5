package touchguard;

/**
 * Tap-jacking guard. MainApplication arms it when the app comes back to the foreground;
 * ViewModelActivity disarms it on the next touch, which it drops if the window is obscured.
 */
public final class TouchGuard {
    public static boolean armed;
}
