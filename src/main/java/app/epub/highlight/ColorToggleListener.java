/*
 * Turns a tap on one of the highlight colour buttons into a colour change for the highlight being
 * edited. The checked button id is mapped to a HighlightColor. When the view model already holds a
 * note, the colour's code and the note's bookId go to the book repository, and its result arrives
 * on the main thread at a NoteUpdateObserver bound to the view model. Without a note, the view
 * model's updateColor is called directly with the colour and false.
 */
package app.epub.highlight;

import app.databinding.ActionButtonsBinding;

import app.util.HighlightColor;

import app.dispatch.AppUtil;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.dravevo.BookRepository;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;


import kotlin.collections.CollectionsKt;


import observers.NoteUpdateObserver;

import stringutil.StringConcat;

/**
 * A listener for when the color toggle button is clicked.
 */
public final class ColorToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

  /**
   * Fragment whose view model and view binding each callback reads; its binding must still be set
   * when a button is checked, or the null check below fails.
   */
  public final EpubHighlightActionsFragment hostFragment;

  public ColorToggleListener(EpubHighlightActionsFragment epubHighlightActionsFragment) {
    this.hostFragment = epubHighlightActionsFragment;
  }

  @Override
  public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
    HighlightColor color;
    Object handled;
    EpubHighlightActionsFragment epubHighlightActionsFragment = this.hostFragment;
    Intrinsics.checkNotNullParameter(epubHighlightActionsFragment, "this$0");
    // Unchecked events are ignored. In a single-selection toggle group, checking one button also
    // unchecks the previous one, and only the newly checked button should drive the colour.
    if (isChecked) {
      EpubHighlightActionsViewModel viewModel = epubHighlightActionsFragment.getViewModel();
      ActionButtonsBinding actionButtonsBinding = epubHighlightActionsFragment.binding;
      Intrinsics.checkNotNull(actionButtonsBinding);
      // Only these four buttons map to colors; any other checked id throws, so a new color button
      // must be added here too.
      // The buttons as the fragment checks them for a stored colour.
      if (checkedId == actionButtonsBinding.firstButton.getId()) {
        color = HighlightColor.YELLOW;
      } else if (checkedId == actionButtonsBinding.fifthButton.getId()) {
        color = HighlightColor.GREEN;
      } else if (checkedId == actionButtonsBinding.sixthButton.getId()) {
        color = HighlightColor.BLUE;
      } else if (checkedId == actionButtonsBinding.ninthButton.getId()) {
        color = HighlightColor.RED;
      } else {
        throw new RuntimeException(StringConcat.appendInt(checkedId, "Unexpected checkedId : "));
      }

      NoteVO note = viewModel.getNote();
      if (note != null) {
        // For example, checking the sixth button with a note loaded gives BLUE above, and BLUE's
        // code with the note's bookId is what loadNotesPage receives.
        int colorIndex = HighlightColor.toCode(color);
        AppUtil.checkNonNegative(colorIndex);

        ((BookRepository) viewModel.bookRepository).loadNotesPage(colorIndex, note.bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new NoteUpdateObserver(viewModel));
        handled = Unit.INSTANCE;
      } else {
        handled = null;
      }
      // handled records which branch ran: Unit after the repository call, null when there is no
      // note. So only one of the two update paths runs for each checked button.
      if (handled == null) {
        viewModel.updateColor(color, false);
      }
    }
  }
}
