package reader

/**
 * The read mode settings' page mode (the view model's State.pageMode), which the settings' toggle
 * listener sets as app.util.PageMode.
 */
typealias PageModeValue = app.util.PageMode
