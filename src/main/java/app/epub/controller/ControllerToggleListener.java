/*
 * Records a thumbnail toggle from a MaterialButton in the controller view model's state flow. When
 * the user turns the button on, a book-view event is logged first, using the view model's book and
 * a one-entry bundle under "event_content". The state is then replaced through a compare-and-set
 * loop with a copy that carries the new checked value. The fragment is kept so that its view model
 * is looked up again on each callback.
 */
package app.epub.controller;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.Bundle;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import app.review.MultiHandler;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class ControllerToggleListener implements MaterialButton.OnCheckedChangeListener {
    public final Epub3ControllerFragment fragment;

    public ControllerToggleListener(Epub3ControllerFragment epub3ControllerFragment) {
        this.fragment = epub3ControllerFragment;
    }

    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean isChecked) {
        Epub3ControllerFragment epub3ControllerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(epub3ControllerFragment, "this$0");
        // Changes made from code carry this tag and are not handled as user input.
        if (!Intrinsics.areEqual(materialButton.getTag(), "Epub3ControllerFragment.TAG_TRIGGERED_BY_CODE")) {
            Epub3ControllerViewModel viewModel = epub3ControllerFragment.getViewModel();
            // Only turning the button on is logged. Unchecking goes straight to the state update.
            if (isChecked) {
                BookVO book = viewModel.getBook();
                Bundle bundle = MultiHandler.singleStringBundle("event_content", "開縮圖");
                viewModel.eventLogger.logBookView(book, bundle);
            }
            MutableStateFlow stateFlow = viewModel.stateFlow;
            Object value;
            // Retry until the new state is stored without a concurrent change in between.
            do {
                // The value is read fresh on each pass, so the copy starts from whatever another
                // writer stored last and none of its fields are lost.
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, Epub3ControllerViewModel.ControllerState.copy((Epub3ControllerViewModel.ControllerState) value, null, null, null, isChecked, false, null, 0, null, null, null, 1015)));
        }
    }
}
