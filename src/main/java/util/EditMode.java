package util;

/**
 * What the read-list name dialog does: add a new read list, or edit (rename) an existing one.
 * ReadListNameFragment picks its title by ordinal, so the order matters.
 */
public enum EditMode {
    ADD,
    EDIT
}
