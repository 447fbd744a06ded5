/*
 * Pairs MessagePortBase with a framework WebMessagePort held in a mutable field.
 */
package webview.compat;

import android.webkit.WebMessagePort;

import webview.MessagePortBase;

public final class CompatMessagePort extends MessagePortBase
{
    public WebMessagePort port;
}
