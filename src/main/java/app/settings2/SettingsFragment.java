/*
 * Shows a settings screen of cards and rows and turns each SettingsViewModel.Events state it
 * receives into dialogs, an outside link, a message and the account section's layout. It also
 * wires one listener object to each card. onViewCreated looks up the views and loads the blink
 * animation. onResume binds the listeners, onPause unbinds them, and onDestroyView drops the card,
 * text, image and animation references. setState reads each event slot and acts only on a non-null
 * result, so one state can trigger several actions in a fixed order, ending with the account
 * layout.
 */
package app.settings2;

import app.ui.ClickHandler;
import app.ui.ViewerClickListener;

import app.dispatch.ActionClickListener;
import app.dispatch.ActionClickListener2;
import app.dispatch.ActionClickListener3;
import app.dispatch.ClickActionListener;
import app.dispatch.ClickListener;
import app.dispatch.DialogClickListener;
import app.dispatch.MenuClickListener;
import app.dispatch.MultiActionClickListener;
import app.dispatch.ResultObserver;
import app.dispatch.ViewClickDispatcher;
import app.dispatch.ViewClickListener;

import app.bridge.ComponentFactory;

import search.SearchClickListener;

import app.listeners.ViewActionListener;

import app.mediaviewer.ClickDispatcher;

import app.dialog.TextDialogFragment;

import profile.nickname.NicknameFragment;
import profile.nickname.NicknameViewModel;

import nightmode.NightModeFragment;

import app.webdialog.ToastFragmentBase;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/**
 * Settings screen whose visible account rows follow the user pushed through
 * SettingsViewModel.Events; onResume binds the click listeners and onPause clears them.
 */
public class SettingsFragment extends ToastFragmentBase {
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Tag for a volume-key page settings child, built in the static block from the class's simple
     * name and a fixed suffix.
     */
    public static final String volumeKeySettingsTag;
    /**
     * Fragment tag under which setState shows the TextDialogFragment; built in the static block
     * like the tag above.
     */
    public static final String textDialogTag;
    /**
     * Loaded in onViewCreated; setState starts it on iconImage when the visibility slot holds true
     * and clears it on false.
     */
    public Animation blinkAnimation;
    /**
     * Visible on the signed-in layout only for non-showroom accounts; it is also the last of the
     * 19 cutout views.
     */
    public Button actionButton;
    public ImageView iconImage;
    /**
     * Card references are filled in onViewCreated from the inflated layout and get their click
     * listeners in onResume.
     */
    public MaterialCardView cardEight;
    public MaterialCardView cardOne;
    public MaterialCardView cardThree;
    public MaterialCardView cardFour;
    public MaterialCardView cardFive;
    public MaterialCardView cardSix;
    public MaterialCardView cardSeven;
    public MaterialCardView cardTwo;
    public MaterialCardView cardTen;
    public MaterialCardView cardEleven;
    public MaterialCardView cardTwelve;
    public MaterialCardView cardThirteen;
    public MaterialCardView cardFourteen;
    public MaterialCardView cardFifteen;
    public MaterialCardView cardSixteen;
    public MaterialCardView cardSeventeen;
    public MaterialCardView cardNineteen;
    public MaterialCardView cardTwenty;
    /**
     * Row references are filled in onViewCreated and used only by getCutoutViews.
     */
    public LinearLayout rowEight;
    public LinearLayout rowEighteen;
    public LinearLayout rowEleven;
    public LinearLayout rowFifteen;
    public LinearLayout rowFive;
    public LinearLayout rowFour;
    public LinearLayout rowFourteen;
    public LinearLayout rowNine;
    public LinearLayout rowOne;
    public LinearLayout rowSeven;
    public LinearLayout rowSeventeen;
    public LinearLayout rowSix;
    public LinearLayout rowSixteen;
    public LinearLayout rowTen;
    public LinearLayout rowThirteen;
    public LinearLayout rowThree;
    public LinearLayout rowTwelve;
    public LinearLayout rowTwo;
    /**
     * Receives the "email ( nickname ) " line that setState builds for a signed-in user.
     */
    public TextView detailText;
    /**
     * Set from the status slot; shown only on the signed-in layout.
     */
    public TextView statusText;
    /**
     * Created lazily by getViewModel; setState's user branch reads this field directly, so
     * getViewModel must have run before a user state arrives.
     */
    public SettingsViewModel viewModel;
    /**
     * Listeners are created once per fragment instance and reused each time onResume rebinds them.
     */
    public final ClickActionListener clickHandler1 = new ClickActionListener(5, this);
    /**
     * Each listener takes a number and this fragment; onResume pairs each with one card, e.g.
     * clickHandler2 with cardOne and viewClickDispatcher with actionButton.
     */
    public final MultiActionClickListener clickHandler2 = new MultiActionClickListener(6, this);
    public final SearchClickListener searchClickListener = new SearchClickListener(4, this);
    public final app.fastlogin.ActionClickListener fastLoginClickListener = new app.fastlogin.ActionClickListener(9, this);
    public final app.ui.click.ClickListener uiClickListener = new app.ui.click.ClickListener(3, this);
    public final DialogClickListener dialogClickListener = new DialogClickListener(3, this);
    public final ActionClickListener2 actionClickListener2 = new ActionClickListener2(7, this);
    public final ActionClickListener3 actionClickListener3 = new ActionClickListener3(3, this);
    public final MenuClickListener menuClickListener = new MenuClickListener(7, this);
    public final ViewClickListener viewClickListener = new ViewClickListener(5, this);
    public final ClickListener clickListener = new ClickListener(6, this);
    public final ViewerClickListener viewerClickListener = new ViewerClickListener(5, this);
    public final ClickHandler clickHandler = new ClickHandler(8, this);
    public final app.listeners.ClickListener listenerClick = new app.listeners.ClickListener(6, this);
    public final ViewActionListener viewActionListener = new ViewActionListener(6, this);
    public final ViewClickDispatcher viewClickDispatcher = new ViewClickDispatcher(11, this);
    public final ClickDispatcher clickDispatcher = new ClickDispatcher(3, this);
    public final ActionClickListener actionClickListener = new ActionClickListener(4, this);
    public final app.epub.menu.MenuClickListener epubMenuClickListener = new app.epub.menu.MenuClickListener(4, this);

