/*
 * Runs one of two follow-ups for the JavaScript bridge, chosen by mode. Mode 0 opens the payload
 * as a URI in a browsable viewing activity. Any other mode passes the payload to the viewer's
 * showSearch callback and ignores any Exception it throws.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;

public final class UrlOrReportRunnable implements Runnable {
  public final int kind;
  public final EpubWebController.JsBridge owner;
  public final String payload;

  public UrlOrReportRunnable(EpubWebController.JsBridge bridge, String value, long timestamp, int mode) {
    // The timestamp argument is not stored.
    kind = mode;
    owner = bridge;
    payload = value;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        EpubWebController.JsBridge bridge = this.owner;
        bridge.getClass();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.payload));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With the component and selector cleared, only the action, the category and the parsed
        // URI decide which activity handles the intent.
        intent.setComponent(null);
        intent.setSelector(null);
        bridge.webController.context.startActivity(intent);
        System.currentTimeMillis();
        return;
      }
      default: {
        String message = this.payload;
        EpubWebController.JsBridge bridge = this.owner;
        bridge.getClass();

        try {
          bridge.webController.viewerCallbacks.showSearch(message);
          System.currentTimeMillis();
        } catch (Exception ignored) {
          ;
        }

        return;
      }
    }
  }
}
