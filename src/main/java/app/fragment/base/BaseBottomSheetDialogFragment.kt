/*
 * Makes bottom sheet dialogs draw edge to edge. onCreateDialog returns
 * EdgeToEdgeBottomSheetDialog, which runs once the dialog is attached to its window. It turns off
 * fitsSystemWindows on the sheet's wrapper views and hands window insets to its own listeners.
 */
package app.fragment.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.insets.BundleFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tw.com.dordalor.app.books_ebook_android.R

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Passing the fragment's theme keeps any style set through setStyle in effect for the custom
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        EdgeToEdgeBottomSheetDialog(requireContext(), theme)

    /**
     * The sheets' style, set in onCreate (EpubFixedLayoutSettingsFragment, EpubTTSControllerFragment).
     * The code names no theme and res holds no bottom-sheet style, so the default one stays.
     */
    protected fun setupStyle() = setStyle(STYLE_NORMAL, 0)

    class EdgeToEdgeBottomSheetDialog(context: Context, theme: Int) :
        BottomSheetDialog(context, theme) {
        override fun onAttachedToWindow() {
            // The super call comes first, so the sheet's views exist before they are looked up by
            // id.
            super.onAttachedToWindow()
            // With fitsSystemWindows off, the wrapper gets no automatic system-bar padding, and
            // the listener set below takes over inset handling.
            findViewById<View>(R.id.parent)?.fitsSystemWindows = false
            findViewById<View>(R.id.parent)?.let { rootView ->
                ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    MultiCallback(0)
                )
            }
            // The container also stops fitting system windows, so the sheet's first child, which
            // gets its own listener next, can reach the screen edges.
            findViewById<View>(R.id.container)?.fitsSystemWindows = false
            (findViewById<View>(R.id.design_bottom_sheet) as ViewGroup).getChildAt(0)?.let { rootView ->
                ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    BundleFactory(1)
                )
            }
        }
    }
}
