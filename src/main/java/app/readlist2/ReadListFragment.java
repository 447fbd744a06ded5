/*
 * Screen that lists read lists between two button rows and lets the user reorder them by dragging.
 * onViewCreated builds a ConcatAdapter of ButtonAdapter, the read-list adapter and HeaderAdapter,
 * then attaches the drag helper. The adapter and drag classes reach back to this fragment for its
 * listeners and view model. The view model pushes UiState into setState, which opens the add, edit
 * and text dialogs, applies row moves, shows toasts and submits new lists; name and text dialogs
 * opened as children get observers when they attach.
 */
package app.readlist2;

import app.fragment.base.ViewModelStateDialogFragment;

import app.dispatch.ClickListener;
import app.dispatch.EventObserver;
import app.dispatch.MultiEventObserver;

import app.settings.ui.ClickHandler;

import app.readlist.ReadListNameFragment;
import readlist.ReadListNameKeys;

import app.dialog.TextDialogFragment;

import script.JsScriptBuilder;

import androidx.core.util.Pair;

import util.EditMode;

import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class ReadListFragment extends ToastFragmentBase {

    /**
     * Created lazily by getViewModel and null until first asked for, so read it through that
     * method.
     */
    public ReadListController viewModel;
    /**
     * Shared with HeaderAdapter, which sets it on the add-book button only while that row is
     * attached.
     */
    public final ClickHandler addListener = new ClickHandler(this, 7);
    /**
     * Shared with ButtonAdapter, which sets it on its single button row only while attached.
     */
    public final ClickListener itemListener = new ClickListener(3, this);
    /**
     * Set in onViewCreated and cleared in onDestroyView. setState dereferences it, so it is only
     * usable between those two calls.
     */
    public ReadListFragmentAdapter listAdapter;
    public RecyclerView recyclerView;

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean isLandscape) {
        // Horizontal insets apply in portrait only.
        return !isLandscape;
    }

    @NonNull
    @Override
    public final List<View> getCutoutViews() {
        Object[] views = {this.recyclerView};
        ArrayList list = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.toList(view, list, view, list);
    }

    @Nullable
    @Override
    public final List<View> getBottomViews(boolean hasNavigationBar) {
        // Without a navigation bar no bottom views are returned; with one, the list is the only
        // bottom view.
        if (hasNavigationBar) {
            Object[] views = {this.recyclerView};
            ArrayList list = new ArrayList<>(1);
            Object view = views[0];
            return JsScriptBuilder.toList(view, list, view, list);
        }
        return null;
    }

    @Override
    public final void onChildFragmentAttached(Fragment childFragment) {
        Observer observer;
        ViewModelStateDialogFragment fragment;
        // Only these two child types get an observer. Any other child fragment returns early
        // untouched.
        if (childFragment instanceof ReadListNameFragment) {
            fragment = (ReadListNameFragment) childFragment;
            observer = new MultiEventObserver(5, this);
        } else if (childFragment instanceof TextDialogFragment) {
            fragment = (TextDialogFragment) childFragment;
            observer = new EventObserver(3, this);
        } else {
            return;
        }
        // Registers the chosen observer on the child's state, passing this fragment as owner.
        fragment.observeState(this, observer);
    }

    @NonNull
    @Override
    public final ReadListController getViewModel() {
        // ViewModelProvider(this) scopes the controller to this fragment. The adapters, drag
        // callback and touch helper all reach the same instance through this method.
        if (this.viewModel == null) {
            this.viewModel = (new ViewModelProvider(this)).get(ReadListController.class);
        }
        return this.viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.frag_read_list2, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; onViewCreated sets them again for a new
        // view.
        this.recyclerView = null;
        this.listAdapter = null;
    }

    @Override
    public final void setState(Object newState) {
        ReadListController.UiState state = (ReadListController.UiState) newState;

        // show add dialog
        if (state.showAddDialog.getContentForOwner(this) != null) {
            // The add dialog opens in ADD mode with no name or description arguments.
            ReadListNameFragment fragment = new ReadListNameFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable(ReadListNameKeys.KEY_MODE, EditMode.ADD);
            fragment.setArguments(arguments);
            fragment.show(getChildFragmentManager(), fragment.getTag());
        }

        // show edit dialog
        ReadListVO vo = state.showEditDialog.getContentForOwner(this);
        if (vo != null) {
            String name = vo.name;
            // Edit mode passes both fields. requireNonNull throws if the read list lacks either
            // one.
            Objects.requireNonNull(name);
            String description = vo.description;
            Objects.requireNonNull(description);
            ReadListNameFragment fragment = new ReadListNameFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable(ReadListNameKeys.KEY_MODE, EditMode.EDIT);
            arguments.putString(ReadListNameKeys.KEY_NAME, name);
            arguments.putString(ReadListNameKeys.KEY_DESCRIPTION, description);
            fragment.setArguments(arguments);
            fragment.show(getChildFragmentManager(), fragment.getTag());
        }

        // move read list item
        Pair<Integer, Integer> pair = state.moveItem.getContentForOwner(this);
        if (pair != null) {
            // The pair comes from ItemTouchCallback.onMove, which has already reordered the list,
            // so only the adapter needs telling.
            this.listAdapter.notifyItemMoved(pair.first, pair.second);
        }

        // show text dialog
        TextDialogVO textDialogVO = state.showTextDialog.getContentForOwner(this);
        if (textDialogVO != null) {
            TextDialogFragment dialog = TextDialogFragment.newInstance(textDialogVO);
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }

        // show toast
        String toast = state.toastMessage.getContentForOwner(this);
        if (toast != null) {
            showToast(toast);
        }

        // update read list
        List<ReadListVO> content = state.readLists.getContentForFragment(this);
        if (content != null) {
            // submitList hands the list to ListAdapter, which diffs it against the current one by
            // name and description.
            this.listAdapter.submitList(content);
        }

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // configure recycler view
        this.recyclerView = view.findViewById(R.id.list);
        // Tells RecyclerView that adapter changes don't change its own size, so item updates need
        // no relayout of the list view itself.
        this.recyclerView.setHasFixedSize(true);

        // create adapters
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{
                new ButtonAdapter(this),
                (this.listAdapter = new ReadListFragmentAdapter(this, new ItemTouchHelperImpl(
                        this,
                        new ItemTouchCallback(this)
                ))),
                new HeaderAdapter(this)
        };

        // set concat adapter
        this.recyclerView.setAdapter(new ConcatAdapter(adapters));
        // Attached after the adapter is set. It is the same helper instance the list adapter calls
        // startDrag on.
        this.listAdapter.touchHelper.attachToRecyclerView(this.recyclerView);

    }

}
