package app.dispatch;

/**
 * Forwards one link from the bridge to the viewer, which asks before opening it.
 */
public final class ForwardRunnable implements Runnable {

  public final EpubWebController.JsBridge host;
  public final String message;

  public ForwardRunnable(final EpubWebController.JsBridge host, final String message) {
    this.host = host;
    this.message = message;
  }

  @Override
  public final void run() {
    // The message is passed through unchanged.
    this.host.controller.viewerCallbacks.confirmOpenLink(this.message);
  }
}
