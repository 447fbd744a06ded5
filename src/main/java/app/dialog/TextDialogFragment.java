/*
 * Runs a dialog whose button texts, title, message and cancelability come from a TextDialogVO
 * passed in the fragment arguments. newInstance stores the VO under TextDialogViewModel.argKey,
 * and the fragment-scoped view model reads it back from its SavedStateHandle. setState takes that
 * view model's Events state and fills the views that the base class handed over in bindViews.
 * Click listeners are attached only between onResume and onPause, and views are released in
 * onDestroyView, so setState needs bound views. Screens that want the user's answer observe the
 * view model's state through setOnConfirmListener.
 */
package app.dialog;

import app.fastlogin.ActionClickListener;

import app.ui.base.ButtonBarFragment;

import app.ui.click.ClickListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * Shows a simple template for a button bar, positive and negative action and sets/shows/hides the
 * text if present in {@link TextDialogVO}.
 *
 * @see #newInstance(TextDialogVO)
 */
public class TextDialogFragment extends ButtonBarFragment {
    /**
     * Created once per fragment instance and attached to the buttons again on each resume.
     */
    public final ActionClickListener acceptClickListener = new ActionClickListener(11, this);
    public final ClickListener cancelClickListener = new ClickListener(5, this);
    public MaterialButton acceptButton;
    public MaterialButton cancelButton;
    public TextView messageView;
    public ViewStub stub;
    public TextDialogViewModel viewModel;

    public static TextDialogFragment newInstance(final TextDialogVO textDialogVO) {
        final TextDialogFragment textDialogFragment = new TextDialogFragment();
        final Bundle bundle = new Bundle();
        // The key must match the one TextDialogViewModel reads from its SavedStateHandle in its
        // constructor.
        bundle.putParcelable(TextDialogViewModel.argKey, textDialogVO);
        textDialogFragment.setArguments(bundle);
        return textDialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Dialog baseDialog = super.onCreateDialog(bundle);
        // getViewModel() creates the view model on first use, so the VO it read from the arguments
        // decides whether back presses and outside taps may cancel the dialog.
        setCancelable(getViewModel().dialogVO.cancelable);

        return baseDialog;
    }

    @Override
    public final void bindViews(final MaterialButton positiveButton,
                                final MaterialButton negativeButton,
                                final TextView titleView,
                                final ViewStub containerView) {
        acceptButton = positiveButton;
        cancelButton = negativeButton;
        // The field named messageView holds the view passed as titleView; setState writes the
        // title into it, while the message goes into the view inflated from the stub.
        messageView = titleView;
        stub = containerView;
    }

    @Override
    public final TextDialogViewModel getViewModel() {
        if (viewModel == null) {
            // Scoped to this fragment, so every later call returns the same instance, and its
            // state survives configuration changes.
            viewModel = new ViewModelProvider(this).get(TextDialogViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the references lets the destroyed views be collected; setState and onResume
        // must not run again until bindViews supplies new views.
        super.onDestroyView();
        acceptButton = null;
        cancelButton = null;
        messageView = null;
        stub = null;
    }

    @Override
    public final void setState(final Object state) {
        final TextDialogVO tvo;
        final TextDialogViewModel.Events events = (TextDialogViewModel.Events) state;
        // A non-null value means a dismissal was published for this fragment; rendering below
        // still goes ahead when a VO is also present.
        final Boolean aBoolean = (Boolean) events.dismissed.getContentForOwner(this);
        if (aBoolean != null) {
            dismiss();
        }

        tvo = events.dialogVO.getContentForFragment(this);
        if (tvo != null) {
            final ActionVO positiveAction = tvo.positiveAction;
            // With no positive action the accept button is hidden, so a VO carrying only a
            // negative action shows a single button.
            acceptButton.setVisibility(positiveAction != null ? View.VISIBLE : View.GONE);
            // When dismissOnTouch is true, neither button text is set; otherwise negativeAction
            // must be non-null, or requireNonNull throws NullPointerException.
            if (!tvo.dismissOnTouch) {
                if (positiveAction != null) {
                    acceptButton.setText(positiveAction.deepLink);
                }
                cancelButton.setText(Objects.requireNonNull(tvo.negativeAction).deepLink);
            }

            // A ViewStub can be inflated only once, so this branch needs the VO content to reach
            // setState at most once per created view.
            stub.setLayoutResource(R.layout.dialog_text_container);
            final View inflated = stub.inflate();
            final TextView messageView = inflated.findViewById(R.id.message);
            // This local messageView shadows the field and is the message text view; the title
            // view is reached below through this.messageView.
            messageView.setText(tvo.message);

            final String title = tvo.title;
            // isEmpty covers both null and empty titles, and either one hides the title view
            // instead of showing a blank row.
            if (TextUtils.isEmpty(title)) {
                this.messageView.setVisibility(View.GONE);
            } else {
                this.messageView.setText(title);
                this.messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaching the listeners while paused keeps taps from reaching them when the fragment is
        // not in the foreground.
        acceptButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // Runs when the dialog is cancelled, for example by back or an outside tap; the view model
        // then publishes the VO's positive action and a dismissed flag.
        getViewModel().cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        acceptButton.setOnClickListener(acceptClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final TextDialogViewModel viewModel = getViewModel();
        final String argKey = TextDialogViewModel.argKey;
        final TextDialogVO dialogVO = viewModel.dialogVO;

        // Writes the VO back under the same key before super.onCreate, so the handle still holds
        // it when the view model is rebuilt from saved state.
        viewModel.savedStateHandle.set(argKey, dialogVO);

        super.onCreate(savedInstanceState);
    }

    /**
     * Hands this dialog's events (its buttons' actions) to the observer for as long as the owner
     * lives: the screens that show a prompt register their answer handling here.
     */
    public final void setOnConfirmListener(final LifecycleOwner owner, final Observer observer) {
        getViewModel().getStateFlow().observe(owner, observer);
    }

    /** setOnConfirmListener, under the name the highlight actions' prompt callback calls it by. */
    public final void setResultCallback(final LifecycleOwner owner, final Observer observer) {
        setOnConfirmListener(owner, observer);
    }
}
