/*
 * Shows the terms_text string resource in a scrollable TextView with tappable links. On view
 * creation it finds both views, obtains or reuses the TextViewModel, and builds a TextStyle from
 * the TextView's current color, size and solid color with linkified set. It then sets the
 * converted text. The scroll view is reported to the base class for cutout and bottom insets, and
 * horizontal insets apply only when not in portrait. State updates from the view model carry no
 * data and change nothing.
 */
package app.textview;

import tw.com.dordalor.app.books_ebook_android.R;
import script.JsScriptBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.webdialog.ToastFragmentBase;
import app.content.StateViewModel;
import app.textstyle.TextStyle;
import app.textview.TextViewModel.TextViewModelState;

import java.util.ArrayList;
import java.util.List;

public class TextFragment extends ToastFragmentBase {

    public TextViewModel viewModel;
    public TextView textView;
    public NestedScrollView scrollView;

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean portrait) {
        return !portrait;
    }

    @Override
    public final List<View> getCutoutViews() {
        Object[] views = {this.scrollView};
        ArrayList viewList = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.addToList(view, viewList, view, viewList);
    }

    @Override
    public final List<View> getBottomViews(boolean includeSystemBars) {
        List list;
        // When includeSystemBars is false, no view is reported and the method returns null, so
        // callers must handle null.
        if (includeSystemBars) {
            Object[] views = {this.scrollView};
            ArrayList viewList = new ArrayList<>(1);
            Object view = views[0];
            list = JsScriptBuilder.addToList(view, viewList, view, viewList);
        } else {
            list = null;
        }
        return list;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        this.textView = (TextView) view.findViewById(R.id.item_epub_search_result_text_view);
        // Link spans in the converted text respond to taps only with LinkMovementMethod set.
        // Without it they display but do nothing.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Shares its lazy creation with getViewModel, so whichever runs first creates the view
        // model. ViewModelProvider returns that same instance for this fragment afterwards.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(TextViewModel.class);
        }
        AndroidViewModel viewModel = this.viewModel;
        TextStyle.Builder builder = new TextStyle.Builder();
        builder.textColor = this.textView.getCurrentTextColor();
        builder.textSize = this.textView.getTextSize();
        builder.backgroundColor = this.textView.getSolidColor();
        builder.linkified = true;
        TextStyle textStyle = builder.build();
        // The text is read through the Application held by the view model rather than through the
        // fragment's context.
        Context context = viewModel.getApplication();
        String text = context.getString(R.string.terms_text);
        CharSequence convertedText = textStyle.convert(text);
        this.textView.setText(convertedText);
    }

    @Override
    public final void setState(Object state) {
        // The cast fails with ClassCastException for any other state type. The state has no
        // fields, so nothing is applied.
        TextViewModelState viewState = (TextViewModelState) state;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the TextView reference so that the destroyed view hierarchy is not held through
        // it.
        this.textView = null;
    }

    @Override
    public final StateViewModel getViewModel() {
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(TextViewModel.class);
        }
        return this.viewModel;
    }
}
