package settings;

/**
 * The font size choices of the reader's layout settings, one for each FontSize level
 * (mapper.mapFontSize maps one onto the other).
 */
public enum FontSizeOption {
    PT_14, PT_15, PT_16, PT_17, PT_18, PT_20, PT_22, PT_24, PT_26, PT_28, PT_30, PT_32, PT_34
}
