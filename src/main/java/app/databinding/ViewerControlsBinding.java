/*
 * Declares the binding for a viewer control panel. It holds buttons, three toggle groups, an
 * ImageView and a card, all stored once in final fields, plus a mutable ReaderSettingsViewModel.
 * Subclasses implement setViewModel(). ViewerControlsBindingImpl stores the model in viewModel and
 * reads it only when a click arrives, so the model can be replaced without touching the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

import viewer.ReaderSettingsViewModel;

public abstract class ViewerControlsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final Button nextPageButton;
    public final Button firstPageButton;
    public final Button rotateRightButton;
    public final Button rotateLeftButton;
    public final MaterialButtonToggleGroup modeToggleGroup;
    public final Button pauseButton;
    public final Button playButton;
    public final MaterialCardView pageCard;
    public final MaterialButtonToggleGroup pageToggleGroup;
    public final Button lastPageButton;
    public final Button previousPageButton;
    public final ImageView playStateIcon;
    public final Button resetButton;
    public final Button zoomOutButton;
    public final MaterialButtonToggleGroup fitToggleGroup;
    public final Button zoomInButton;

    /**
     * Stays null until setViewModel() is called. The click handlers in ViewerControlsBindingImpl
     * ignore clicks while it is null.
     */
    public ReaderSettingsViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field order. ViewerControlsBindingImpl passes slot 11 as
     * playButton, slot 12 as thumbnailImage and slot 13 as pageCard.
     */
    public ViewerControlsBinding(Object _bindingComponent, View _root, Button playButton,
                                 Button pauseButton, MaterialButtonToggleGroup modeToggleGroup,
                                 ImageView thumbnailImage, Button zoomInButton, Button zoomOutButton,
                                 Button rotateLeftButton, Button rotateRightButton, Button resetButton,
                                 MaterialButtonToggleGroup pageToggleGroup, MaterialCardView pageCard,
                                 Button previousPageButton, Button nextPageButton,
                                 Button firstPageButton, MaterialButtonToggleGroup fitToggleGroup,
                                 Button lastPageButton) {
        // 0 observed local fields: the model is read directly at click time and is not observed.
        super(_bindingComponent, _root, 0);
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.modeToggleGroup = modeToggleGroup;
        // The ImageView parameter named thumbnailImage is kept in the playStateIcon field.
        this.playStateIcon = thumbnailImage;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.resetButton = resetButton;
        this.pageToggleGroup = pageToggleGroup;
        this.pageCard = pageCard;
        this.previousPageButton = previousPageButton;
        this.nextPageButton = nextPageButton;
        this.firstPageButton = firstPageButton;
        this.fitToggleGroup = fitToggleGroup;
        this.lastPageButton = lastPageButton;
    }

    public abstract void setViewModel(ReaderSettingsViewModel viewModel);
}
