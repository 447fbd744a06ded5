package conversion

import app.cms.CmsUtils
import app.notes.model.ChineseVariant
import app.util.TtsLanguage

/** The stored reading voice as the TTS service's language. */
fun ChineseVariant.toTtsLanguage(): TtsLanguage = CmsUtils.toLanguageVariant(this)
