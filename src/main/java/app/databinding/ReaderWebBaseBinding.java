/*
 * Abstract data binding for a web reading screen, holding its app bar, a WebView and its enclosing
 * frame, an error panel and a button as final fields set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public abstract class ReaderWebBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final BerkeleyAppBarLayout berkeleyAppBarLayout;
    public final Button actionButton;
    public final LinearLayout linearLayoutError;
    public final WebView webView;
    public final FrameLayout webViewFrameLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReaderWebBaseBinding(Object bindingComponent, View view, BerkeleyAppBarLayout bar, Button action, LinearLayout bottom, WebView content, FrameLayout container) {
        super(bindingComponent, view, 0);
        this.berkeleyAppBarLayout = bar;
        this.actionButton = action;
        // The parameter named bottom becomes linearLayoutError; ReaderWebBinding passes the view
        // with id R.id.bottom here.
        this.linearLayoutError = bottom;
        this.webView = content;
        this.webViewFrameLayout = container;
    }
}
