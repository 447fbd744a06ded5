/*
 * Reacts to end-drawer content changes by driving the side drawer, the app bar and three panel
 * fragments held by the activity. A non-null value opens the end drawer and then picks a panel.
 * Each handled case commits one transaction that shows exactly one of the search, book-info and
 * note-list fragments and hides the other two, and it either sets the app bar title or hides the
 * bar. A null value closes the drawer and hides all three panels.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import android.view.View
import androidx.core.view.GravityCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.R

class Epub3ViewerTopBarCollector(
    private val coroutineScope: CoroutineScope,
    val epub3ViewerActivity: Epub3ViewerActivity
) : FlowCollector<Epub3ViewerActivityViewModel.State.EndDrawerContent?> {


    override suspend fun emit(value: Epub3ViewerActivityViewModel.State.EndDrawerContent?) {
        with(epub3ViewerActivity.binding) {

            // The outer when reaches its null branch only for a null value. For a non-null value,
            // let returns the inner when's result, which is never null. For example, BOOK_INFO
            // yields the Int returned by commit() and falls through to else.
            when (value?.let {
                // The drawer opens before the mode is examined, so a mode that lands in the inner
                // else still leaves the drawer open.
                drawerLayout.openDrawer(GravityCompat.END)


                when (it) {

                    Epub3ViewerActivityViewModel.State.EndDrawerContent.BOOK_INFO -> {
                        appBarLayout.apply {
                            // The title is set before the bar is made visible. CONTENT_SEARCH only
                            // hides the bar, so the title keeps whatever the last mode set.
                            this.titleView.text = epub3ViewerActivity.getString(R.string.dictionary_viewer_title_bar)
                            this.visibility = View.VISIBLE
                        }

                        // Each branch names all three fragments, so the visible panel does not
                        // depend on the previous mode. For example, switching from NOTE_LIST to
                        // BOOK_INFO hides the note list here.
                        val dictionaryFragmentTransaction =
                            epub3ViewerActivity.supportFragmentManager.beginTransaction()
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.contentSearchFragment
                        )
                        dictionaryFragmentTransaction.show(
                            epub3ViewerActivity.bookInfoFragment
                        )
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.noteListFragment
                        )
                        // commit() schedules the transaction instead of running it at once, so the
                        // panels switch on a later pass of the main thread.
                        dictionaryFragmentTransaction.commit()

                    }

                    Epub3ViewerActivityViewModel.State.EndDrawerContent.CONTENT_SEARCH -> {
                        appBarLayout.apply {
                            this.visibility = View.GONE
                        }

                        val searchFragmentTransaction =
                            epub3ViewerActivity.supportFragmentManager.beginTransaction()
                        searchFragmentTransaction.show(
                            epub3ViewerActivity.contentSearchFragment
                        )
                        searchFragmentTransaction.hide(
                            epub3ViewerActivity.bookInfoFragment
                        )
                        searchFragmentTransaction.hide(
                            epub3ViewerActivity.noteListFragment
                        )
                        searchFragmentTransaction.commit()
                    }

                    Epub3ViewerActivityViewModel.State.EndDrawerContent.NOTE_LIST -> {
                        appBarLayout.apply {
                            this.titleView.text =
                                epub3ViewerActivity.getString(R.string.notes_title_bar)
                            this.visibility = View.VISIBLE
                        }

                        val dictionaryFragmentTransaction =
                            epub3ViewerActivity.supportFragmentManager.beginTransaction()
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.contentSearchFragment
                        )
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.bookInfoFragment
                        )
                        dictionaryFragmentTransaction.show(
                            epub3ViewerActivity.noteListFragment
                        )
                        dictionaryFragmentTransaction.commit()
                    }

                    // Other modes leave the panels as they are.
                    else -> {}
                }
            })
            {
                // No mode: close the side drawer and hide every panel.
                null -> {
                    // The fragments are hidden, not removed, so the same instances stay attached
                    // and are shown again when a mode is next chosen.
                    drawerLayout.closeDrawer(GravityCompat.END)

                    val mainTransaction = epub3ViewerActivity.supportFragmentManager.beginTransaction()
                    mainTransaction.hide(
                        epub3ViewerActivity.contentSearchFragment
                    )
                    mainTransaction.hide(
                        epub3ViewerActivity.bookInfoFragment
                    )
                    mainTransaction.hide(
                        epub3ViewerActivity.noteListFragment
                    )
                    mainTransaction.commit()
                }
                else -> Unit
            }
        }

    }

}
