package app.notes.model;

/**
 * Whether the EPUB reader shows the topic (the chapter title) over the page. The order is relied
 * on: the EPUB settings store ordinal 0 (INVISIBLE) as 1000, the code read back as hidden.
 */
public enum TopicDisplay {
    INVISIBLE,
    VISIBLE
}
