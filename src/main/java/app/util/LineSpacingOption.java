package app.util;

/**
 * The line spacing choices of the reader's layout settings, one for each LineSpacing level
 * (AppUtils.toLsType maps one onto the other).
 */
public enum LineSpacingOption {
    LS_11, LS_14, LS_15, LS_16, LS_17, LS_18, LS_19, LS_20, LS_21, LS_22, LS_23, LS_24, LS_25, LS_27, LS_30
}
