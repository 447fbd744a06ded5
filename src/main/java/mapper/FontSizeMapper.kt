/*
 * Maps each stored font size to the layout settings option of the same point size, one branch per
 * constant. The when has no else branch, so adding a FontSize constant without a branch here stops
 * the build.
 */
package mapper

import app.notes.model.FontSize
import settings.FontSizeOption

/**
 * The font size choice of the layout settings for a stored font size.
 */
fun FontSize.mapFontSize(): FontSizeOption = when (this) {
    FontSize.PT_14 -> FontSizeOption.PT_14
    FontSize.PT_15 -> FontSizeOption.PT_15
    FontSize.PT_16 -> FontSizeOption.PT_16
    FontSize.PT_17 -> FontSizeOption.PT_17
    FontSize.PT_18 -> FontSizeOption.PT_18
    FontSize.PT_20 -> FontSizeOption.PT_20
    FontSize.PT_22 -> FontSizeOption.PT_22
    FontSize.PT_24 -> FontSizeOption.PT_24
    FontSize.PT_26 -> FontSizeOption.PT_26
    FontSize.PT_28 -> FontSizeOption.PT_28
    FontSize.PT_30 -> FontSizeOption.PT_30
    FontSize.PT_32 -> FontSizeOption.PT_32
    FontSize.PT_34 -> FontSizeOption.PT_34
}
