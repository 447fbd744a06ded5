/*
 * Declares the binding for a search panel made of an input field, a confirm button, a card, result
 * and item lists, an empty-state container and a footer, plus the ScreenViewModel it binds to.
 * SearchPanelBindingImpl fills the fields and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.ScreenViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchPanelBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final MaterialCardView cardView;
    public final LinearLayout emptyContainer;
    public final LinearLayout footer;
    public final TextInputEditText inputField;
    public final RecyclerView itemList;
    public final RecyclerView resultList;
    /**
     * Set through setViewModel, which also schedules a rebind; assigning the field directly skips
     * that rebind.
     */
    public ScreenViewModel viewModel;
    public static final int layoutResId = 0;

    public SearchPanelBinding(Object obj, View view, Button confirmButton, MaterialCardView cardView, TextInputEditText inputField, RecyclerView itemList, LinearLayout emptyContainer, RecyclerView resultList, LinearLayout footer) {
        // Reserves two observed-field slots, used for the view model's search and title values.
        super(obj, view, 2);
        this.confirmButton = confirmButton;
        this.cardView = cardView;
        this.inputField = inputField;
        this.itemList = itemList;
        this.emptyContainer = emptyContainer;
        this.resultList = resultList;
        this.footer = footer;
    }

    public abstract void setViewModel(ScreenViewModel screenViewModel);
}
