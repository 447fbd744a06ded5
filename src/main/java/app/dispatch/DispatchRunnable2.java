package app.dispatch;




import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.GuideView;

/**
 * The branch in run is chosen by kind; target and arg must be the types that branch casts to, or
 * the cast throws.
 */
public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((GuideView) ((ViewReadyFragment) target).getView()).listener = (GuideView.GuideListener) arg;
                break;
            default:
                // Library lambdas that their libraries run themselves; nothing of the app posts
                // these kinds: 1 Firebase Performance's gauge collecting a reading, 2 Facebook's
                // codeless view indexer scheduling its indexing timer, others Firebase's delegating
                // scheduled executor running a command and reporting its failure.
                break;
        }
    }
}
