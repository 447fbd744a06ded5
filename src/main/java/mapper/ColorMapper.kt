package mapper

import app.notes.model.EpubBackground
import app.util.ColorOption
import support.util.InstallReferrerHelper

/**
 * The colour button of the layout settings for a stored background.
 */
fun EpubBackground.mapColor(): ColorOption = InstallReferrerHelper.mapColor(this)
