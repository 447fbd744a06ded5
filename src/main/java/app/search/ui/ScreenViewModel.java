package app.search.ui;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the reader's search panel (viewer_content_search, bound by SearchPanelBinding): the
 * text typed into the search field, the title above the results and the clicks on the panel's card.
 */
public final class ScreenViewModel extends ViewModel {
    /** The search field's text; the binding writes it back as the user types. */
    public final MutableLiveData<String> searchText = new MutableLiveData<>();

    /** The title shown above the results. */
    public final ObservableField<String> titleText = new ObservableField<>();

    /** Set (to null) on every click on the panel's card; its observers react to the click. */
    public final MutableLiveData<Void> cardClicked = new MutableLiveData<>();
}
