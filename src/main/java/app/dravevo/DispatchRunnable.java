/*
 * An Rx Action that does one of two jobs chosen by kind: 0 clears the ChapterSyncBase held in
 * target, and any other value sets skipLaunch on the SplashViewModel and reruns its navigation
 * check.
 */
package app.dravevo;

import app.book.ChapterSyncBase;
import io.reactivex.rxjava3.functions.Action;
import splash.SplashViewModel;

public final class DispatchRunnable implements Action {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind,
                            Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Action
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            ((ChapterSyncBase) this.target).clearExisting();
        } else {
            SplashViewModel splashViewModel = (SplashViewModel) this.target;
            splashViewModel.skipLaunch = true;
            splashViewModel.checkNavigation();
        }
    }
}
