/*
 * Tells the view model when the splash logo animation ends; animation start and repeat are
 * ignored.
 */
package splash;

import android.view.animation.Animation;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashViewModel viewModel;

    public SplashAnimationListener(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SplashViewModel viewModel = this.viewModel;
        // Set before checkNavigation, which goes ahead only when this flag and skipLaunch are both
        // true.
        viewModel.animationEnded = true;
        viewModel.checkNavigation();
    }
}
