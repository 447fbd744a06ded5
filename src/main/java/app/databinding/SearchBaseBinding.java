/*
 * Abstract data binding for the content search layout, keeping two buttons, a top panel and an
 * empty-state panel, a progress frame, two lists, the search input and a text view as final
 * fields. The static inflate() inflates that layout and returns the binding the data binding
 * library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final ConstraintLayout topPanel;
    public final FrameLayout progressContainer;
    public final RecyclerView listView, secondListView;
    public final ConstraintLayout emptyPanel;
    public final TextInputEditText searchInput;
    public final TextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchBaseBinding(Object bindingComponent, View view, MaterialButton first, MaterialButton second, ConstraintLayout top, FrameLayout progress, RecyclerView list, RecyclerView secondList, ConstraintLayout empty, TextInputEditText input, TextView text) {
        super(bindingComponent, view, 0);
        this.firstButton = first;
        this.secondButton = second;
        this.topPanel = top;
        this.progressContainer = progress;
        this.listView = list;
        this.secondListView = secondList;
        this.emptyPanel = empty;
        this.searchInput = input;
        this.emptyText = text;
    }

    /**
     * No binding component is passed; root and attachToRoot act as in LayoutInflater.inflate, and
     * the result is cast to this type with no check.
     */
    public static SearchBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_3_content_search, root, attachToRoot, null);
    }
}
