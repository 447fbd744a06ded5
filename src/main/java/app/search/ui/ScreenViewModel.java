package app.search.ui;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the older EPUB reader's content search panel (viewer_content_search, bound by
 * SearchPanelBinding, shown by SearchFragment): the text searched (the binding writes what is typed
 * into it; EpubViewerFragment runs the page's search on it and keeps only the results of the text
 * it still holds), the title above the results, the results, the result picked and the clicks on
 * the panel's card (which close the panel).
 */
public final class ScreenViewModel extends AndroidViewModel {
    /** The search field's text; the binding writes it back as the user types. */
    public final MutableLiveData<String> searchText = new MutableLiveData<>();

    /** The title shown above the results. */
    public final ObservableField<String> titleText = new ObservableField<>();

    /** Set (to null) on every click on the panel's card; its observers react to the click. */
    public final MutableLiveData<Void> cardClicked = new MutableLiveData<>();

    /** The results of the text searched, as EpubViewerFragment.putList adds them. */
    public final ArrayList<SearchFragment.Item> results = new ArrayList<>();

    /** The results, published each time one is added. */
    public final MutableLiveData<List<SearchFragment.Item>> resultsLive = new MutableLiveData<>();

    /** The position (CFI) of the result picked in the list. */
    public final MutableLiveData<String> resultSelected = new MutableLiveData<>();

    public ScreenViewModel(Application application) {
        super(application);
    }

    /** Drops the results of an earlier search and the title that counted them. */
    public final void clearResults() {
        results.clear();
        titleText.set(null);
        resultsLive.setValue(results);
    }
}
