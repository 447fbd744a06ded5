/*
 * Keeps the fragment's left button enabled state in step with the view model's controller state.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeLeftButton(fragment: Epub3ControllerFragment)
{
    // Repeats are dropped, so true, true, false sets the button twice.
    LeftButtonFlow(
        source = fragment.viewModel.state
    ).distinctUntilChanged().collect(
        collector = LeftButtonSink(
            fragment = fragment
        )
    )
}
