package app.book.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerListBinding;
import app.dispatch.AppViewModel;

/**
 * The chapter page of BookTabsFragment: the book's table of contents (BookInfoViewModel) as a list.
 * The tabs sit in the viewer fragment, whose AppViewModel receives the chosen chapter's link.
 */
public class BookListFragment extends Fragment {
    /** The analytics event name handed down by BookTabsFragment ("BookFAEvent"). */
    public String analyticsEventName;
    public RecyclerListBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analyticsEventName = requireArguments().getString("BookFAEvent");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RecyclerListBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // BookListFragment -> BookTabsFragment -> the viewer fragment that owns the AppViewModel.
        AppViewModel host = new ViewModelProvider(requireParentFragment().requireParentFragment()).get(AppViewModel.class);
        BookListAdapter adapter = new BookListAdapter(this, host);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.setAdapter(adapter);
        new ViewModelProvider(this).get(BookInfoViewModel.class).bookInfoLiveData.observe(getViewLifecycleOwner(), adapter::submitList);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
