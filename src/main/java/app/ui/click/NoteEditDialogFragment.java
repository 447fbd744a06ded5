/*
 * Shows a single note in a dialog whose view model holds the note, the editing flag and the viewer
 * flag. Clicks become view-model calls, and their outcomes come back as one-shot events in
 * setState. newInstance packs the note and both flags into the arguments, which seed the view
 * model's saved state, and onSaveInstanceState writes the current values back so a recreated view
 * model starts from them. onViewCreated binds the views and fills them from the note, and on first
 * creation it queues the length cap and a two-line preview. Back presses, the save button and
 * choices made in a child TextDialogFragment all end in the view model, which replies with
 * dismiss, editing, dialog or toast events.
 */
package app.ui.click;

import app.util.BookLayout;

import app.webdialog.DialogFragmentBase;

import app.dialog.TextDialogFragment;

import app.content.StateViewModel;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import org.threeten.bp.Duration;

/**
 * Dialog for viewing and editing one note. All state lives in NoteEditViewModel and comes back
 * through setState as separate events, so several of them can be handled in one pass.
 */
public class NoteEditDialogFragment extends DialogFragmentBase {
    /**
     * View references bound in onViewCreated and cleared in onDestroyView, so they are non-null
     * only while the view exists; setState and the listeners use them without null checks.
     */
    public TextView bookTitleText;
    public MaterialCardView backCard;
    public ImageView iconImage;
    public EditText noteEditText;
    public MaterialCardView editingToggleCard;
    public TextView createdTimeText;
    public Button cancelButton;
    public Button editButton;
    public Button saveButton;
    public MaterialCardView linkCard;
    public TextView contentText;
    public TextView chapterText;
    public TextView typeText;
    /**
     * Date-only format for createdTimeText, built with the device locale once per fragment
     * instance.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Filled lazily by getViewModel; read it through that method rather than directly.
     */
    public NoteEditViewModel viewModelCache;

