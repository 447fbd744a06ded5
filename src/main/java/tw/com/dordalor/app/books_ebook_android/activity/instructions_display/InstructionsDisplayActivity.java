/*
 * Hosts one in-app tutorial chosen by book format, inside a toolbar screen locked to portrait.
 * InstructionsViewModel decides the format and toolbar title and queues one-shot events in its
 * UiState. setState reacts to each pending event by finishing, going back, adding the tutorial
 * fragment, setting orientation or setting the title. On first creation onCreate queues the
 * show-instructions event. onSaveInstanceState writes the format back into the saved-state handle
 * so a rebuilt view model can read it again. The toolbar's navigation listener is attached only
 * between onResume and onPause.
 */
package tw.com.dordalor.app.books_ebook_android.activity.instructions_display;

import androidx.fragment.app.FragmentTransaction;
import app.fragment.base.ViewModelActivity;
import app.listeners.ClickListener;
import app.reader.ui.ViewerTutorialFragment;
import app.update.snackbar.UpdateSnackbars;
import app.util.BookFormat;
import app.util.InstructionsSource;
import viewer.ActivityEventObserver;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class InstructionsDisplayActivity extends ViewModelActivity
{
    /** The simple class name, the tag the settings screen reads before it starts this screen. */
    public static final String TAG = InstructionsDisplayActivity.class.getSimpleName();
    /**
     * Fragment tag for the tutorial that setState adds to R.id.container.
     */
    public static final String instructionsDisplayTag =
            InstructionsDisplayActivity.class.getSimpleName() + ".TAG_INSTRUCTIONS_DISPLAY";
    /*** MODEL. ***/
    public InstructionsViewModel viewModel;
    /*** VIEW. ***/
    public BerkeleyAppBarLayout toolbarLayout;
    /**
     * Built once per activity and reused; onResume attaches it to the toolbar and onPause removes
     * it.
     */
    public final ClickListener navigationClickListener = new ClickListener ( 5, this );

    @Override
    public final void onFragmentAttached ( Fragment fragment )
    {
        // Any tutorial fragment that attaches gets its state observed with this activity as
        // lifecycle owner, whether setState added it or the fragment manager restored it.
        if ( fragment instanceof ViewerTutorialFragment)
        {
            ViewerTutorialFragment tutorialFragment = ( ViewerTutorialFragment ) fragment;
            tutorialFragment.observeState ( this, new ActivityEventObserver ( 2, this ) );
        }
    }

    @Override
    public final InstructionsViewModel getViewModel ()
    {
        // Created lazily and cached, because onCreate and onSaveInstanceState can ask for it
        // before anything else has.
        if ( viewModel == null )
        {
            ViewModelProvider viewModelProvider = new ViewModelProvider ( this );
            viewModel = viewModelProvider.get ( InstructionsViewModel.class );
        }
        return viewModel;
    }

    @Override
    public final boolean isHorizontalInsetsEnabled ( boolean landscape ) { return true; }

    @Override
    public final List < View > getCutoutViews () { return List.of ( toolbarLayout ); }

    @Override
    public final boolean isBottomInsetsEnabled () { return true; }

    @SuppressLint ( "SourceLockedOrientationActivity" )
    @Override
    public final void setState ( Object s )
    {
        // Each event is checked on its own, so one published state can both add the fragment and
        // set the title. Finish and back are handled before the rest.
        InstructionsViewModel.UiState state = (InstructionsViewModel.UiState) s;



        if ( state.finishEvent.getContentForOwner ( this ) != null ) finish();
        if ( state.backEvent.getContentForOwner ( this ) != null ) onBackPressed();
        BookFormat bookFormat = state.showInstructionsEvent.getContentForOwner ( this );
        if ( bookFormat != null )
        {
            // The tutorial is told it was opened from settings rather than from inside a book.
            Fragment fragment = ViewerTutorialFragment.newInstance ( bookFormat,
                    InstructionsSource.SETTING );
            FragmentManager supportFragmentManager = getSupportFragmentManager ();
            // Uses add, not replace. The savedInstanceState check in onCreate keeps a recreated
            // activity from adding a second copy on top of the one the fragment manager restores.
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment, instructionsDisplayTag)
                    .commit();
        }
        // Orientation and title are read with getContentForKey, unlike the other events.
        Boolean portrait = state.orientationEvent.getContentForKey ( this );
        if ( portrait != null )
        {
            // true locks the screen to portrait, and false hands the choice back to the system.
            // The view model always queues true when it is built.
            if ( portrait ) setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
            else setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED );
        }
        String title = state.titleEvent.getContentForKey ( this );
        if ( title != null ) toolbarLayout.setTitle ( title );
    }

    @Override
    public final void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_instructions_display);

        // The keep-screen-on flag follows a stored setting and is checked once per creation.
        if ( getViewModel().contentRepository.isScreenSleepDisabled() )
        {
            Window window = getWindow ();
            window.addFlags ( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        }

        toolbarLayout = findViewById(R.id.toolbar_container);
        MaterialToolbar toolbar = toolbarLayout.getToolbar();
        setSupportActionBar( toolbar );
        toolbar.setNavigationIcon( R.drawable.ic_back);

        // Only on first creation; after recreation the fragment manager restores the tutorial
        // fragment itself.
        if ( savedInstanceState == null )
        {
            InstructionsViewModel viewModel = getViewModel ();
            ( (InstructionsViewModel.UiState) viewModel.getState () ).showInstructionsEvent.setContent ( viewModel.instructionsType );
            viewModel.publishState ();
        }
    }

    @Override
    public final void onSaveInstanceState ( @NonNull Bundle outState )
    {
        InstructionsViewModel viewModel = getViewModel ();
        // Stored before super so the value is in the handle when the saved state is written. The
        // view model constructor reads this same key and fails without it.
        viewModel.savedStateHandle.set ( InstructionsViewModel.instructionsTypeKey, viewModel.instructionsType );
        super.onSaveInstanceState ( outState );
    }

    @Override
    public final boolean isTopInsetsEnabled () { return true; }

    @Override
    public final void onPause()
    {
        super.onPause();
        toolbarLayout.getToolbar().setNavigationOnClickListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        toolbarLayout.getToolbar ().setNavigationOnClickListener ( navigationClickListener );
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }

}