    static {
        // Both tags are built once when the class loads, so they are fixed and shared by every
        // instance.
        String simpleName = SettingsFragment.class.getSimpleName();
        textDialogTag = ComponentFactory.concat(simpleName, ".TAG_TEXT_DIALOG");
        volumeKeySettingsTag = ComponentFactory.concat(simpleName, ".TAG_VOLUME_KEY_PAGE_SETTINGS");
    }

    @Override
    public final List<View> getCutoutViews() {
        // Eighteen rows plus actionButton make the 19 entries that the list capacity and loop
        // bound below depend on; adding a view means raising both.
        View[] views = {
                rowOne,
                rowTwo,
                rowThree,
                rowFour,
                rowFive,
                rowSix,
                rowSeven,
                rowEight,
                rowNine,
                rowTen,
                rowEleven,
                rowTwelve,
                rowThirteen,
                rowFourteen,
                rowFifteen,
                rowSixteen,
                rowSeventeen,
                rowEighteen,
                actionButton
        };
        ArrayList<View> list = new ArrayList<>(19);
        for (int i = 0; i < 19; i++) {
            View view = views[i];
            // Throws NullPointerException for any view not looked up yet, so this works only after
            // onViewCreated and before onDestroyView clears actionButton.
            Objects.requireNonNull(view);
            list.add(view);
        }
        // The caller gets a read-only list; add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(list);
    }

    @Override
    public final void onChildFragmentAttached(Fragment childFragment) {
        // Every attached TextDialogFragment child, including the one setState shows under
        // textDialogTag, gets a new ResultObserver bound to this fragment as its result listener.
        if (childFragment instanceof TextDialogFragment) {
            ((TextDialogFragment) childFragment).setResultListener(
                    this,
                    new ResultObserver(4, this)
            );
        }
    }

