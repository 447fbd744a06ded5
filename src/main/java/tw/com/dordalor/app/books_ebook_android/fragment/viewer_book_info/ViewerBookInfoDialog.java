/*
 * Hosts the viewer's book-info dialog: it inflates the layout, binds the toolbar and five buttons,
 * and applies each UiState from ViewerBookInfoDialogViewModel through setState. setState can
 * dismiss the dialog, add the book detail child, show text dialogs and toasts, toggle button
 * visibility and set the title. Click listeners are attached in onResume and cleared in onPause,
 * so the buttons respond only while the fragment is resumed. On a fresh start onViewCreated queues
 * the book as a detail event, and on save it writes bookInfo and isRead into the view model's
 * SavedStateHandle, where the constructor looks for them.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info;

import app.dispatch.ActionClickListener2;
import app.dispatch.ActionClickListener3;
import app.dispatch.DialogClickListener;
import app.dispatch.MenuClickListener;
import app.dispatch.NavEventObserver;


import app.bridge.ComponentFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.bookdetail.BookDetailFragment;

import app.dialog.TextDialogFragment;

import app.ui.click.ClickListener;

import app.viewer4.BookInfoFragmentBase;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

/**
 * Shows item detail information for the viewer include book meta data,
 * action buttons.
 */
public class ViewerBookInfoDialog extends BookInfoFragmentBase {

    /**
     * Tag under which the book detail child fragment is added, built from the class's simple name
     * plus a suffix.
     */
    public static final String BOOK_INFO_TAG = ComponentFactory.concat(ViewerBookInfoDialog.class.getSimpleName(), ".TAG_BOOK_INFO");

    /**
     * Created lazily by getViewModel and null until that first call, so read it through that
     * method.
     */
    public ViewerBookInfoDialogViewModel viewModel;

    /**
     * View references bound in onViewCreated and set to null in onDestroyView; they are only valid
     * between those two calls.
     */
    public BerkeleyAppBarLayout toolbarLayout;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    public Button markUnfinishedButton;
    public Button actionButton;

    // shared listener classes; the number selects the action
    public final ClickListener onBackClick = new ClickListener(6, this);

    /**
     * Each listener is created once per fragment, so onResume reattaches the same instances every
     * time.
     */
    public final ActionClickListener2 onNavigationClick = new ActionClickListener2(4, this);

    public final ActionClickListener3 onButtonClick = new ActionClickListener3(10, this);

    public final DialogClickListener onUnfinishClick = new DialogClickListener(4, this);

    public final MenuClickListener onActionClick = new MenuClickListener(9, this);


    @Override
    public final void onChildFragmentAttached(Fragment childFragment) {
        // Only TextDialogFragment children get a NavEventObserver; other children, such as the
        // book detail fragment, attach without one.
        if (childFragment instanceof TextDialogFragment) {
            TextDialogFragment textFragment = (TextDialogFragment) childFragment;
            textFragment.observeState(this, new NavEventObserver(5, this));
        }
    }

    @Override
    public final ViewerBookInfoDialogViewModel getViewModel() {
        // A ViewModelProvider scoped to this fragment returns the same instance across
        // configuration changes, and caching it avoids repeated lookups.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ViewerBookInfoDialogViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_item_info_viewer_dialog, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing the bindings lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on, for example in the back stack.
        toolbarLayout = null;
        primaryButton = null;
        secondaryButton = null;
        markUnfinishedButton = null;
        tertiaryButton = null;
        actionButton = null;
    }

