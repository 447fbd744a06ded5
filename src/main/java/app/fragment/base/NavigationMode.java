package app.fragment.base;

/**
 * The system navigation bar's mode, in the order of the values of the secure setting
 * "navigation_mode": 0 three buttons, 1 two buttons, 2 gesture navigation.
 */
public enum NavigationMode {
    THREE_BUTTON,
    TWO_BUTTON,
    GESTURE
}
