/*
 * Applies each book format from the instructions flow to the tutorial panel. A non-null format
 * replaces whatever sits in the fourth fragment container with a new tutorial fragment under a
 * fixed tag. A null looks that tag up and removes the fragment if one is present.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.reader.ui.ViewerTutorialFragment
import app.util.BookFormat
import app.util.InstructionsSource
import kotlinx.coroutines.flow.FlowCollector

class Epub3ViewerInstructionsCollector(
    private val epub3ViewerActivity: Epub3ViewerActivity
) : FlowCollector<BookFormat?> {
    override suspend fun emit(value: BookFormat?) {
        epub3ViewerActivity.supportFragmentManager.beginTransaction().apply {

            value?.let {

                replace(
                    epub3ViewerActivity.binding.fragmentFour.id,
                    ViewerTutorialFragment.newInstance(
                        it,
                        InstructionsSource.VIEWER
                    ),
                    "Epub3ViewerActivity.TAG_INSTRUCTIONS_DISPLAY"
                )
            } ?: (
                    epub3ViewerActivity
                        .supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_INSTRUCTIONS_DISPLAY")
                            as ViewerTutorialFragment?
                    )?.let { remove(it) }
            // The commit runs in both cases, so a null with no tagged fragment commits an empty
            // transaction.
            commit()
        }
    }
}
