package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import android.view.View
import androidx.core.view.GravityCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.R

/**
 * Opens the side drawer and shows the panel that fits each UI mode. A null mode closes the drawer
 * and hides all three panels.
 */
class Epub3ViewerTopBarCollector(
    private val coroutineScope: CoroutineScope,
    val epub3ViewerActivity: Epub3ViewerActivity
) : FlowCollector<Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode?> {


    override suspend fun emit(value: Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode?) {
        with(epub3ViewerActivity.binding) {

            // For a non-null mode, the let block does the work and its Unit result matches no
            // branch below. For null, let is skipped and only the null branch runs.
            when (value?.let {
                // Opened for every non-null mode, including modes that leave the panels unchanged.
                drawerLayout.openDrawer(GravityCompat.END)


                when (it) {

                    Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode.DICTIONARY -> {
                        appBarLayout.apply {
                            this.title = epub3ViewerActivity.getString(R.string.dictionary_viewer_title_bar)
                            this.visibility = View.VISIBLE
                        }

                        // Only the book info panel stays visible in this mode; the search and note
                        // list panels are hidden.
                        val dictionaryFragmentTransaction =
                            epub3ViewerActivity.supportFragmentManager.beginTransaction()
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.getContentSearchFragment()
                        )
                        dictionaryFragmentTransaction.show(
                            epub3ViewerActivity.getBookInfoFragment()
                        )
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.getNoteListFragment()
                        )
                        // commit() schedules the change instead of applying it at once, and it
                        // throws if the activity state has already been saved.
                        dictionaryFragmentTransaction.commit()

                    }

                    Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode.SEARCH -> {
                        appBarLayout.apply {
                            // The bar is hidden here, so its title keeps whatever the previous
                            // mode set.
                            this.visibility = View.GONE
                        }

                        val searchFragmentTransaction =
                            epub3ViewerActivity.supportFragmentManager.beginTransaction()
                        searchFragmentTransaction.show(
                            epub3ViewerActivity.getContentSearchFragment()
                        )
                        searchFragmentTransaction.hide(
                            epub3ViewerActivity.getBookInfoFragment()
                        )
                        searchFragmentTransaction.hide(
                            epub3ViewerActivity.getNoteListFragment()
                        )
                        searchFragmentTransaction.commit()
                    }

                    Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode.NOTES -> {
                        appBarLayout.apply {
                            this.title =
                                epub3ViewerActivity.getString(R.string.notes_title_bar)
                            this.visibility = View.VISIBLE
                        }

                        val dictionaryFragmentTransaction =
                            epub3ViewerActivity.supportFragmentManager.beginTransaction()
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.getContentSearchFragment()
                        )
                        dictionaryFragmentTransaction.hide(
                            epub3ViewerActivity.getBookInfoFragment()
                        )
                        dictionaryFragmentTransaction.show(
                            epub3ViewerActivity.getNoteListFragment()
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
                    // Hiding every panel as well keeps a stale panel from showing when the drawer
                    // next opens.
                    drawerLayout.closeDrawer(GravityCompat.END)

                    val mainTransaction = epub3ViewerActivity.supportFragmentManager.beginTransaction()
                    mainTransaction.hide(
                        epub3ViewerActivity.getContentSearchFragment()
                    )
                    mainTransaction.hide(
                        epub3ViewerActivity.getBookInfoFragment()
                    )
                    mainTransaction.hide(
                        epub3ViewerActivity.getNoteListFragment()
                    )
                    mainTransaction.commit()
                }
            }
        }

    }

}
