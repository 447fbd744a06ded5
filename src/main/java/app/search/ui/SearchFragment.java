package app.search.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.SearchPanelBinding;
import tw.com.dordalor.app.books_ebook_android.R;

/**
 * The older EPUB reader's content search panel (EpubViewerFragment shows it in its drawer under
 * TAG_CONTENT_SEARCH_FRAGMENT): the text searched over the list of its results. The host runs the
 * page's search on the view model's text and adds the results; a result tapped is handed to the
 * host through resultSelected, a click on the panel's card through cardClicked; its button, Cancel,
 * drops the results and closes the panel (ActionClickListener 2).
 */
public class SearchFragment extends Fragment {
    public SearchPanelBinding binding;
    public ScreenViewModel viewModel;
    /** A text handed over (EpubViewerFragment.showSearch) before the panel was resumed; onResume searches it. */
    public String pendingQuery;
    public final ResultAdapter resultAdapter = new ResultAdapter(this);
    private String searchedText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.viewer_content_search, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ScreenViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.resultList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.resultList.setAdapter(resultAdapter);
        binding.confirmButton.setOnClickListener(new app.fastlogin.ActionClickListener(2, this));
        viewModel.resultsLive.observe(getViewLifecycleOwner(), items -> resultAdapter.submit(items));
        // A new text searched drops the results of the one before; the binding hands the same text
        // back once more as it shows it, which changes nothing.
        viewModel.searchText.observe(getViewLifecycleOwner(), text -> {
            if (!Objects.equals(text, searchedText)) {
                searchedText = text;
                viewModel.clearResults();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingQuery != null) {
            String query = pendingQuery;
            pendingQuery = null;
            viewModel.searchText.setValue(query);
            viewModel.clearResults();
            refreshResults();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Closes the panel as its host closes it (the card's Close does the same). */
    public void closeScreen() {
        ((tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment) getParentFragment()).closeSearchFragment();
    }

    /** Shows the view model's results as they stand. */
    public void refreshResults() {
        resultAdapter.submit(viewModel.results);
    }

    /** One result of the page's search: the text around the match and its position. */
    public static final class Item {
        public String text;
        public String cfi;
    }

    /** The result list: one text row a result; a tap picks the result's position. */
    public static final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final SearchFragment outer;
        private final List<Item> items = new ArrayList<>();

        public ResultAdapter(SearchFragment outer) {
            this.outer = outer;
        }

        public void submit(List<Item> results) {
            items.clear();
            if (results != null) {
                items.addAll(results);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.text);
            holder.itemView.setOnClickListener(v -> outer.viewModel.resultSelected.setValue(item.cfi));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
