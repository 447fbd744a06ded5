/*
 * Runs a four-page introduction slider with dot indicators, previous and next arrows, and buttons
 * that lead to the main screen or to a login screen. onCreate wires a ViewPager to the page
 * layouts, builds one radio button per page as an indicator, and attaches one page listener and
 * one click listener. The page listener keeps the dots, arrows and the login and start containers
 * in step with the current page. The click listener moves the pager, or starts the next activities
 * and finishes this one. Creating WelcomeViewModel marks the introduction as shown.
 */
package tw.com.dordalor.app.books_ebook_android.activity.welcome;

import android.view.WindowManager;
import app.dravevo.DeviceStatusProvider;

import app.content.StateViewModel;

import app.fragment.base.ViewModelActivity;

import app.update.snackbar.UpdateSnackbars;

import app.ui.attrs.ContextAttributes;

import sso.SiblingAccountStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.sso_login.SSOLoginActivity;

public class WelcomeActivity extends ViewModelActivity {
    public ViewPager pager;
    public RadioGroup indicatorGroup;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public Button startButton;
    public Button loginButton;
    public Button skipButton;
    public LinearLayout loginContainer;
    public LinearLayout startContainer;

    /**
     * This sets the page order of the slider; its length drives the indicator count and the
     * last-page and second-to-last-page checks below.
     */
    public final int[] pageLayouts = {
            R.layout.center_welcome_slider_slide1,
            R.layout.center_welcome_slider_slide2,
            R.layout.center_welcome_slider_slide3,
            R.layout.center_welcome_slider_slide4
    };

    public WelcomeViewModel viewModel;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // This selects the matching dot because each indicator's id equals its page index.
            indicatorGroup.check(position);
            // Arrows with four pages: page 0 hides prev, page 3 hides next, and pages 1 and 2 show
            // both.
            if (position == 0) {
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (position == pageLayouts.length - 1) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }

            // Bottom area: page 3 shows only the start container and page 2 shows the login
            // container. Pages 0 and 1 keep the login container INVISIBLE, so it still takes its
            // space, while the start container is GONE.
            if (position == pageLayouts.length - 1) {
                loginContainer.setVisibility(View.GONE);
                startContainer.setVisibility(View.VISIBLE);
            } else if (position == pageLayouts.length - 2) {
                loginContainer.setVisibility(View.VISIBLE);
                startContainer.setVisibility(View.GONE);
            } else {
                loginContainer.setVisibility(View.INVISIBLE);
                startContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.prev_button:
                    // ViewPager clamps the index to its page range, and the arrow that would go
                    // out of range is hidden on the first and last page.
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                    break;
                case R.id.next_button:
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    break;
                case R.id.login_button:
                    final String tag = MainActivity.TAG;
                    final Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                    // startActivities puts the last intent on top, so the login screen opens over
                    // the main screen and backing out of it lands on main.
                    // SiblingAccountStore.isLoggedIn decides which login screen is used.
                    if (SiblingAccountStore.isLoggedIn(WelcomeActivity.this)) {
                        final String ssoTag = SSOLoginActivity.TAG;
                        final Intent ssoIntent = new Intent(WelcomeActivity.this, SSOLoginActivity.class);
                        startActivities(new Intent[]{mainIntent, ssoIntent});
                    } else {
                        final Intent loginIntent = LoginActivity.createIntent(WelcomeActivity.this);
                        startActivities(new Intent[]{mainIntent, loginIntent});
                    }
                    // Finishing removes the welcome screen so that back does not return to it.
                    finish();
                    break;
                // Skip and start both go straight to the main screen.
                case R.id.skip_button:
                case R.id.start_button:
                    final Intent toMain = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(toMain);
                    finish();
                    break;
            }
        }
    };

    @Override
    public final void setState(Object value) {
        final WelcomeViewModel.WelcomeState state = (WelcomeViewModel.WelcomeState) value;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // The view model is needed here before getViewModel is ever called, because its repository
        // decides the keep-screen-on flag; the same null check keeps a single instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(WelcomeViewModel.class);
        }

        if (((DeviceStatusProvider) viewModel.repository).isScreenSleepDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        // ContextAttributes serves as the pager adapter and is given this activity and the page
        // layouts.
        final ContextAttributes attributes = new ContextAttributes();
        attributes.context = this;
        attributes.attrs = pageLayouts;
        pager.setAdapter(attributes);
        pager.addOnPageChangeListener(pageChangeListener);

        indicatorGroup = (RadioGroup) findViewById(R.id.indicator_group);
        RadioGroup.LayoutParams layoutParams;
        for (int i = 0; i < pageLayouts.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            // The ids 0 to 3 equal the page positions, which onPageSelected relies on when it
            // checks a dot by position.
            radioButton.setId(i);
            radioButton.setButtonDrawable(R.drawable.center_welcome_slider_indicator);
            layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 30 on each side of every dot.
            layoutParams.setMargins(30, 0, 30, 0);
            indicatorGroup.addView(radioButton, layoutParams);
        }
        // This selects the first dot to match the starting page.
        indicatorGroup.check(0);

        prevButton = (ImageButton) findViewById(R.id.prev_button);
        nextButton = (ImageButton) findViewById(R.id.next_button);
        startButton = (Button) findViewById(R.id.start_button);
        loginButton = (Button) findViewById(R.id.login_button);
        skipButton = (Button) findViewById(R.id.skip_button);
        loginContainer = (LinearLayout) findViewById(R.id.login_container);
        startContainer = (LinearLayout) findViewById(R.id.start_container);

        // All five buttons share one listener that dispatches on the view id.
        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);
    }

    @Override
    public final StateViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(WelcomeViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void onResume() {
        super.onResume();
        UpdateSnackbars.showUpdateDownloadedSnackbar(this);
    }
}
