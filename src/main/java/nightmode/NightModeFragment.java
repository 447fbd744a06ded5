/*
 * Shows night-mode radio choices in ButtonBarFragment's layout and hides both bar buttons. The
 * view model publishes a UiState, and setState reads each of its fields through getContentForOwner
 * or getContentForFragment, acting only on non-null values. Those values toggle radio visibility,
 * check the matching radio, set the message text, or dismiss the dialog. User choices flow back
 * through radioListener, which is attached in onResume and detached in onPause, to
 * NightModeViewModel.setNightMode.
 */
package nightmode;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ButtonBarFragment;

import com.google.android.material.button.MaterialButton;

public class NightModeFragment extends ButtonBarFragment {

    /**
     * Built with this fragment so it can reach getViewModel; the same instance is reattached on
     * every resume.
     */
    public final NightModeCheckListener radioListener = new NightModeCheckListener(this);

    public NightModeViewModel viewModel;
    public ModeRadioViews viewHolder;
    public TextView messageView;

    @Override
    public final void bindViews(
            MaterialButton leftButton, MaterialButton rightButton, TextView messageView,
            ViewStub bodyStub) {
        // setState, onResume and onPause dereference viewHolder, and setState also uses
        // messageView, so they rely on bindViews having set both first.
        this.viewHolder = new ModeRadioViews(bodyStub);
        this.messageView = messageView;

        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public final NightModeViewModel getViewModel() {
        if (viewModel == null) {
            // Scoped to this fragment through ViewModelProvider, so repeated calls share one
            // NightModeViewModel and its constructor runs once per scope.
            viewModel = new ViewModelProvider(this).get(NightModeViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, setState, onResume and onPause need bindViews to run again before they touch
        // the views.
        this.viewHolder = null;
        this.messageView = null;
    }

    @Override
    public final void setState(Object newState) {
        NightModeViewModel.UiState state = (NightModeViewModel.UiState) newState;

        {
            Boolean recreateEvent = state.recreateEvent.getContentForOwner(this);
            if (recreateEvent != null) {
                // Any non-null recreate value closes the dialog; setNightMode sets it just before
                // saving and applying the new mode.
                dismiss();
            }
        }

        {
            Boolean batteryVisibilityEvent = state.batteryVisible.getContentForOwner(this);
            if (batteryVisibilityEvent != null) {
                // true shows the battery radio, and false removes it from layout with GONE.
                if (batteryVisibilityEvent) {
                    viewHolder.batteryRadio.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.batteryRadio.setVisibility(View.GONE);
                }
            }
        }

        {
            // Same pattern as the battery radio; the view model derives both from the SDK level,
            // so the two options show on separate API ranges.
            Boolean systemVisibilityEvent = state.systemVisible.getContentForOwner(this);
            if (systemVisibilityEvent != null) {
                if (systemVisibilityEvent) {
                    viewHolder.systemRadio.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.systemRadio.setVisibility(View.GONE);
                }
            }
        }

        {
            Integer nightModeEvent = state.selectedMode.getContentForFragment(this);
            if (nightModeEvent != null) {
                // Example: MODE_NIGHT_NO checks lightRadio, while an unrecognised value leaves the
                // current selection untouched.
                switch (nightModeEvent) {
                    case AppCompatDelegate.MODE_NIGHT_YES:
                        viewHolder.nightRadio.setChecked(true);
                        break;
                    case AppCompatDelegate.MODE_NIGHT_NO:
                        viewHolder.lightRadio.setChecked(true);
                        break;
                    case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                        viewHolder.systemRadio.setChecked(true);
                        break;
                    case AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY:
                        viewHolder.batteryRadio.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }

        {
            String messageTextEvent = state.messageText.getContentForFragment(this);
            if (messageTextEvent != null) {
                messageView.setText(messageTextEvent);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The listener is attached only between onResume and onPause, so selections outside that span never
        // reach the view model.
        this.viewHolder.modeGroup.setOnCheckedChangeListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with the detach in onPause.
        this.viewHolder.modeGroup.setOnCheckedChangeListener(radioListener);
    }

}
