package settings

import app.notes.model.FontFamily
import app.util.FontOption

/**
 * The font button of the layout settings for a stored font family: the reverse of setFont, so
 * DEFAULT shows as HELVETICA.
 */
fun FontFamily.mapFontOption(): FontOption = when (this) {
    FontFamily.DEFAULT -> FontOption.HELVETICA
    FontFamily.HEI -> FontOption.HEI
    FontFamily.KAI -> FontOption.KAI
    FontFamily.MING -> FontOption.MING
}
