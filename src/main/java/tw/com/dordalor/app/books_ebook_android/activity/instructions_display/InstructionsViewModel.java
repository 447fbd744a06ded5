/*
 * Builds the state for the instructions screen from a book format kept in the SavedStateHandle.
 * The constructor reads the format, queues a portrait orientation request, and picks a toolbar
 * title by the format's ordinal. It then publishes once, so the activity sees orientation and
 * title as soon as it observes. The activity later uses the same UiState to queue the event that
 * shows the tutorial.
 */
package tw.com.dordalor.app.books_ebook_android.activity.instructions_display;

import app.content.ScopedContent;
import app.content.StateViewModel;
import app.dravevo.ServiceLocator;
import contract.ContentRepository;
import app.util.BookFormat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;

public final class InstructionsViewModel extends StateViewModel
{
    /**
     * Key under which the book format lives in the saved-state handle; the activity writes it back
     * here before its state is saved.
     */
    public static final String instructionsTypeKey =
            InstructionsViewModel.class.getSimpleName() + ".KEY_INSTRUCTIONS_TYPE";
    /*** DI. ***/
    public final ContentRepository contentRepository;
    public final SavedStateHandle savedStateHandle;
    /*** LOCAL STATE. ***/
    public final BookFormat instructionsType;

    public InstructionsViewModel ( @NonNull Application application, SavedStateHandle savedStateHandle )
    {
        super ( application );

        this.savedStateHandle = savedStateHandle;

        contentRepository = ServiceLocator.getLanguageStore(application);
        
        // With the default AndroidX factory, the handle is seeded from the starting intent's
        // extras, so the screen must be started with this key set.
        instructionsType = savedStateHandle.get ( instructionsTypeKey );
        ( (UiState) getState () ).orientationEvent.setContent ( Boolean.TRUE );

        ScopedContent < String > event = ( (UiState) getState() ).titleEvent;
        // A missing format fails here with a NullPointerException, before any title is set.
        Objects.requireNonNull(instructionsType);
        
        // Maps the format's ordinal to a title string. For example, ordinal 3 gives
        // pdf_tutorial_view_title, and ordinal 6 gives listen_book_tutorial_view_title.
        switch ( instructionsType.ordinal () )
        {
            case 0:
            {
                String title =
                        getContext().getString ( R.string.preview_instructions_view_title );
                event.setContent ( title );
                break;
            }
            case 1:
            {
                String title = getContext().getString ( R.string.annot_tutorial_view_title );
                event.setContent ( title );
                break;
            }
            case 2:
            {
                String title = getContext().getString ( R.string.reflow_tutorial_view_title );
                event.setContent ( title );
                break;
            }
            case 3:
            {
                String title = getContext().getString ( R.string.pdf_tutorial_view_title );
                event.setContent ( title );
                break;
            }
            case 4:
            {
                String title = getContext().getString ( R.string.pan_pdf_tutorial_view_title );
                event.setContent ( title );
                break;
            }
            case 5:
            {
                String title = getContext().getString ( R.string.pdf_grid_tutorial_view_title );
                event.setContent ( title );
                break;
            }
            case 6:
            {
                String title = getContext().getString ( R.string.listen_book_tutorial_view_title );
                event.setContent ( title );
                break;
            }
            // Any ordinal above 6 stops construction, so a new format needs its own case here.
            default: throw new RuntimeException ( "Unexpected type!" );
        }

        publishState ();
    }

    @Override
    public final Object createState() {return new UiState();}

    /**
     * Holds one ScopedContent per one-shot event. The activity's setState reads each one, and a
     * null value there means nothing is pending.
     */
    public static final class UiState
    {
        public final ScopedContent < Boolean > finishEvent = new ScopedContent < Boolean > ();
        public final ScopedContent < Boolean > backEvent = new ScopedContent < Boolean > ();
        public final ScopedContent < BookFormat > showInstructionsEvent =
                new ScopedContent < BookFormat > ();
        public final ScopedContent < Boolean > orientationEvent = new ScopedContent < Boolean > ();
        public final ScopedContent < String > titleEvent = new ScopedContent < String > ();
    }
}