    /**
     * The arguments use the view model's own keys, so the default ViewModelProvider factory hands
     * them to the SavedStateHandle that the view model reads in its constructor.
     */
    public static NoteEditDialogFragment newInstance(NoteVO noteVO, boolean editing, boolean inViewer) {
        Bundle args = new Bundle();
        args.putBoolean(NoteEditViewModel.KEY_IS_EDITING, editing);
        args.putBoolean(NoteEditViewModel.KEY_IS_IN_VIEWER, inViewer);
        args.putParcelable(NoteEditViewModel.KEY_NOTE, noteVO);

        NoteEditDialogFragment fragment = new NoteEditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back does not close the dialog; it asks the view model to save, which either dismisses
        // or shows the discard dialog depending on whether the text changed.
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                getViewModel().requestSave(getNoteText());
            }
        };
        // Outside touches are ignored, so leaving goes through the back key, the save button, the
        // back card or a choice in the confirmation dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Fails fast if the dialog has no window, before the background resource is applied.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(R.color.note_dialog_window_background);
        return dialog;
    }

    @Override
    public void onChildFragmentAttached(Fragment fragment) {
        // Each attached confirmation dialog reports its state to onAction together with the
        // editor's current text, read at the moment the state arrives.
        if (fragment instanceof TextDialogFragment) {
            ((TextDialogFragment) fragment).observeState(this, action -> getViewModel().onAction(action, getNoteText()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bookTitleText = null;
        backCard = null;
        iconImage = null;
        noteEditText = null;
        editingToggleCard = null;
        createdTimeText = null;
        cancelButton = null;
        editButton = null;
        saveButton = null;
        linkCard = null;
        contentText = null;
        chapterText = null;
        typeText = null;
    }

    @Override
    public void setState(Object newState) {
        // Each ScopedContent is read through getContentForOwner(this) and yields null when there
        // is nothing for this owner, so one call handles any mix of events; the blocks run in this
        // order, with dismissal first.
        NoteEditViewModel.UiState state = (NoteEditViewModel.UiState) newState;
        if (state.dismissEvent.getContentForOwner(this) != null) {
            dismiss();
        }
        // Editing changed, so buttons and editor are rebound; bindEditor also resets the text to
        // the stored note, so leaving edit mode with cancel drops unsaved typing.
        if (state.editingEvent.getContentForOwner(this) != null) {
            NoteEditViewModel viewModel = getViewModel();
            applyButtonState(viewModel);
            bindEditor(viewModel);
        }
        if (state.expandEvent.getContentForOwner(this) != null) {
            // Toggle the content between two lines and its full length
            StateViewModel viewModel = getViewModel();
            // Example: at 2 lines the next value is Integer.MAX_VALUE, at any other count it is 2.
            // The value is sent as a maxLinesEvent instead of being set here, and the maxLines
            // block applies it when that event is read.
            int maxLines = contentText.getMaxLines() == 2 ? Integer.MAX_VALUE : 2;
            ((NoteEditViewModel.UiState) viewModel.uiState.getValue()).maxLinesEvent.setContent(maxLines);
            viewModel.publishState();
        }

        Integer limit = state.lengthLimitEvent.getContentForOwner(this);
        if (limit != null) {
            // Replaces any existing filters with a single length cap of 1000 or 2000 characters,
            // as chosen in onViewCreated.
            noteEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        }
        Integer maxLines = state.maxLinesEvent.getContentForOwner(this);
        if (maxLines != null) {
            contentText.setMaxLines(maxLines);
        }
        // The confirmation dialog is shown as a child fragment, so onChildFragmentAttached wires
        // its result back into the view model.
        TextDialogVO dialogVO = state.dialogEvent.getContentForOwner(this);
        if (dialogVO != null) {
            TextDialogFragment fragment = TextDialogFragment.newInstance(dialogVO);
            fragment.show(getChildFragmentManager(), fragment.getTag());
        }
        // Toast text comes from the view model, for example after a save completes.
        String toast = state.toastEvent.getContentForOwner(this);
        if (toast != null) {
            showToast(toast);
        }
    }

    @Override
    public NoteEditViewModel getViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance and
        // saved state handle outlive a configuration change.
        if (viewModelCache == null) {
            this.viewModelCache = new ViewModelProvider(this).get(NoteEditViewModel.class);
        }
        return this.viewModelCache;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_edit_dialog, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are dropped while paused and reattached in onResume, so clicks reach the view
        // model only while the fragment is resumed.
        backCard.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
        editButton.setOnClickListener(null);
        saveButton.setOnClickListener(null);
        linkCard.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        backCard.setOnClickListener(cardClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        editButton.setOnClickListener(editClickListener);
        saveButton.setOnClickListener(saveClickListener);
        linkCard.setOnClickListener(linkCardListener);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Copies the live values into the saved state handle before the superclass saves, so edit
        // mode, the viewer flag and a note replaced after saving come back when the view model is
        // recreated.
        NoteEditViewModel viewModel = getViewModel();
        viewModel.savedState.set(NoteEditViewModel.KEY_IS_EDITING, viewModel.editing);
        viewModel.savedState.set(NoteEditViewModel.KEY_IS_IN_VIEWER, viewModel.inViewer);
        viewModel.savedState.set(NoteEditViewModel.KEY_NOTE, viewModel.note);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bookTitleText = view.findViewById(R.id.bookTitleText);
        backCard = view.findViewById(R.id.backCard);
        iconImage = view.findViewById(R.id.iconImage);
        noteEditText = view.findViewById(R.id.noteEditText);
        editingToggleCard = view.findViewById(R.id.editingToggleCard);
        createdTimeText = view.findViewById(R.id.createdTimeText);
        cancelButton = view.findViewById(R.id.cancelButton);
        editButton = view.findViewById(R.id.editButton);
        saveButton = view.findViewById(R.id.saveButton);
        linkCard = view.findViewById(R.id.linkCard);
        contentText = view.findViewById(R.id.contentText);
        chapterText = view.findViewById(R.id.chapterText);
        typeText = view.findViewById(R.id.typeText);

        // applyButtonState and bindEditor are the same calls setState makes on an editing event,
        // so the initial view and a toggled view are built the same way.
        NoteEditViewModel viewModel = getViewModel();
        applyButtonState(viewModel);

        // The icon depends on the note type and its highlight color; other types hide it
        ImageView imageView;
        // Status ordinals 0 and 2 have a separate icon for each color ordinal from 1 to 4. Any
        // other color keeps the layout's own image but still shows it. Every
        // other status hides the icon.
        switch (viewModel.note.status.ordinal()) {
            case 0:
                switch (viewModel.note.color.ordinal()) {
                    case 1:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_highlight_blue);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_highlight_green);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_highlight_red);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_highlight_yellow);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    default:
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 2:
                switch (viewModel.note.color.ordinal()) {
                    case 1:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_comment_blue);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_comment_green);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_comment_red);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        imageView = iconImage;
                        imageView.setImageResource(R.drawable.ic_note_comment_yellow);
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                    default:
                        iconImage.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
                iconImage.setVisibility(View.GONE);
                break;
        }

        bindEditor(viewModel);

        // For audio and video notes, localId is read as a position in milliseconds and shown as
        // minutes and seconds ahead of createdAtText. For example, 125000 ms gives 125 s, so 2 and
        // 5 go to note_time_format. Other notes, and media notes without localId, show
        // createdAtText alone.
        if ((viewModel.note.noteType == BookLayout.AUDIO || viewModel.note.noteType == BookLayout.VIDEO) && viewModel.note.localId != null) {
            Duration duration = Duration.ofMillis(viewModel.note.localId);
            long seconds = duration.getSeconds();
            bookTitleText.setText(requireContext().getString(R.string.note_media_time_format, requireContext().getString(R.string.note_time_format, seconds / 60L, (int) (seconds % 60L)), viewModel.note.createdAtText));
        } else {
            bookTitleText.setText(viewModel.note.createdAtText);
        }

        // timestamp is taken as epoch milliseconds and shown as a date only.
        createdTimeText.setText(dateFormat.format(new Date(viewModel.note.timestamp)));
        contentText.setText(viewModel.note.tags);
        chapterText.setText(viewModel.note.chapterTitle);

        // Status ordinals outside 0 to 2 leave typeText with the layout's own text.
        switch (viewModel.note.status.ordinal()) {
            case 0:
                typeText.setText(R.string.note_type_bookmark);
                break;
            case 2:
                typeText.setText(R.string.note_type_highlight);
                break;
            case 1:
                typeText.setText(R.string.note_type_note);
                break;
        }
        // Runs only on first creation. The cap is 1000 for ordinals 0 and 2 and 2000 for ordinal
        // 1, and any other ordinal queues no cap. The cap and the two-line preview are queued as
        // events and published together, then applied in setState; after a recreation this block
        // is skipped.
        if (savedInstanceState == null) {
            switch (viewModel.note.status.ordinal()) {
                case 0:
                    ((NoteEditViewModel.UiState) viewModel.uiState.getValue()).lengthLimitEvent.setContent(1000);
                    break;
                case 1:
                    ((NoteEditViewModel.UiState) viewModel.uiState.getValue()).lengthLimitEvent.setContent(2000);
                    break;
                case 2:
                    ((NoteEditViewModel.UiState) viewModel.uiState.getValue()).lengthLimitEvent.setContent(1000);
                    break;
            }
            ((NoteEditViewModel.UiState) viewModel.uiState.getValue()).maxLinesEvent.setContent(2);
            viewModel.publishState();
        }
    }

    /**
     * Edit mode shows cancel and labels the save button as save. Read mode hides cancel, shows
     * edit unless the dialog was opened from the viewer, and relabels the same button, which still
     * routes to requestSave.
     */
    public void applyButtonState(NoteEditViewModel viewModel) {
        if (viewModel.editing) {
            cancelButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            saveButton.setText(R.string.note_save);
        } else {
            cancelButton.setVisibility(View.GONE);
            if (viewModel.inViewer) {
                editButton.setVisibility(View.GONE);
            } else {
                editButton.setVisibility(View.VISIBLE);
            }
            saveButton.setText(R.string.book_actions_title);
        }
    }

    /**
     * Reads the editor's live text; callers pass it to the view model, which compares it with the
     * stored note.
     */
    public String getNoteText() {
        return noteEditText.getText().toString();
    }

    /**
     * The stored text sits in note.updatedAtText, which saveNote replaces with the saved content,
     * so after a save this shows the new text. The editor is clickable, enabled and
     * touch-focusable only while editing, and its focus is cleared on every bind.
     */
    public void bindEditor(NoteEditViewModel viewModel) {
        noteEditText.setClickable(viewModel.editing);
        noteEditText.setEnabled(viewModel.editing);
        noteEditText.setFocusableInTouchMode(viewModel.editing);
        noteEditText.setText(viewModel.note.updatedAtText);
        noteEditText.clearFocus();
        editingToggleCard.setChecked(viewModel.editing);
    }

    /**
     * Edit and cancel only flip the view model's flag; the visible change comes back through
     * editingEvent in setState.
     */
    public final View.OnClickListener editClickListener = v -> getViewModel().setEditing(true);

    public final View.OnClickListener cancelClickListener = v -> getViewModel().setEditing(false);

    /**
     * Save goes through the same unsaved-changes check as the back key.
     */
    public final View.OnClickListener saveClickListener = v -> getViewModel().requestSave(getNoteText());

    /**
     * The back card dismisses at once, without the unsaved-changes check.
     */
    public final View.OnClickListener cardClickListener = v -> dismiss();

    /**
     * Goes through expandEvent so the toggle in setState works from the current max lines of
     * contentText.
     */
    public final View.OnClickListener linkCardListener = v -> {
        StateViewModel viewModel = getViewModel();
        ((NoteEditViewModel.UiState) viewModel.uiState.getValue()).expandEvent.setContent(true);
        viewModel.publishState();
    };

}
