/*
 * Holds a web resource error as a support-library boundary object, a framework WebResourceError,
 * or both; both fields start unset.
 */
package webview.compat;

import android.webkit.WebResourceError;

import common.TypedObject;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

public final class CompatResourceError extends TypedObject
{
    public WebResourceErrorBoundaryInterface errorBoundary;
    public WebResourceError frameworkError;
    
    public CompatResourceError() {
        super(0);
    }
}
