/*
 * Concrete web view panel binding. mapBindings fills eight slots: the outer ConstraintLayout root
 * at index 0 and seven views from the ids in sViewsWithIds. The private constructor casts these
 * into the base fields before tagging the root and scheduling a pass. With nothing bound,
 * executeBindings just clears the dirty flag that hasPendingBindings checks.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class WebViewPanelImplBinding extends WebViewPanelBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_epub_3_web_view_view_1, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.fragment_epub_3_web_view_view_3, 3);
        sViewsWithIds.put(R.id.fragment_epub_3_web_view_view_4, 4);
        sViewsWithIds.put(R.id.fragment_epub_3_controller_text_view, 5);
        sViewsWithIds.put(R.id.extra_text, 6);
        sViewsWithIds.put(R.id.first_text, 7);
    }

    public WebViewPanelImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WebViewPanelImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 3 becomes imageView, 4 container, 5 titleView, 7 subtitleView, 6
        // captionView, 2 (the content id) webView and 1 rootLayout. The root itself, at slot 0, is
        // not kept in a field.
        super(bindingComponent, root, (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5],
                (TextView) bindings[7], (TextView) bindings[6], (WebView) bindings[2], (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This is the lock executeBindings() and hasPendingBindings() take, so readers never see a torn 64-bit value.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int index) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
