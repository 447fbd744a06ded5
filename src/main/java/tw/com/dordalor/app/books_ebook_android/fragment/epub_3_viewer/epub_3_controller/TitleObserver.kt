/*
 * Feeds the view model's title into a LoadingTextSink.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeTitle(fragment: Epub3ControllerFragment)
{
    // Repeated equal titles, including repeated nulls, are dropped.
    TitleFlow(
        source = fragment.viewModel.state
    ).distinctUntilChanged().collect(
        collector = LoadingTextSink(
            fragment = fragment
        )
    )
}
