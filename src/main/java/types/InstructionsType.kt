package types

/**
 * Which first-use instructions the EPUB reader shows: those of fixed-layout or of reflowable books.
 */
enum class InstructionsType {
    FIXED_LAYOUT,
    REFLOW_ABLE,
}
