package search

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.epub.reflow.decreaseLineSpacing
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment

/**
 * Click handler of the reflowable layout settings' search button, which steps the line spacing
 * down: the counterpart of MultiActionClickListener's kind 8 (the step up). The action code is
 * kept as the other click hubs keep theirs; kind 8 needs a LayoutSettingsFragment. Kind 9 is the
 * EPUB 3 toolbar's button that posts MarkerClick (the one toolbar action that nothing else posts:
 * the contents and book info); MultiActionClickListener's kind 9 posts its search.
 */
class SearchClickListener(
    @JvmField val action: Int,
    @JvmField val fragment: Fragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action == 9) {
            (fragment as EpubToolbarFragment).toolbarViewModel.mutableState.update {
                it.copy(actions = it.actions + EpubToolbarViewModel.State.Action.MarkerClick)
            }
            return
        }
        val viewModel = (fragment as LayoutSettingsFragment).viewModel
        // Launched on the view model's scope, as the other three step buttons are.
        viewModel.viewModelScope.launch {
            decreaseLineSpacing(viewModel)
        }
    }
}
