package app.notes.model;

/**
 * The EPUB reader's font sizes in points, from PT_14 (the smallest) to PT_34 (the largest); the
 * increase and decrease use cases step through them in this order.
 */
public enum FontSize {
    PT_14, PT_15, PT_16, PT_17, PT_18, PT_20, PT_22, PT_24, PT_26, PT_28, PT_30, PT_32, PT_34
}
