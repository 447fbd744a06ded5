/*
 * Keeps the list and slider layout direction matching the view model's isRtl flag.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeRtl(fragment: Epub3ControllerFragment)
{
    // The sink runs only when the flag changes.
    RtlFlow(
        source = fragment.viewModel.state
    ).distinctUntilChanged().collect(
        collector = RtlSink(
            fragment = fragment
        )
    )
}
