package app.notes.model;

/**
 * Whether the EPUB reader shows the topic (the chapter title) over the page.
 */
public enum TopicDisplay {
    VISIBLE,
    INVISIBLE
}
