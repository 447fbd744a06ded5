/*
 * Runnable whose kind picks one of two deferred steps, posted to a handler so it runs later on
 * that handler's thread. Kind 0 moves the TtsController target to the page after its current
 * pageIndex. Kind 1 marks the ExoPlayer progressive media period's length as known.
 */
package viewer;

public final class DeferredAction implements Runnable {
    public final int kind;

    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TtsController controller = (TtsController) this.target;
                // pageIndex is read when the action runs, not when it is posted, so two queued
                // actions advance two pages.
                controller.setPage(controller.content.pageIndex + 1);
                break;
            case 1:
                ((com.google.android.exoplayer2.source.ProgressiveMediaPeriod) this.target).isLengthKnown = true;
                break;
            default:
                // No caller makes another kind (a shrunk library's runnable was here, in no file).
                break;
        }
    }
}
