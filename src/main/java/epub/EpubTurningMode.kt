package epub

/**
 * How the pages of a fixed-layout book are turned: one page at a time (PAGE), or by scrolling
 * with inertia (INERTIAL), where the reader shows the scroll hint instead of page directions.
 */
enum class EpubTurningMode {
    PAGE,
    INERTIAL,
}
