/*
 * Abstract binding that exposes one RecyclerView; its static inflate builds a binding from the
 * fragment_epub_topic_list layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public static final int sDefaultFlag = 0;

    // Views
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing a null binding component makes the library use its default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_topic_list, root, attachToRoot, null);
    }
}