    @Override
    public final SettingsViewModel getViewModel() {
        if (viewModel == null) {
            // A ViewModelProvider scoped to this fragment returns the same SettingsViewModel
            // across configuration changes; the field only caches it.
            viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework adds the view itself.
        return inflater.inflate(R.layout.fragment_settings2, container, false);
    }

    @Override
    public final void onDestroyView() {
        // After this, the cleared views are null, so applyState and onPause must not touch them again
        // for this view.
        super.onDestroyView();
        cardOne = null;
        cardThree = null;
        cardFour = null;
        cardFive = null;
        cardSix = null;
        cardSeven = null;
        cardEight = null;
        actionButton = null;
        cardTen = null;
        cardEleven = null;
        cardTwelve = null;
        cardThirteen = null;
        cardFourteen = null;
        cardFifteen = null;
        cardSixteen = null;
        cardSeventeen = null;
        statusText = null;
        iconImage = null;
        detailText = null;
        cardNineteen = null;
        cardTwenty = null;
        // The animation is dropped too, so onViewCreated must reload it for a new view before
        // setState can blink the icon.
        blinkAnimation = null;
    }

    @Override
    public final void setState(Object state) {
        // The cast throws ClassCastException for any state that is not a SettingsViewModel.Events,
        // the type createState builds.
        SettingsViewModel.Events event = (SettingsViewModel.Events) state;
        String messageId = event.messageEvent.getContentForOwner(this);
        // A non-null string opens NicknameFragment with it under NicknameViewModel.NICKNAME_KEY,
        // shown in the child fragment manager so it belongs to this fragment.
        if (messageId != null) {
            NicknameFragment nicknameFragment = new NicknameFragment();
            Bundle args = new Bundle();
            args.putString(NicknameViewModel.NICKNAME_KEY, messageId);
            nicknameFragment.setArguments(args);
            nicknameFragment.show(getChildFragmentManager(), nicknameFragment.getTag());
        }

        Uri uri = event.uriEvent.getContentForOwner(this);
        if (uri != null) {
            // ACTION_VIEW with the URI as data lets the system pick the handling app;
            // startActivity throws ActivityNotFoundException when no app can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }

        // Only a non-null result matters and its Boolean is never read, so a false value also
        // opens NightModeFragment.
        if (event.toastEvent.getContentForOwner(this) != null) {
            NightModeFragment nightModeFragment = new NightModeFragment();
            nightModeFragment.show(getChildFragmentManager(), nightModeFragment.getTag());
        }

        TextDialogVO dialogVO = event.textDialogEvent.getContentForOwner(this);
        if (dialogVO != null) {
            // After it is shown under textDialogTag, onChildFragmentAttached gives the dialog its
            // ResultObserver.
            TextDialogFragment.newInstance(dialogVO).show(getChildFragmentManager(), textDialogTag);
        }

        String title = event.titleEvent.getContentForOwner(this);
        if (title != null) {
            // showMessage is inherited from ToastFragmentBase.
            showMessage(title);
        }

        Boolean visible = event.visibilityEvent.getContentForFragment(this);
        if (visible != null) {
            // blinkAnimation and iconImage are null after onDestroyView, so this must run while the view
            // exists.
            if (visible) {
                iconImage.startAnimation(blinkAnimation);
            } else {
                iconImage.clearAnimation();
            }
        }

        String statusTextValue = event.statusEvent.getContentForFragment(this);
        if (statusTextValue != null) {
            // Only the text changes here; the user branch below decides whether statusText is
            // visible.
            statusText.setText(statusTextValue);
        }

        UserVO user = event.userEvent.getContentForFragment(this);
        if (user != null) {
            // hasEmail picks the layout: true shows cardFour, cardThirteen, cardSixteen and the
            // status text and hides cardEight; false does the reverse and also hides cardFifteen
            // and actionButton.
            if (user.hasEmail) {
                // isShowroomAccount reads the user stored in the view model, not the user local,
                // so the two are expected to match; a showroom account loses cardFour's
                // icon_right.
                if (this.viewModel.isShowroomAccount()) {
                    ((ImageView) cardFour.findViewById(R.id.icon_right))
                            .setVisibility(View.GONE);
                }

                cardFour.setVisibility(View.VISIBLE);
                actionButton.setVisibility(this.viewModel.isShowroomAccount() ? View.GONE : View.VISIBLE);
                cardEight.setVisibility(View.GONE);
                cardThirteen.setVisibility(View.VISIBLE);
                cardSixteen.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);

                TextView detailText = this.detailText;
                SettingsViewModel viewModel = getViewModel();
                String email = user.email;
                // The visibility changes above are already applied when a null email makes this
                // throw NullPointerException.
                Objects.requireNonNull(email);

                String nickname;
                // A showroom account shows a fixed sample string; otherwise the stored nickname is
                // used, or the default nickname string when it is null or empty, both of which
                // TextUtils.isEmpty catches.
                if (viewModel.isShowroomAccount()) {
                    nickname = viewModel.getAppContext()
                            .getString(R.string.settings_account_sec1_sample_1);
                } else {
                    nickname = user.nickname;
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = viewModel.getAppContext()
                                .getString(R.string.settings_profile_nickname_default);
                    }
                }

                // Example: email E and nickname "Ann" give "E ( Ann ) ", including the spaces
                // inside the parentheses and the trailing space.
                detailText.setText(
                        new StringBuilder()
                                .append(email)
                                .append(" ( ")
                                .append(nickname)
                                .append(" ) ")
                                .toString()
                );

                // cardFifteen shows only on API 29 (VERSION_CODES.Q) and later; both branches
                // return, which ends setState.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cardFifteen.setVisibility(View.VISIBLE);
                    return;
                }
                cardFifteen.setVisibility(View.GONE);
                return;
            }

            // Signed-out layout: the account cards, actionButton and status text are hidden and
            // cardEight is shown.
            cardFour.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            cardEight.setVisibility(View.VISIBLE);
            cardFifteen.setVisibility(View.GONE);
            cardThirteen.setVisibility(View.GONE);
            cardSixteen.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the listeners that onResume sets; keep the two methods in step when adding a card.
        cardOne.setOnClickListener(null);
        cardTwo.setOnClickListener(null);
        cardThree.setOnClickListener(null);
        cardFour.setOnClickListener(null);
        cardFive.setOnClickListener(null);
        cardSix.setOnClickListener(null);
        cardSeven.setOnClickListener(null);
        cardEight.setOnClickListener(null);
        actionButton.setOnClickListener(null);
        cardTen.setOnClickListener(null);
        cardEleven.setOnClickListener(null);
        cardThirteen.setOnClickListener(null);
        cardTwelve.setOnClickListener(null);
        cardFourteen.setOnClickListener(null);
        cardFifteen.setOnClickListener(null);
        cardSixteen.setOnClickListener(null);
        cardSeventeen.setOnClickListener(null);
        cardNineteen.setOnClickListener(null);
        cardTwenty.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        // super.onResume() runs first, then the cards are rebound on every call.
        super.onResume();
        cardOne.setOnClickListener(clickHandler2);
        cardTwo.setOnClickListener(searchClickListener);
        cardThree.setOnClickListener(uiClickListener);
        cardFour.setOnClickListener(clickHandler1);
        cardFive.setOnClickListener(dialogClickListener);
        cardSix.setOnClickListener(actionClickListener2);
        cardSeven.setOnClickListener(listenerClick);
        cardEight.setOnClickListener(viewActionListener);
        actionButton.setOnClickListener(viewClickDispatcher);
        cardTen.setOnClickListener(viewClickListener);
        cardEleven.setOnClickListener(viewerClickListener);
        // cardThirteen gets the fast-login listener but is visible only on the signed-in layout
        // that setState sets.
        cardThirteen.setOnClickListener(fastLoginClickListener);
        cardTwelve.setOnClickListener(clickDispatcher);
        cardFourteen.setOnClickListener(actionClickListener3);
        cardFifteen.setOnClickListener(menuClickListener);
        cardSixteen.setOnClickListener(clickListener);
        cardSeventeen.setOnClickListener(actionClickListener);
        cardNineteen.setOnClickListener(clickHandler);
        cardTwenty.setOnClickListener(epubMenuClickListener);
        // cardTwo gets a listener but is hidden on every onResume, so it can't be clicked.
        cardTwo.setVisibility(View.GONE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume, getCutoutViews and applyState dereference these fields without null checks.
        rowOne = view.findViewById(R.id.row_one);
        rowTwo = view.findViewById(R.id.row_two);
        rowThree = view.findViewById(R.id.row_three);
        rowFour = view.findViewById(R.id.row_four);
        rowFive = view.findViewById(R.id.row_five);
        rowSix = view.findViewById(R.id.row_six);
        rowSeven = view.findViewById(R.id.row_seven);
        rowEight = view.findViewById(R.id.row_eight);
        rowNine = view.findViewById(R.id.row_nine);
        rowTen = view.findViewById(R.id.row_ten);
        rowEleven = view.findViewById(R.id.row_eleven);
        rowTwelve = view.findViewById(R.id.row_twelve);
        rowThirteen = view.findViewById(R.id.row_thirteen);
        rowFourteen = view.findViewById(R.id.row_fourteen);
        rowFifteen = view.findViewById(R.id.row_fifteen);
        rowSixteen = view.findViewById(R.id.row_sixteen);
        rowSeventeen = view.findViewById(R.id.row_seventeen);
        rowEighteen = view.findViewById(R.id.row_eighteen);
        cardOne = view.findViewById(R.id.card_one);
        cardTwo = view.findViewById(R.id.card_two);
        cardThree = view.findViewById(R.id.card_three);
        cardFour = view.findViewById(R.id.card_four);
        cardFive = view.findViewById(R.id.card_five);
        cardSix = view.findViewById(R.id.card_six);
        cardSeven = view.findViewById(R.id.card_seven);
        cardEight = view.findViewById(R.id.card_eight);
        actionButton = view.findViewById(R.id.action_button);
        cardTen = view.findViewById(R.id.card_ten);
        cardEleven = view.findViewById(R.id.card_eleven);
        cardTwelve = view.findViewById(R.id.card_twelve);
        cardThirteen = view.findViewById(R.id.card_thirteen);
        cardFourteen = view.findViewById(R.id.card_fourteen);
        cardFifteen = view.findViewById(R.id.card_fifteen);
        cardSixteen = view.findViewById(R.id.card_sixteen);
        cardSeventeen = view.findViewById(R.id.card_seventeen);
        // The icon, status and detail views are the ones setState updates.
        iconImage = view.findViewById(R.id.image_view);
        statusText = view.findViewById(R.id.text_view_second);
        detailText = view.findViewById(R.id.text_view_third);
        cardNineteen = view.findViewById(R.id.card_nineteen);
        cardTwenty = view.findViewById(R.id.card_twenty);
        // requireContext throws IllegalStateException if the fragment is not attached; the
        // animation is loaded once for each created view.
        blinkAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.blink_animation);
    }
}
