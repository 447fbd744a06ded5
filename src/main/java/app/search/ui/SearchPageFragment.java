package app.search.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SearchBaseBinding;

/**
 * The search page: the search input over the suggestions for it (listView) and the search history
 * (secondListView). The rows' click listeners reach the page through their adapter's getOuter().
 */
public class SearchPageFragment extends Fragment {
    public SearchBaseBinding binding;
    public SearchPageViewModel viewModel;
    public InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SearchPageViewModel.class);
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.listView.setAdapter(new SuggestionListAdapter(this));
        binding.secondListView.setAdapter(new HistoryListAdapter(this));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.inputText.setValue(s.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** After a search: the keyboard is hidden and the input gives up its focus. */
    public void refreshSearchState() {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        binding.searchInput.clearFocus();
    }

    /** One suggestion row: the keyword that it searches and the text that it shows. */
    public static final class Suggestion {
        public final String keyword;
        public final String displayText;

        public Suggestion(String keyword, String displayText) {
            this.keyword = keyword;
            this.displayText = displayText;
        }
    }

    /** The suggestion list of a page. */
    public static final class SuggestionListAdapter extends SuggestionAdapter {
        private final SearchPageFragment outer;

        public SuggestionListAdapter(SearchPageFragment outer) {
            super(new SuggestionDiffCallback());
            this.outer = outer;
        }

        public SearchPageFragment getOuter() {
            return outer;
        }
    }

    /** The search history list of a page. */
    public static final class HistoryListAdapter extends ItemAdapter {
        private final SearchPageFragment outer;

        public HistoryListAdapter(SearchPageFragment outer) {
            super(new ItemDiffCallback());
            this.outer = outer;
        }

        public SearchPageFragment getOuter() {
            return outer;
        }
    }
}
