/*
 * An app bar that inflates its own icon, title and toolbar, sets them from styled attributes, and
 * keeps three flags (app icon visible, title expandable, title expanded) that survive
 * instance-state save and restore through SavedState. A toolbar click flips the expanded flag only
 * when the title is expandable and a listener is set. An OnTitleClickListener then handles the
 * click itself. Any other listener is read as a ListenerHolder whose target is the MainActivity,
 * and the click is pushed into that activity's view model. The expanded flag is shown as the
 * selected state of both the title and the icon.
 */
package tw.com.dordalor.app.books_ebook_android.widget;

import app.callbacks.ListenerHolder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.StyleableIds;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;

public class BerkeleyAppBarLayout extends AppBarLayout {

    public final ImageView appIcon;
    public final TextView titleView;
    public final MaterialToolbar toolbar;
    /**
     * Controls only the leading drawable of the title text; the appIcon view's visibility follows
     * titleExpandable instead.
     */
    public boolean appIconVisible;
    /**
     * Shows the appIcon view and lets toolbar clicks toggle the expanded state.
     */
    public boolean titleExpandable;
    public boolean titleExpanded;
    /**
     * Must be an OnTitleClickListener or a ListenerHolder; the click handler casts any other
     * implementation to ListenerHolder and fails.
     */
    public TitleClickListener titleClickListener;

    public BerkeleyAppBarLayout(Context context, AttributeSet attrs) {
        // The same style attribute is passed to obtainStyledAttributes below, so theme values
        // reach both the AppBarLayout and this class's attributes.
        super(context, attrs, R.attr.berkeleyAppBarLayoutStyle);
        // Android saves a view's state only when the view also has an id, so the flags persist
        // only for an app bar with an id.
        setSaveEnabled(true);

        View root = LayoutInflater.from(context)
                .inflate(R.layout.view_berkeley_app_bar, this);
        root.setFitsSystemWindows(true);
        appIcon = root.findViewById(R.id.img_app_icon);
        titleView = root.findViewById(R.id.text_title);
        toolbar = root.findViewById(R.id.toolbar_berkeley);
        // The toolbar's own title is cleared so the text appears only in titleView.
        toolbar.setTitle(null);
        toolbar.setOnClickListener(v -> {
            // With no listener set, a click does nothing, not even the visual toggle.
            if (titleExpandable && titleClickListener != null) {
                setTitleExpanded(!titleExpanded);
                // Read after the toggle, so it holds the new state: a click on a collapsed title
                // gives true.
                boolean expanded = titleExpanded;
                if (titleClickListener instanceof OnTitleClickListener) {
                    ((OnTitleClickListener) titleClickListener).onTitleClick();
                    return;
                }
                // the listener forwards the toggle to the main screen's view model
                MainActivity activity = (MainActivity) ((ListenerHolder) titleClickListener).target;
                // The holder's target must be a MainActivity; a holder with any other target fails
                // this cast.
                MainActivityViewModel model = activity.getViewModel();
                // The current UI state picks the event stream: the alternate title event when the
                // activity's page state is alternate, otherwise the normal one; either gets the
                // model's title selection.
                MainActivityViewModel.UiState uiState = (MainActivityViewModel.UiState) model.uiState.getValue();
                (activity.pageState.alternate ? uiState.alternateTitleEvent : uiState.titleEvent)
                        .emit(model.titleSelection);
                model.refresh();
                // The back callback is enabled only on expanding; collapsing leaves it as it was.
                if (expanded) {
                    activity.backPressedCallback.setEnabled(true);
                }
            }
        });

        if (attrs != null) {
            // Attributes are read by position, so indices 0 to 3 must match the order in
            // StyleableIds.layoutAttrIds: expandable, navigation icon, app icon visible, title.
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    StyleableIds.layoutAttrIds, R.attr.berkeleyAppBarLayoutStyle,
                    R.style.Widget_App_BerkeleyAppBarLayout);

            setTitleExpandable(a.getBoolean(0, false));
            setNavigationIcon(a.getDrawable(1));
            setAppIconVisible(a.getBoolean(2, false));
            setTitle(a.getString(3));

            a.recycle();
        } else {
            // Without attributes the flags keep their false defaults, matching a blank title and a
            // hidden icon.
            titleView.setText(null);
            appIcon.setVisibility(GONE);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState here; any other Parcelable fails the
        // cast.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        appIconVisible = ss.appIconVisible != 0;
        titleExpandable = ss.titleExpandable != 0;
        titleExpanded = ss.titleExpanded != 0;
        // The setters assign the fields again and also bring the drawable, visibility and selected
        // state of the views in line with the restored flags.
        setAppIconVisible(appIconVisible);
        setTitleExpandable(titleExpandable);
        setTitleExpanded(titleExpanded);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.appIconVisible = appIconVisible ? 1 : 0;
        ss.titleExpandable = titleExpandable ? 1 : 0;
        ss.titleExpanded = titleExpanded ? 1 : 0;
        return ss;
    }

    public MaterialToolbar getToolbar() {
        return toolbar;
    }

    /**
     * A marker with no methods; the click handler tells implementations apart only by type.
     */
    public interface TitleClickListener {
    }

    /**
     * A title listener that handles the click itself; the click handler calls it instead of
     * going through ListenerHolder.
     */
    public interface OnTitleClickListener extends TitleClickListener {
        void onTitleClick();
    }

    public void setAppIconVisible(boolean appIconVisible) {
        this.appIconVisible = appIconVisible;
        // Resource 0 in every slot removes the compound drawables.
        if (appIconVisible)
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_app_title, 0, 0, 0);
        else
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setNavigationIcon(Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    public void setOnTitleClickListener(TitleClickListener actionListener) {
        this.titleClickListener = actionListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleExpandable(boolean titleExpandable) {
        this.titleExpandable = titleExpandable;
        appIcon.setVisibility(titleExpandable ? VISIBLE : GONE);
    }

    public void setTitleExpanded(boolean expanded) {
        this.titleExpanded = expanded;
        // Selected state on both views lets selector drawables or colours show the expanded look.
        titleView.setSelected(expanded);
        appIcon.setSelected(expanded);
    }

    @SuppressWarnings("unused")
    public static class SavedState extends BaseSavedState {
        /**
         * Each flag is stored as 1 for true and 0 for false.
         */
        public int titleExpandable;
        public int appIconVisible;
        public int titleExpanded;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);

            // Must read in the same order writeToParcel writes: appIconVisible, titleExpandable,
            // titleExpanded.
            appIconVisible = in.readInt();
            titleExpandable = in.readInt();
            titleExpanded = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(appIconVisible);
            out.writeInt(titleExpandable);
            out.writeInt(titleExpanded);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
