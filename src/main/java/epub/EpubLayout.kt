package epub

/**
 * Layout of an EPUB book: fixed pages or reflowable text.
 */
enum class EpubLayout {
    FIXED_LAYOUT,
    REFLOW_ABLE,
}
