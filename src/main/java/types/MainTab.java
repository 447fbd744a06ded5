package types;

/**
 * The four tabs of the main screen's bottom navigation, in menu order. Kept in the main view
 * model's saved state, so it travels as a Serializable.
 */
public enum MainTab {
    BOOKCASE,
    HOME,
    NOTES,
    SETTINGS
}
