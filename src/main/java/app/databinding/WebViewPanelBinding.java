/*
 * Abstract binding that keeps seven views passed in by a subclass, including a WebView, a
 * LinearLayout container and an inner ConstraintLayout. inflate() has the library build the
 * binding registered for the fragment_epub_3_web_view layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewPanelBinding extends ViewDataBinding  {
    /**
     * Set in the static block, so it is not a compile-time constant and is read from this class at
     * run time.
     */
    public static final int ZERO;

    // views
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView captionView;
    public final android.webkit.WebView webView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        ZERO = 0;
    }

    public WebViewPanelBinding(Object bindingComponent, View root
        , android.widget.ImageView imageView
        , android.widget.LinearLayout container
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView captionView
        , android.webkit.WebView webView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.webView = webView;
        this.rootLayout = rootLayout;
    }

    public static WebViewPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true requires a non-null root. The result is checked against
        // WebViewPanelBinding, and a mismatch throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_3_web_view, root, attachToRoot, null);
    }
}
