/*
 * Reacts to a toolbar button being checked by the user. It logs a book-view analytics event and
 * appends a bookmark-toggle action to the toolbar view model's state. Unchecks are skipped, and so
 * are checks the fragment made itself, which it marks with a tag.
 */
package app.epub.toolbar;

import app.bundle.BundleFactory;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;


import android.os.Bundle;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class ToolbarToggleListener implements MaterialButton.OnCheckedChangeListener {
    public final EpubToolbarFragment fragment;

    public ToolbarToggleListener(EpubToolbarFragment epubToolbarFragment) {
        this.fragment = epubToolbarFragment;
    }

    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean checked) {
        EpubToolbarFragment epubToolbarFragment = this.fragment;
        // Changes made by the fragment itself are tagged and ignored here
        if (checked && !Intrinsics.areEqual(materialButton.getTag(), "EpubToolbarFragment.TAG_TRIGGERED_BY_CODE")) {
            EpubToolbarViewModel viewModel = epubToolbarFragment.getToolbarViewModel();
            BookVO book = viewModel.getBook();
            Bundle params = BundleFactory.bundleOf("event_content", "\u66f8\u7c64");
            viewModel.getFaService().logBookView(book, params);
            // Append the bookmark action to the current state atomically
            MutableStateFlow state;
            Object expected;
            EpubToolbarViewModel.State current;
            // Re-reads the state and compare-and-sets a copy until no other writer has changed it
            // in between, so a concurrent update is neither lost nor overwritten.
            do {
                state = viewModel.mutableState;
                Object value;
                expected = value = state.getValue();
                // The new state keeps the book and both active flags; its only change is
                // BookmarkToggle added to the end of the current action list.
                current = (EpubToolbarViewModel.State) value;
            } while (!state.compareAndSet(expected,
                    current.copy(
                    CollectionsKt.plus(current.getActions(), EpubToolbarViewModel.State.Action.BookmarkToggle.INSTANCE), current.getBook(), current.isBookmarkActionsActive(),
                    current.isSettingsActive())));
        }
    }
}
