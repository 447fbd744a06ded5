package app.search.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dravevo.ReadingHistoryStore;

import contracts.SearchRepository;

/**
 * State of the search page: the text in its search input and the keyword last searched, with the
 * store of the search history that its rows write to.
 */
public final class SearchPageViewModel extends AndroidViewModel {
    /** The search history; a tapped history row is stored again through it. */
    public final SearchRepository recordStore;
    /** The search input's text, written by the page as the user types. */
    public final MutableLiveData<String> inputText = new MutableLiveData<>("");
    /** The keyword searched: the input's on submit, or a tapped suggestion's. */
    public final MutableLiveData<String> searchKeyword = new MutableLiveData<>();

    public SearchPageViewModel(Application application) {
        super(application);
        this.recordStore = new ReadingHistoryStore(application);
    }

    /** Searches the keyword typed into the input. */
    public final void submitSearch() {
        searchKeyword.setValue(inputText.getValue());
    }
}
