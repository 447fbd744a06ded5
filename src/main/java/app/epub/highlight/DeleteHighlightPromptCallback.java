/*
 * Hooks the delete-highlight confirmation dialog up to the highlight actions screen. On each
 * fragment attach it looks for a TextDialogFragment under the delete-prompt tag and gives it a
 * result callback owned by the host fragment. The callback reads the accept or cancel action from
 * the dialog's events and forwards it to the host's view model. Because the callback is set on
 * attach, any dialog instance that attaches under that tag, including one the fragment manager
 * restores, receives it.
 */
package app.epub.highlight;

import app.dialog.TextDialogFragment;

import app.dialog.TextDialogViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;

public final class DeleteHighlightPromptCallback implements FragmentOnAttachListener {

  public final EpubHighlightActionsFragment hostFragment;

  public DeleteHighlightPromptCallback(EpubHighlightActionsFragment epubHighlightActionsFragment) {
    this.hostFragment = epubHighlightActionsFragment;
  }

  @Override
  public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
    EpubHighlightActionsFragment epubHighlightActionsFragment = this.hostFragment;
    Intrinsics.checkNotNullParameter(epubHighlightActionsFragment, "this$0");
    Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    if (fragment instanceof TextDialogFragment) {
      TextDialogFragment textDialogFragment = (TextDialogFragment) fragment;
      String tag = textDialogFragment.getTag();
      // The hashCode comparison is only a cheap prefilter; equals decides the match, so a hash
      // collision cannot attach the callback to a dialog with another tag. Dialogs of other types
      // or tags are left untouched.
      if (tag != null && tag.hashCode() == -226151797
          && tag.equals("EpubHighlightActionsFragment.TAG_PROMPT_TO_DELETE_HIGHLIGHT")) {
        // The host fragment is passed as the callback's owner, and the callback also uses it to
        // consume the actions and reach the view model.
        textDialogFragment.setResultCallback(
            epubHighlightActionsFragment,
            value -> {
                // The answer (either button's action) goes to the view model, which deletes on
                // the confirm.
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                // The accept action is read first, and the cancel action only when accept gives
                // null. So one result forwards at most one action, accept wins if both are
                // present, and nothing is forwarded when both are null.
                ActionVO action = events.acceptAction.consume(epubHighlightActionsFragment);
                if (action == null) {
                    action = events.cancelAction.consume(epubHighlightActionsFragment);
                }
                if (action != null) {
                    epubHighlightActionsFragment.getViewModel().onDialogAction(action);
                }
            }
        );
      }
    }
  }
}
