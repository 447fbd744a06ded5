/*
 * Drives list scrolling from the view model's position.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observePosition(fragment: Epub3ControllerFragment)
{
    // Positions 3, 3, null, 3 reach the sink as 3, null, 3.
    PositionFlow(
        source = fragment.viewModel.state
    ).distinctUntilChanged().collect(
        collector = ScrollPositionSink(
            fragment = fragment
        )
    )
}
