/*
 * Turns a radio button selection into a note list color filter. The checked id is compared with
 * the five buttons of whichever layout binding the QuasaVoFragment has set, defaultBinding or
 * compactBinding. The matched button becomes a NoteListColor, and a RealConnection coroutine
 * carrying the fragment's view model and that color is launched in the view model's scope. Changes
 * made from code are skipped by checking the group's tag.
 */
package app.quasavo;

import app.databinding.ChoiceGroupBinding;
import app.databinding.ThemeSelectorBinding;

import app.notes.model.MediaBundleCreator;

import app.util.AppUtils;
import app.util.NoteListColor;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.widget.RadioGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel;

public final class NoteListCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final QuasaVoFragment toolbar;

    public NoteListCheckedListener(QuasaVoFragment toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        QuasaVoFragment quasaVo = toolbar;
        Intrinsics.checkNotNullParameter(quasaVo, "this$0");
        // A group tagged as triggered by code is skipped entirely, so setting the checked button
        // programmatically does not launch another update.
        if (!Intrinsics.areEqual(radioGroup.getTag(), "QuasaVoFragment.TAG_TRIGGERED_BY_CODE")) {
            ChoiceGroupBinding gridBinding = quasaVo.defaultBinding;
            NoteListColor which;
            // The two blocks are independent. If both bindings are set, both run and each must
            // recognise checkedId or it throws.
            if (gridBinding != null) {
                QuasaVoViewModel viewModel = quasaVo.getViewModel();
                // Buttons map in order to ALL, BLUE, GREEN, RED and YELLOW. For example, a
                // checkedId equal to radioTwo's id yields BLUE.
                if (checkedId == gridBinding.radioOne.getId()) {
                    which = NoteListColor.ALL;
                } else if (checkedId == gridBinding.radioTwo.getId()) {
                    which = NoteListColor.BLUE;
                } else if (checkedId == gridBinding.radioThree.getId()) {
                    which = NoteListColor.GREEN;
                } else if (checkedId == gridBinding.radioFour.getId()) {
                    which = NoteListColor.RED;
                } else if (checkedId == gridBinding.radioFive.getId()) {
                    which = NoteListColor.YELLOW;
                } else {
                    // Any id outside the five buttons throws. This includes -1, which RadioGroup
                    // reports when its selection is cleared.
                    throw new RuntimeException(MediaBundleCreator.joinWithNumber(checkedId, "Unexpected id of ", "."));
                }
                // The work runs asynchronously in the view model's scope, so it is cancelled
                // together with the view model rather than tied to this view.
                AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RealConnection(viewModel, which, null)
                );
            }
            ThemeSelectorBinding gestureBinding = quasaVo.compactBinding;
            // The compact binding uses the same color order as the default one, matched against
            // optionOne through optionFive instead.
            if (gestureBinding != null) {
                QuasaVoViewModel viewModel = quasaVo.getViewModel();
                if (checkedId == gestureBinding.optionOne.getId()) {
                    which = NoteListColor.ALL;
                } else if (checkedId == gestureBinding.optionTwo.getId()) {
                    which = NoteListColor.BLUE;
                } else if (checkedId == gestureBinding.optionThree.getId()) {
                    which = NoteListColor.GREEN;
                } else if (checkedId == gestureBinding.optionFour.getId()) {
                    which = NoteListColor.RED;
                } else if (checkedId == gestureBinding.optionFive.getId()) {
                    which = NoteListColor.YELLOW;
                } else {
                    throw new RuntimeException(MediaBundleCreator.joinWithNumber(checkedId, "Unexpected id of ", "."));
                }
                AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RealConnection(viewModel, which, null)
                );
            }
        }
    }
}
