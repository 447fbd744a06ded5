/*
 * Hosts one settings page chosen by a ContactType option. SettingsViewModel reads the option and
 * sets the title and orientation. On first creation onCreate puts the option into contactTypeEvent
 * and publishes it. setState then handles each channel in turn: it finishes, launches the
 * instructions or splash screen, adds the fragment for the option, shows the password dialog,
 * locks or frees orientation and sets the title. The option's ordinal is switched on in three
 * places: the fragment choice here, the analytics label in onResume and the title in the view
 * model. A new option therefore needs a case in each.
 */
package tw.com.dordalor.app.books_ebook_android.activity.settings;

import analytics.AnalyticsFacade;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;
import app.dravevo.ShareUrlBuilder;
import contact.ContactFragment;
import app.dispatch.ActionObserver;
import app.fastlogin.FastLoginFragment;
import app.webview.WebViewModel;
import app.webview.WebViewFragment;
import app.base.activity.HiltBaseActivity;
import app.home3.HomeFragment;
import script.JsScriptBuilder;
import app.epub.menu.MenuFragment;
import app.password.PasswordFragment;
import app.readlist2.ReadListFragment;
import app.update.snackbar.UpdateSnackbars;
import app.sso.account.SsoAccountInfoFragment;
import support.util.ResourceUtils;
import app.settings.SwitchSettingsFragment;
import app.systeminfo.SystemInfoFragment;
import app.textview.TextFragment;
import app.ui.ClickHandler;
import app.util.BookFormat;
import app.util.ContactType;
import viewer.ActivityEventObserver;
import viewer.BookmarkEventObserver;
import viewer.ViewModelEventObserver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.instructions_display.InstructionsDisplayActivity;
import tw.com.dordalor.app.books_ebook_android.activity.instructions_display.InstructionsViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public class SettingsActivity extends HiltBaseActivity {
    public static final int INITIAL_VALUE;
    public SettingsViewModel viewModel;
    public BerkeleyAppBarLayout appBarLayout;
    /**
     * Navigation handler set on the toolbar in onResume and cleared in onPause; onCreate sets
     * none.
     */
    public final ClickHandler navigationClickListener = new ClickHandler(10, this);

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        // Four fragment types have their state observed by this activity, each through its own
        // observer bound to it; any other attached fragment is left unobserved.
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).observeState(this, new ActionObserver(6, this));
        } else if (fragment instanceof MenuFragment) {
            ((MenuFragment) fragment).observeState(this, new ActivityEventObserver(5, this));
        } else if (fragment instanceof ReadListFragment) {
            ((ReadListFragment) fragment).observeState(this, new ViewModelEventObserver(7, this));
        } else if (fragment instanceof SwitchSettingsFragment) {
            ((SwitchSettingsFragment) fragment).observeState(this, new BookmarkEventObserver(4, this));
        }
    }

    @Override
    public final SettingsViewModel getViewModel() {
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        return viewModel;
    }

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isLandscape) {
        return isLandscape;
    }

    @Override
    public final List<View> getCutoutViews() {
        // The app bar layout is the single view passed to listOf to build the cutout list.
        Object[] views = {appBarLayout};
        ArrayList list = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.listOf(view, list, view, list);
    }

    @Override
    public final boolean isBottomInsetsEnabled() {
        return true;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public final void setState(Object state) {
        SettingsViewModel.SettingsEvents events = (SettingsViewModel.SettingsEvents) state;

        // A null result from a channel means no pending event; finish does not return early, so
        // the later channels are still read in this call.
        if (events.finishEvent.getContentForOwner(this) != null) finish();

        BookFormat instructionType = events.instructionsEvent.getContentForOwner(this);
        if (instructionType != null) {
            String tag = InstructionsDisplayActivity.TAG;
            Intent intent = new Intent(this, InstructionsDisplayActivity.class);
            intent.putExtra(InstructionsViewModel.instructionsTypeKey, instructionType);
            startActivity(intent);
        }

        if (events.splashEvent.getContentForOwner(this) != null) {
            // Only the event's presence matters here; its Boolean value is never checked.
            startActivity(SplashActivity.createIntent(this));
        }

        ContactType contactType = events.contactTypeEvent.getContentForOwner(this);
        if (contactType != null) {
            Fragment fragment;
            // Ordinals map to fragments: 0 archive management, 1 system info, 2 account info, 3
            // contact, 4 home, 5 menu, 7 fast login, 8 web view, 9 read list, 10 switch settings,
            // 11 text. Ordinal 6 and any other unlisted ordinal fall to the default case with a
            // null fragment.
            switch (contactType.ordinal()) {
                case 0: {
                    String archiveTag = ArchiveManageFragment.TAG;
                    // Every case except 8 gives its fragment an empty argument bundle.
                    Bundle arguments = new Bundle();
                    fragment = new ArchiveManageFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 1: {
                    Bundle arguments = new Bundle();
                    fragment = new SystemInfoFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 2: {
                    Bundle arguments = new Bundle();
                    fragment = new SsoAccountInfoFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 3: {
                    Bundle arguments = new Bundle();
                    fragment = new ContactFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 4: {
                    Bundle arguments = new Bundle();
                    fragment = new HomeFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 5: {
                    Bundle arguments = new Bundle();
                    fragment = new MenuFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 7: {
                    Bundle arguments = new Bundle();
                    fragment = new FastLoginFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 8: {
                    // Builds the FAQ address from url_settings_page, resolved with the context
                    // held by the link provider, which must be a ShareUrlBuilder for the cast to
                    // succeed. For example, a resolved base path ending in settings becomes
                    // settings/FAQPage, and in night mode it also gains the query dark=true. The
                    // arguments also ask the web view to show its menu.
                    SettingsViewModel viewModel = getViewModel();
                    boolean isNightMode = ServiceLocator.isNightMode(this);
                    Context context = ((ShareUrlBuilder) viewModel.linkProvider).context;
                    Uri.Builder builder = Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_settings_page))).buildUpon()
                            .appendPath("FAQPage");
                    String url = (isNightMode ? builder.appendQueryParameter("dark", String.valueOf(true)) : builder).build()
                            .toString();
                    Bundle arguments = new Bundle();
                    arguments.putString(WebViewModel.URL_ARG_KEY, url);
                    arguments.putBoolean(WebViewModel.SHOW_MENU_ARG_KEY, true);
                    fragment = new WebViewFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 9: {
                    Bundle arguments = new Bundle();
                    fragment = new ReadListFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 10: {
                    Bundle arguments = new Bundle();
                    fragment = new SwitchSettingsFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                case 11: {
                    Bundle arguments = new Bundle();
                    fragment = new TextFragment();
                    fragment.setArguments(arguments);
                    break;
                }
                default:
                    fragment = null;
                    break;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A null fragment from the default case makes requireNonNull throw
            // NullPointerException here, before anything is added to the container.
            Objects.requireNonNull(fragment);
            // operation 1 adds the fragment to the container
            transaction.add(R.id.container, fragment, null);
            transaction.commit();
        }

        if (events.passwordEvent.getContentForOwner(this) != null) {
            // The password fragment is shown through show with its own dialogTag rather than added
            // to the container.
            PasswordFragment passwordFragment = new PasswordFragment();
            passwordFragment.setArguments(new Bundle());
            FragmentManager fragmentManager = getSupportFragmentManager();
            passwordFragment.show(fragmentManager, passwordFragment.dialogTag);
        }

        // The view model publishes true only for the INSTRUCTIONS option, which locks the activity
        // to portrait; false hands orientation back to the system.
        Boolean isPortrait = events.portraitEvent.getContentForKey(this);
        if (isPortrait != null) {
            if (isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        String title = events.titleEvent.getContentForKey(this);
        if (title != null) appBarLayout.setTitle(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_one_pane);

        // The content repository must also be a DeviceStatusProvider; when it reports screen sleep
        // disabled, the window keeps the screen on.
        if (((DeviceStatusProvider) getViewModel().contentRepository).isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        appBarLayout = findViewById(R.id.appBarLayout);
        MaterialToolbar toolbar = appBarLayout.getToolbar();
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_up);

        // The option is published only on a fresh start; after recreation the fragment manager
        // restores the fragment already added, so publishing again would stack a second copy.
        if (savedInstanceState == null) {
            SettingsViewModel viewModel = getViewModel();
            ((SettingsViewModel.SettingsEvents) viewModel.lazyState.getValue()).contactTypeEvent.setContent(viewModel.settingOption);
            viewModel.publishState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Attached here rather than in onCreate so it pairs with the removal in onPause.
        appBarLayout.getToolbar().setNavigationOnClickListener(navigationClickListener);
        SettingsViewModel viewModel = getViewModel();
        int ordinal = viewModel.settingOption.ordinal();
        String logStr = "";
        // Chooses the analytics screen label from the option ordinal, using the same numbering as
        // the fragment switch in setState. Ordinal 8, for example, logs 設定-常見問題. Ordinals 4 and 10
        // keep the empty start value and log just 設定-, while any unlisted ordinal sets null and
        // skips logging.
        switch (ordinal) {
            case 0:
                logStr = "隱藏書設定";
                break;
            case 1:
                logStr = "App資訊";
                break;
            case 2:
                logStr = "SSO 帳號資訊";
                break;
            case 3:
                logStr = "聯絡我們";
                break;
            case 4:
            case 10:
                break;
            case 5:
                logStr = "操作說明";
                break;
            case 7:
                logStr = "快速登入設定";
                break;
            case 8:
                logStr = "常見問題";
                break;
            case 9:
                logStr = "書單管理";
                break;
            case 11:
                logStr = "使用者條款";
                break;
            default:
                logStr = null;
                break;
        }
        if (logStr != null) {
            AnalyticsFacade.logScreen(viewModel.getApplication(), "設定-" + logStr);
        }
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        SettingsViewModel viewModel = getViewModel();
        String keySettingOption = SettingsViewModel.KEY_SETTING_OPTION;
        ContactType settingOption = viewModel.settingOption;
        // Stored before super so the option is included in the saved state and read back by the
        // next SettingsViewModel under KEY_SETTING_OPTION.
        viewModel.savedStateHandle.set(keySettingOption, settingOption);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean isTopInsetsEnabled() {
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes the navigation handler while the activity is paused; onResume puts it back.
        appBarLayout.getToolbar().setNavigationOnClickListener(null);
    }

    static {
        INITIAL_VALUE = 0;
    }
}
