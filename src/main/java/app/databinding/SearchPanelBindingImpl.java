/*
 * Binds a ScreenViewModel to the search panel in both directions: a card click goes to
 * cardClicked, typed text goes to searchText, and searchText and titleText are shown in the input
 * field and the title view. dirtyFlags drives each pass, with bit 1 for a searchText change, bit 2
 * for a titleText change, bit 4 for a new view model and bit 8 for the first full bind.
 * onFieldChange and setViewModel set bits, requestRebind schedules executeBindings, and
 * executeBindings clears the bits under the lock before it acts on its copy.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.ScreenViewModel;
import app.ui.listener.ClickForwarder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import tw.com.dordalor.app.books_ebook_android.R;


public final class SearchPanelBindingImpl extends SearchPanelBinding implements ClickForwarder.ClickCallback {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Run by the watcher on inputField; it reads viewModel when called, so text typed before
     * setViewModel is not stored.
     */
    public final InverseBindingListener textWatcher;
    public final TextView titleView;
    public long dirtyFlags = -1L;
    /**
     * Set on cardView in the first bind pass, with this binding as its callback.
     */
    public final ClickForwarder clickListener;

    static {
        viewIdMap.put(R.id.viewer_content_search_view_4, 4);
        viewIdMap.put(R.id.input_layout, 5);
        viewIdMap.put(R.id.viewer_content_search_next_button, 6);
        viewIdMap.put(R.id.viewer_content_search_view_7, 7);
        viewIdMap.put(R.id.footer, 8);
        viewIdMap.put(R.id.result_list, 9);
        viewIdMap.put(R.id.viewer_content_search_empty_container, 10);
        viewIdMap.put(R.id.item_list, 11);
    }

    public SearchPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots cover indices 0 to 11; slots 0 to 3 have no viewIdMap entry, so mapBindings
        // finds them by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private SearchPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[6], (MaterialCardView) bindings[1], (TextInputEditText) bindings[2], (RecyclerView) bindings[11], (LinearLayout) bindings[10], (RecyclerView) bindings[9], (LinearLayout) bindings[8]);
        this.textWatcher = new InverseBindingListener() {
            /** Writes what the user typed back into the view model's searchText (two-way binding). */
            @Override
            public void onChange() {
                CharSequence typed = inputField.getText();
                ScreenViewModel screenViewModel = viewModel;
                if (screenViewModel != null) {
                    screenViewModel.searchText.setValue(typed == null ? null : typed.toString());
                }
            }
        };
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.cardView.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickForwarder(this, 1);
        synchronized (this) {
            // Bit 8 asks the first pass to register both text slots and install the click listener
            // and text watcher.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // app.ui.listener.ClickForwarder.ClickCallback
    public final void onItemClicked(View view, int position) {
        ScreenViewModel screenViewModel = this.viewModel;
        if (screenViewModel != null) {
            // The click sends no data; with no view model the click does nothing.
            screenViewModel.cardClicked.setValue(null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Field 0 is searchText and field 1 is titleText, as registered in executeBindings(). Any fieldId other
        // than 0 is ignored and returns false.
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                // Bit 1 makes the next pass re-read searchText and refresh inputField.
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (localFieldId != 1) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                // Bit 2 makes the next pass re-read titleText and refresh titleView.
                this.dirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags2;
        String searchField;
        String title;
        synchronized (this) {
            // Copying and then clearing under the lock means a change that arrives mid-pass sets
            // fresh bits for a later pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScreenViewModel screenViewModel = this.viewModel;
        if ((dirtyFlags2 & 15) != 0) {
            // 13 is bits 1, 4 and 8, and 14 below is bits 2, 4 and 8. Example: flags of 2 fail
            // this test and pass the other, so only the title is re-read.
            if ((dirtyFlags2 & 13) != 0) {
                androidx.lifecycle.MutableLiveData<String> observableField = screenViewModel != null ? screenViewModel.searchText : null;
                // Points slot 0 at the current searchText and drops any earlier one; LiveData
                // reports changes only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, observableField);
                if (observableField != null) {
                    searchField = observableField.getValue();
                } else {
                    searchField = null;
                }
            } else {
                searchField = null;
            }
            if ((dirtyFlags2 & 14) != 0) {
                ObservableField dataField = screenViewModel != null ? screenViewModel.titleText : null;
                updateRegistration(1, dataField);
                if (dataField != null) {
                    title = (String) dataField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            searchField = null;
            title = null;
        }
        if ((dirtyFlags2 & 14) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Only bit 8 installs the listeners, so a later setViewModel leaves them in place; they
        // read viewModel when they fire.
        if ((dirtyFlags2 & 8) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
            // The adapter removes the previous watcher before it adds the new one, so repeated
            // passes do not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
        }
        if ((dirtyFlags2 & 13) != 0) {
            // TextViewBindingAdapter.setText skips text equal to the current contents, so echoing
            // back what the watcher just stored does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.inputField, searchField);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // app.databinding.SearchPanelBinding
    public final void setViewModel(ScreenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both fields and re-register both slots.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
