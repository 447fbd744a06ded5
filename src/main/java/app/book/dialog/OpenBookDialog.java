/*
 * Dialog fragment that shows the progress and outcome of opening a book, driven by
 * OpenBookViewModel. bindViews takes the button bar's views, hides them and swaps the content stub
 * for a loading layout. setState then reads one-shot events from the view model's ViewState and
 * reshapes the two buttons and the stub for each case, such as a download prompt, an update
 * prompt, a ticket ad offer or an error. Click listeners are attached only while resumed, and
 * onSaveInstanceState copies view-model fields into saved state.
 */
package app.book.dialog;

import tw.com.dordalor.app.books_ebook_android.R;
import app.config.RemoteConfigGetter;
import app.dispatch.ActionClickListener3;
import app.dispatch.MenuClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.TextDialogStubHolder;
import app.loading.dialog.LoadingDialogViews;
import app.ui.base.ButtonBarFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

public class OpenBookDialog extends ButtonBarFragment
{
	/**
	 * Built once per fragment instance so onResume can reattach the same listeners after every
	 * pause.
	 */
	public final ActionClickListener3 primaryClickListener = new ActionClickListener3(2, this);
	public final MenuClickListener secondaryClickListener = new MenuClickListener(2, this);
	
	public OpenBookViewModel viewModel;
	public LoadingDialogViews imageHolder;
	public TextDialogStubHolder statusHolder;
	public RemoteConfigGetter checkHolder;
	public MaterialButton primaryButton;
	public MaterialButton secondaryButton;
	public TextView messageView;
	/**
	 * Starts as the bar's stub and is replaced in bindViews by the loading layout's stub, which
	 * statusHolder and checkHolder are later built from.
	 */
	public ViewStub stubView;
	
