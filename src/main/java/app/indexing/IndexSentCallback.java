/*
 * Callback that, when invoked, logs "App index sent to FB!" under the app-events behavior and the
 * IndexingSender tag; the response argument is not read.
 */
package app.indexing;

import bridge.BridgeResponse;
import bridge.LogBehavior;

import config.AppLogger;

import com.facebook.GraphRequest;

public final class IndexSentCallback implements GraphRequest.b_2 {
    @Override
    public final void b(BridgeResponse bridgeResponse) {
        AppLogger.LogWriter logWriter = AppLogger.writer;
        AppLogger.LogWriter.log(LogBehavior.APP_EVENTS, IndexingSender.getLogTag(), "App index sent to FB!");
    }
}
