/*
 * Runs one of two deferred viewer actions for a JS bridge, picked by kind: kind 0 hands the label
 * to the viewer callbacks as a link to open, and any other kind shows a cover dialog for the
 * controller's book, with the label as the book path. Each run reads the controller through the
 * bridge only when it executes.
 */
package app.dispatch;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final EpubWebController.JsBridge owner;
    public final String label;

    public DelayedTaskRunnable(EpubWebController.JsBridge owner, String label, long delayMillis, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EpubWebController.JsBridge jsBridge = owner;
                jsBridge.controller.viewerCallbacks.openLink(label);
                System.currentTimeMillis();
                break;

            default:
                EpubWebController.JsBridge jsBridge2 = owner;
                String openLink = label;
                EpubWebController epubWebController = jsBridge2.controller;
                ActivityBridge activityBridge = epubWebController.viewerCallbacks;
                // The bookmarked flag is cleared only where the bridge reports support; the cover
                // dialog is shown either way.
                if (activityBridge.isSupported()) {
                    activityBridge.setBookmarked(false);
                }

                String bookId = jsBridge2.controller.bookInfo.bookId;
                CoverDialogFragment coverDialogFragment = new CoverDialogFragment();
                coverDialogFragment.bookId = bookId;
                coverDialogFragment.bookPath = openLink;

                coverDialogFragment.show(activityBridge.getActivity().getSupportFragmentManager(), null);

                System.currentTimeMillis();
                break;
        }
    }
}
