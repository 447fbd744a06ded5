/*
 * Adds nothing to BaseMediaViewer beyond passing the context on.
 */
package app.viewer3;

import android.content.Context;

import tw.com.dordalor.lib_media_viewer_sdk.BaseMediaViewer;

public final class PlainViewer extends BaseMediaViewer {

    public PlainViewer(Context context) {
        super(context);
    }

}
