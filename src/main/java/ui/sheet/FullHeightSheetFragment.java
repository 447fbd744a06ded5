package ui.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * {@link BottomSheetDialogFragment} whose {@link BottomSheetDialog} opens fully expanded.
 */
public class FullHeightSheetFragment extends BottomSheetDialogFragment {

  @Override
  public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    // The dialog must be a FullHeightSheetDialog, because ExpandOnShowListener casts to that
    // class.
    final FullHeightSheetDialog dialog = new FullHeightSheetDialog(getContext(), getTheme());

    // The sheet is expanded in onShow, after the dialog's views exist.
    dialog.setOnShowListener(new ExpandOnShowListener());

    return dialog;
  }

  /**
   * The {@link BottomSheetDialog} shown by {@link FullHeightSheetFragment}.
   */
  public static final class FullHeightSheetDialog extends BottomSheetDialog {
    /**
     * Instantiates an empty sheet dialog.
     *
     * @param context The parent context.
     * @param theme   The theme style resource.
     */
    public FullHeightSheetDialog(final Context context, final int theme) {
      super(context, theme);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      final int orientation = getContext().getResources().getConfiguration().orientation;
    }
  }
}
