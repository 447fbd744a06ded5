package app.dispatch;

/**
 * Forwards one message to the bridge controller as its language setting.
 */
public final class ForwardRunnable implements Runnable {

  public final BridgeHost.JsBridge host;
  public final String message;

  public ForwardRunnable(final BridgeHost.JsBridge host, final String message) {
    this.host = host;
    this.message = message;
  }

  @Override
  public final void run() {
    // The message is passed through unchanged.
    this.host.controller.setLanguage(this.message);
  }
}