	/**
	 * The VO is passed as a Parcelable argument under KEY_OPEN_BOOK, the same key onSaveInstanceState writes back
	 * to saved state.
	 */
	public static OpenBookDialog newInstance(final OpenBookVO openBookVO)
	{
		final OpenBookDialog dialog = new OpenBookDialog();
		final Bundle args = new Bundle();
		args.putParcelable(OpenBookViewModel.KEY_OPEN_BOOK, openBookVO);
		dialog.setArguments(args);
		return dialog;
	}
	
	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		// Lets the user cancel the dialog, for example with the back button.
		setCancelable(true);
		return super.onCreateDialog(savedInstanceState);
	}
	
	@Override
	public final void bindViews(
			final MaterialButton primaryButton, final MaterialButton secondaryButton,
			final TextView messageView, final ViewStub stubView
	)
	{
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.messageView = messageView;
		this.stubView = stubView;
		
		// Buttons and message start hidden; only events handled in setState reveal them.
		this.primaryButton.setVisibility(View.GONE);
		this.secondaryButton.setVisibility(View.GONE);
		this.messageView.setVisibility(View.GONE);
		this.imageHolder = new LoadingDialogViews(this.stubView);
		// Later content is inflated into the holder's own stub
		this.stubView = this.imageHolder.stubView;
	}
	
	@Override
	public final OpenBookViewModel getViewModel()
	{
		// Cached after the first lookup; the provider is scoped to this fragment, so the same view
		// model is returned across configuration changes.
		if(viewModel == null)
			viewModel = new ViewModelProvider(this).get(OpenBookViewModel.class);
		return viewModel;
	}
	
	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		ImageView imageView = imageHolder.iconView;
		// Cancels any Glide load into the icon so it does not touch a destroyed view, then drops
		// every view reference because the fragment can outlive its view.
		Glide.with(imageView).clear(imageView);
		primaryButton = null;
		secondaryButton = null;
		messageView = null;
		stubView = null;
		imageHolder = null;
		statusHolder = null;
		checkHolder = null;
	}
	
	@Override
	public final void setState(final Object src)
	{
		// Each event is consumed with this fragment as consumer and acted on only when non-null,
		// in the order written, so one call can apply several. The locked-book failure sets
		// waiting, error text and message: the loading content is hidden, the close button shows
		// with the error text, and then the publisher name appears in messageView.
		final OpenBookViewModel.ViewState state = (OpenBookViewModel.ViewState) src;
		
		final Boolean event = state.dismissEvent.consume(this);
		if(event != null)
			dismiss();
		
		final Boolean eventWaiting = state.waitingEvent.consume(this);
		if(eventWaiting != null)
			imageHolder.contentLayout.setVisibility(View.GONE);
		
		final Boolean eventFreeUnavailable = state.freeUnavailableEvent.consume(this);
		if(eventFreeUnavailable != null)
		{
			// The primary button keeps whatever text it already had; only its visibility changes
			// here.
			final ViewStub dialogStub = stubView;
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.dialog_read_now);
			secondaryButton.setVisibility(View.VISIBLE);
			statusHolder = new TextDialogStubHolder(dialogStub);
			statusHolder.messageView.setText(R.string.open_book_downloading);
		}
		
		final Boolean eventNeedPrompt = state.needPromptEvent.consume(this);
		if(eventNeedPrompt != null)
		{
			final ViewStub dialogStub = stubView;
			primaryButton.setText(R.string.open_book_continue);
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.open_book_update);
			secondaryButton.setVisibility(View.VISIBLE);
			checkHolder = new RemoteConfigGetter(dialogStub);
			((CheckBox) checkHolder.checkBoxView).setText(R.string.open_book_dont_show_again);
			((TextView) checkHolder.textView).setText(R.string.open_book_update_available);
		}
		
		final Boolean eventShowTicketAd = state.showTicketAdEvent.consume(this);
		if(eventShowTicketAd != null)
		{
			final ViewStub dialogStub = stubView;
			primaryButton.setText(R.string.open_book_watch_ad);
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.open_book_not_now);
			secondaryButton.setVisibility(View.VISIBLE);
			statusHolder = new TextDialogStubHolder(dialogStub);
			statusHolder.messageView.setText(R.string.open_book_ticket_message);
		}
		
		final String eventErrorText = state.errorTextEvent.consume(this);
		if(eventErrorText != null)
		{
			final ViewStub dialogStub = stubView;
			// Hides the primary button so only Close remains.
			primaryButton.setVisibility(View.GONE);
			
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.dialog_close);
			
			// Reuses a status holder built by an earlier event instead of building a second one
			// over the same stub.
			if(statusHolder == null)
				statusHolder = new TextDialogStubHolder(dialogStub);
			statusHolder.messageView.setText(eventErrorText);
		}
		
		final Boolean eventShowTicketAdAfterFreeDownload = state.showTicketAdAfterFreeDownloadEvent.consume(this);
		if(eventShowTicketAdAfterFreeDownload != null)
		{
			final ViewStub dialogStub = stubView;
			primaryButton.setText(R.string.open_book_get_ticket);
			primaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(R.string.dialog_no_thanks);
			secondaryButton.setVisibility(View.VISIBLE);
			statusHolder = new TextDialogStubHolder(dialogStub);
			statusHolder.messageView.setText(R.string.open_book_after_download_message);
		}
		
		final String messageEvent = state.messageEvent.consume(this);
		if(messageEvent != null)
		{
			messageView.setText(messageEvent);
			messageView.setVisibility(View.VISIBLE);
		}
		
		final String toastEvent = state.toastEvent.consume(this);
		if(toastEvent != null)
			showToast(toastEvent);
	}
	
	@Override
	public final void onPause()
	{
		super.onPause();
		// Both listeners are removed here and reattached in onResume, so clicks are dispatched only
		// between onResume and onPause.
		primaryButton.setOnClickListener(null);
		secondaryButton.setOnClickListener(null);
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		primaryButton.setOnClickListener(primaryClickListener);
		secondaryButton.setOnClickListener(secondaryClickListener);
	}
	
	@Override
	public final void onSaveInstanceState(final Bundle outState)
	{
		// Copies the view model's book, extra and secondary state and the VO into its
		// SavedStateHandle so the values can be restored with the view model's saved state.
		final OpenBookViewModel viewModel = getViewModel();
		viewModel.savedState.set(OpenBookViewModel.KEY_BOOK, viewModel.book);
		viewModel.savedState.set(OpenBookViewModel.KEY_EXTRA_STATE, viewModel.extraState);
		viewModel.savedState.set(OpenBookViewModel.KEY_SECONDARY_STATE, viewModel.secondaryState);
		viewModel.savedState.set(OpenBookViewModel.KEY_OPEN_BOOK, viewModel.openBookVO);
		
		super.onSaveInstanceState(outState);
	}
}
