/*
 * A Runnable whose type code picks one deferred action: clear the fast login fragment's
 * isFirstEnabled flag, move a TtsController back one page, set null on a page change event, report
 * progress to a graph request callback, hide a player control view, or call maybeFinishPrepare on
 * a progressive media period. target is cast per code, so its class must match; codes 5 and above,
 * and negative codes, take the last action.
 */
package app.fastlogin;

import com.facebook.GraphRequest;
import com.google.android.exoplayer2.ui.PlayerControlView;

import kotlin.jvm.internal.Intrinsics;

import viewer.ReaderSettingsViewModel;
import viewer.TtsController;

public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                FastLoginFragment fastLoginFragment = (FastLoginFragment) target;
                Intrinsics.checkNotNullParameter(fastLoginFragment, "this$0");
                // Clearing isFirstEnabled lets both fast login switch listeners react to changes
                // again.
                fastLoginFragment.isFirstEnabled = false;
                break;
            case 1:
                TtsController ttsController = (TtsController) target;
                // Moves one page back from pageIndex, e.g. 5 gives setPage(4).
                ttsController.setPage(ttsController.content.pageIndex - 1);
                break;
            case 2:
                ((ReaderSettingsViewModel) target).pageChangeEvent.setValue(null);
                break;
            // Uses current and max as set by the three-argument constructor; when the two-argument
            // constructor is used, both stay 0.
            case 3:
                ((GraphRequest.OnProgressCallback) target).onProgress(current, max);
                break;
            case 4:
                ((PlayerControlView) target).hide();
                break;
            default:
                ((com.google.android.exoplayer2.source.ProgressiveMediaPeriod) target).maybeFinishPrepare();
                break;
        }
    }

    // Progress update for a graph request (case 3): the bytes written so far and of the whole.
    public long current;
    public long max;

    /**
     * request is declared as Callback, but it is stored as target and cast to OnProgressCallback
     * in run(), so it must implement that interface.
     */
    public SwitchRunnable(GraphRequest.Callback request, long connected, long to) {
        this(3, request);
        this.current = connected;
        this.max = to;
    }
}