    @Override
    public final void setState(Object o) {
        // Each ScopedContent is read with this fragment as owner. A null result means there is
        // nothing to apply and that step is skipped, so one call can apply any mix of updates.
        ViewerBookInfoDialogViewModel.UiState uiState = (ViewerBookInfoDialogViewModel.UiState) o;
        // Dismissal is requested, but the rest of the state is still applied in this same call.
        if (uiState.dismissDialog.getContentForOwner(this) != null) {
            dismiss();
        }

        BookVO bookEvent = uiState.bookEvent.getContentForOwner(this);
        if (bookEvent != null) {
            // The detail fragment is added into book_info_content rather than replacing what is
            // there.
            BookDetailFragment bookDetailFragment = BookDetailFragment.newInstance(bookEvent);
            FragmentManager bookDetailManager = getChildFragmentManager();
            FragmentTransaction transaction = bookDetailManager.beginTransaction();
            transaction.add(R.id.book_info_content, bookDetailFragment, BOOK_INFO_TAG);
            transaction.commit();
        }
        TextDialogVO textDialog = uiState.textDialog.getContentForOwner(this);
        if (textDialog != null) {
            TextDialogFragment dialogFragment = TextDialogFragment.newInstance(textDialog);
            // It is shown on the child manager so onChildFragmentAttached sees it and hooks up the
            // observer.
            dialogFragment.show(getChildFragmentManager(), dialogFragment.dialogTag);
        }

        String toastMessage = uiState.toastMessage.getContentForOwner(this);
        if (toastMessage != null) {
            showToast(toastMessage);
        }

        // Visibility flags map true to VISIBLE and false to GONE, so hidden buttons take no layout
        // space.
        Boolean primaryButtonVisible = uiState.primaryButtonVisible.getContentForFragment(this);
        if (primaryButtonVisible != null) {
            primaryButton.setVisibility(primaryButtonVisible ? View.VISIBLE : View.GONE);
        }

        Boolean secondaryButtonVisible = uiState.secondaryButtonVisible.getContentForFragment(this);
        if (secondaryButtonVisible != null) {
            secondaryButton.setVisibility(secondaryButtonVisible ? View.VISIBLE : View.GONE);
        }

        Boolean tertiaryButtonVisible = uiState.tertiaryButtonVisible.getContentForFragment(this);
        if (tertiaryButtonVisible != null) {
            tertiaryButton.setVisibility(tertiaryButtonVisible ? View.VISIBLE : View.GONE);
        }

        Boolean markUnfinishedButtonVisible = uiState.markUnfinishedVisible.getContentForFragment(this);
        if (markUnfinishedButtonVisible != null) {
            markUnfinishedButton.setVisibility(markUnfinishedButtonVisible ? View.VISIBLE : View.GONE);
        }

        String title = uiState.title.getContentForFragment(this);
        if (title != null) {
            toolbarLayout.setTitle(title);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listeners are removed while paused so clicks are only dispatched in the foreground;
        // onResume puts the same instances back.
        toolbarLayout.getToolbar().setNavigationOnClickListener(null);
        primaryButton.setOnClickListener(null);
        tertiaryButton.setOnClickListener(null);
        secondaryButton.setOnClickListener(null);
        markUnfinishedButton.setOnClickListener(null);
        actionButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        toolbarLayout.getToolbar().setNavigationOnClickListener(onNavigationClick);
        primaryButton.setOnClickListener(onBackClick);
        // The secondary and tertiary buttons share one listener instance.
        secondaryButton.setOnClickListener(onButtonClick);
        tertiaryButton.setOnClickListener(onButtonClick);
        markUnfinishedButton.setOnClickListener(onUnfinishClick);
        actionButton.setOnClickListener(onActionClick);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Writing both values under the keys the view model constructor reads means a restored
        // view model gets the current read flag instead of the default taken from the book.
        ViewerBookInfoDialogViewModel model = getViewModel();
        model.savedState.set(ViewerBookInfoDialogViewModel.BOOK_INFO_KEY, model.bookInfo);
        model.savedState.set(ViewerBookInfoDialogViewModel.IS_READ_KEY, model.isRead);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarLayout = view.findViewById(R.id.book_info_toolbar_layout);

        primaryButton = view.findViewById(R.id.book_info_back_button);
        secondaryButton = view.findViewById(R.id.book_info_button);
        tertiaryButton = view.findViewById(R.id.book_info_finish_button);
        markUnfinishedButton = view.findViewById(R.id.mark_book_unfinished_button);
        actionButton = view.findViewById(R.id.book_info_action_button);

        // This runs only on a fresh start. On recreation the detail child comes back through the
        // fragment manager, so queuing it again would add a second copy.
        if (null == savedInstanceState) {
            ViewerBookInfoDialogViewModel model = getViewModel();
            ViewerBookInfoDialogViewModel.UiState uiState = (ViewerBookInfoDialogViewModel.UiState) model.stateData.getValue();
            // Setting bookEvent and then publishing drives setState to add the BookDetailFragment.
            uiState.bookEvent.setContent(model.bookInfo.book);
            model.publishState();
        }
    }
}
