/*
 * Hosts the notice list. It inflates the list layout, keeps the RecyclerView found in it, and
 * fills it from the state object passed to setState. The first non-null list creates a
 * FragmentPushAdapter bound to the RecyclerView, and later lists are diffed into it. onDestroyView
 * drops both references, so the next view starts with a new adapter. The PushViewModel is created
 * lazily and shared with PushClickListener through the viewModel field.
 */
package app.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.content.StateViewModel;

import java.util.ArrayList;
import java.util.List;

import script.JsScriptBuilder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.PushVO;

import app.webdialog.ToastFragmentBase;

public class PushFragment extends ToastFragmentBase {
    public PushViewModel viewModel;
    public RecyclerView recyclerView;
    public FragmentPushAdapter adapter;

    public PushFragment() {

    }

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean expandHeader) {
        // Horizontal insets are applied only when the header is not expanded.
        return !expandHeader;
    }

    @Override
    public final List<View> getBottomViews(boolean expandHeader) {
        // With an expanded header, the RecyclerView is handed to JsScriptBuilder.listOf to build
        // the bottom views; otherwise no list is returned.
        if (expandHeader) {
            Object[] views = {recyclerView};
            ArrayList<Object> list = new ArrayList<>(1);
            Object view = views[0];
            return JsScriptBuilder.listOf(view, list, view, list);
        }
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_podcast, container, false);
    }

    @Override
    public final void onViewCreated(View view,
                                    Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing both lets the old view be collected and makes the next setState build an
        // adapter for the new RecyclerView.
        recyclerView = null;
        adapter = null;
    }

    @Override
    public final StateViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(PushViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void setState(Object state) {
        // state must be a PushData, or the cast throws; a null list from getContentForFragment
        // leaves the screen as it is.
        List<PushVO> items = ((PushViewModel.PushData) state).liveData.getContentForFragment(this);
        if (items != null) {
            // Creating the adapter reads recyclerView, so this branch relies on onViewCreated
            // having run.
            if (adapter == null) {
                adapter = new FragmentPushAdapter(this, items);
                recyclerView.setAdapter(adapter);
            } else {
                // A fresh copy each time, since ListAdapter ignores a submit of the list instance
                // it already holds.
                adapter.submitList(new ArrayList<>(items));
            }
        }
    }
}
