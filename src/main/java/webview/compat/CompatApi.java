/*
 * Exposes the WebView provider's supported feature names and its WebKit-to-compat object
 * converter.
 */
package webview.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface CompatApi
{
    String[] getSupportedFeatures();
    
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
