package epub

import app.epub.IsMaxEpubFontSizeSetFlow
import app.epub.IsMaxEpubLineSpacingSetFlow
import app.epub.IsMinEpubFontSizeSetFlow
import app.notes.model.FontSize
import app.notes.model.LineSpacing
import kotlinx.coroutines.flow.Flow

/**
 * Whether each stored font size is the largest the increase use case allows.
 */
fun Flow<FontSize>.mapIsMaxFontSizeReached(): Flow<Boolean> = IsMaxEpubFontSizeSetFlow(this)

/**
 * Whether each stored font size is the smallest the decrease use case allows.
 */
fun Flow<FontSize>.mapIsMinFontSizeReached(): Flow<Boolean> = IsMinEpubFontSizeSetFlow(this)

/**
 * Whether each stored line spacing is the widest the increase use case allows.
 */
fun Flow<LineSpacing>.mapIsMaxLinespacingReached(): Flow<Boolean> = IsMaxEpubLineSpacingSetFlow(this)
