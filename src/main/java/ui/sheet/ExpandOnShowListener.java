/*
 * When a FullHeightSheetDialog is shown, finds its Material bottom-sheet container and sets its
 * behavior to expanded, so the sheet opens at full height. The dialog is cast, so showing any
 * other dialog type throws ClassCastException.
 */
package ui.sheet;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandOnShowListener implements DialogInterface.OnShowListener {

  @Override
  public final void onShow(final DialogInterface dialogInterface) {
    final FullHeightSheetFragment.FullHeightSheetDialog dialog =
        (FullHeightSheetFragment.FullHeightSheetDialog) dialogInterface;
    final FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
    final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
    // 3 is the expanded state
    bottomSheetBehavior.setState(3);
  }
}
