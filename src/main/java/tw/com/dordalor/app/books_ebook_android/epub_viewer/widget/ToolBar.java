/*
 * Bar of six MaterialButtons inflated from a layout, all sharing one ActionClickListener3. Their
 * checked state comes from selectedId: set it to a button's view id and call refreshButtons, and
 * that button is checked while the others are cleared.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import app.dispatch.ActionClickListener3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.R;

public class ToolBar extends FrameLayout {

    //region Constants
    public static final int DEFAULT_SELECTED = 0;
    //endregion

    //region UI
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final MaterialButton fifthButton;
    public final MaterialButton sixthButton;
    //endregion

    //region Data
    public int selectedId = 0;
    public View.OnClickListener clickListener;
    //endregion

    //region Constructors
    public ToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final int backgroundSelector = getBackgroundResourceId();
        final int lightBackground = getBackgroundResourceId();

        LayoutInflater.from(getContext()).inflate(R.layout.view_epub_toolbar, this);

        final View.OnClickListener l = new ActionClickListener3(1, this);
        firstButton = findViewById(R.id.btn_book_search);
        secondButton = findViewById(R.id.btn_toc);
        thirdButton = findViewById(R.id.btn_book_mark);
        fourthButton = findViewById(R.id.btn_font_size);
        fifthButton = findViewById(R.id.btn_highlight);
        sixthButton = findViewById(R.id.btn_settings);

        // Each id is looked up again here, which returns the same views held in the fields above.
        findViewById(R.id.btn_toc).setOnClickListener(l);
        findViewById(R.id.btn_highlight).setOnClickListener(l);
        findViewById(R.id.btn_font_size).setOnClickListener(l);
        findViewById(R.id.btn_settings).setOnClickListener(l);
        findViewById(R.id.btn_book_search).setOnClickListener(l);
        findViewById(R.id.btn_book_mark).setOnClickListener(l);
    }
    //endregion

    //region Functions
    /** 更新被選的按鈕 */
    public final void setButtonChecked(final MaterialButton selected) {
        // Both sets and clears the state: a button ends up checked only when its id equals
        // selectedId.
        selected.setChecked(selected.getId() == selectedId);
    }

    /** 更新按鈕狀態 */
    public final void refreshButtons() {
        // The order does not matter, since each call depends only on its own button's id.
        setButtonChecked(firstButton);
        setButtonChecked(secondButton);
        setButtonChecked(thirdButton);
        setButtonChecked(fourthButton);
        setButtonChecked(fifthButton);
        setButtonChecked(sixthButton);

    }

    /**
     * Resolves the theme's barBackground attribute, following references, and returns the resource
     * id behind it. The result is 0 when the theme does not define the attribute.
     */
    private int getBackgroundResourceId(){
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.barBackground, outValue, true);
        return outValue.resourceId;
    }
    //endregion
}
