/*
 * Abstract data binding that stores a scrolling container and ten text views as final fields, each
 * supplied once by a subclass constructor; it observes no data, since the local field count passed
 * up is 0.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    /**
     * textView1 to textView10 take t1 to t10 by position, so swapping constructor arguments
     * silently swaps which view each field refers to.
     */
    public final AppCompatTextView textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10;

    public DetailBaseBinding(Object bindingComponent, View view, NestedScrollView scroll, AppCompatTextView t1, AppCompatTextView t2, AppCompatTextView t3, AppCompatTextView t4, AppCompatTextView t5, AppCompatTextView t6, AppCompatTextView t7, AppCompatTextView t8, AppCompatTextView t9, AppCompatTextView t10) {
        super(bindingComponent, view, 0);
        this.scrollView = scroll;
        this.textView1 = t1;
        this.textView2 = t2;
        this.textView3 = t3;
        this.textView4 = t4;
        this.textView5 = t5;
        this.textView6 = t6;
        this.textView7 = t7;
        this.textView8 = t8;
        this.textView9 = t9;
        this.textView10 = t10;
    }
}
