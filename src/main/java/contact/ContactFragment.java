package contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.webdialog.ToastFragmentBase;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Fragment actions go through one-shot URI events: a click stores the URI in the view model state
 * and publishes it, and renderState starts the activity.
 */
public class ContactFragment extends ToastFragmentBase<ContactViewModel.ContactEvents, ContactViewModel> {

    public ContactViewModel viewModel;

    public LinearLayout container;

    public MaterialCardView callCard;
    public MaterialCardView mailCard;

    /**
     * The click only records the phone URI and publishes. The dialer is opened later, in
     * renderState, when the event is read back.
     */
    public final View.OnClickListener callListener = view -> {
        ContactViewModel model = getViewModel();
        model.getState().callEvent.setContent(model.settings.phoneUri());
        model.publishState();
    };

    public final View.OnClickListener mailListener = view -> {
        ContactViewModel model = getViewModel();
        model.getState().mailEvent.setContent(model.settings.mailUri());
        model.publishState();
    };

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.container);
        callCard = view.findViewById(R.id.call_card);
        mailCard = view.findViewById(R.id.mail_card);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listeners are set here and cleared in onPause, so clicks reach the view model only between
        // those two calls.
        callCard.setOnClickListener(callListener);
        mailCard.setOnClickListener(mailListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        callCard.setOnClickListener(null);
        mailCard.setOnClickListener(null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, onResume and onPause need the cards found again by onViewCreated.
        callCard = null;
        mailCard = null;
    }

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isGestureNavigation) {
        // Horizontal insets apply only without gesture navigation.
        return !isGestureNavigation;
    }

    @Override
    public final List<View> getCutoutViews() {
        return List.of(container);
    }

    @Override
    public final List<View> getBottomViews(boolean isGestureNavigation) {
        // Bottom views exist only with gesture navigation; otherwise the list is null.
        return isGestureNavigation ? List.of(container) : null;
    }

    @Override
    public final void setState(ContactViewModel.ContactEvents state) {
        // Opens the dialer with the given number.
        Uri call = state.callEvent.getContentForOwner(this);
        // The three events are checked independently, so a single render can start more than one
        // activity.
        if (call != null) {
            startActivity(new Intent(Intent.ACTION_DIAL)
                    .setData(call));
        }

        // Opens an email client.
        Uri mail = state.mailEvent.getContentForOwner(this);
        if (mail != null) {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(mail));
        }

        // Event that opens a URL
        Uri url = state.webEvent.getContentForOwner(this);
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, url));
        }
    }

    @Override
    public final ContactViewModel getViewModel() {
        // Created lazily. ViewModelProvider scoped to this fragment returns the same instance on
        // later lookups.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        }
        return viewModel;
    }
}
