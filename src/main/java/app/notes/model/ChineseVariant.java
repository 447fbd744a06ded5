package app.notes.model;

/**
 * The reading voice stored in the EPUB settings. CmsUtils.toLanguageVariant maps it by ordinal to
 * the TTS service's TtsLanguage, so the order of the constants is fixed.
 */
public enum ChineseVariant {
    CANTONESE,
    DEFAULT,
    TRADITIONAL_CHINESE
}
