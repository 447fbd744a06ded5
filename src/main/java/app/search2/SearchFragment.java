/*
 * Runs the search screen: it binds the input card, clear button, hint and result list, and draws
 * each SearchUiState that setState receives. Keyboard requests, input length, hint, toast text and
 * result rows each come through a ScopedContent, and setState applies each one only when its read
 * returns non-null. onResume attaches listeners and onPause detaches them, and both of these, like
 * onHiddenChanged, set a keyboard flag and then publish state. The view model is created on the
 * first getViewModel call and reused after that, so the view-model search and the text watcher use
 * the same instance.
 */
package app.search2;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ScopedContent;
import app.content.StateViewModel;
import app.listeners.ViewActionListener;
import app.ui.ClickHandler;
import app.webdialog.ToastFragmentBase;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public class SearchFragment extends ToastFragmentBase {
    public MaterialCardView inputCard;
    public LinearLayout recordLayout;
    public TextInputLayout inputLayout;
    public TextView hintView;
    public RecyclerView resultList;
    public Button clearButton;
    /**
     * Stays null until the first non-null result list reaches setState, which then creates and
     * attaches it.
     */
    public SearchResultAdapter resultAdapter;
    /**
     * Both listener objects are built once per fragment and attached again on each onResume, so
     * pause and resume cycles never create new ones.
     */
    public final ClickHandler clickHandler = new ClickHandler(7, this);
    public final SearchEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    public final SearchTextWatcher textWatcher = new SearchTextWatcher();
    public final ViewActionListener buttonClickListener = new ViewActionListener(5, this);
    public SearchViewModel viewModel;

    /**
     * Copies every edit into the view model's keyword, so search() and onSaveInstanceState always
     * see the current text.
     */
    private final class SearchTextWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable editable) {
            SearchFragment.this.getViewModel().keyword = editable.toString();
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    @Override
    public final List<View> getCutoutViews() {
        return List.of(recordLayout, hintView, resultList);
    }

    @Override
    public final SearchViewModel getViewModel() {
        // ViewModelProvider scopes the instance to this fragment and returns the same one across
        // configuration changes. The field only caches it.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final List<View> getTopViews() {
        return List.of(recordLayout);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_search_books, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // View references are dropped here and onViewCreated assigns them again; clearing resultAdapter makes
        // setState build a new adapter for the new list.
        super.onDestroyView();
        this.inputCard = null;
        this.clearButton = null;
        this.inputLayout = null;
        this.resultList = null;
        this.resultAdapter = null;
    }

    @Override
    public final void setState(Object obj) {
        // obj must be a SearchUiState; anything else throws ClassCastException.
        SearchViewModel.SearchUiState searchUiState = (SearchViewModel.SearchUiState) obj;
        if (searchUiState.hideKeyboard.getContentForOwner(this) != null) {
            // Focus is cleared before the keyboard is hidden, so nothing in the window is left
            // asking for input.
            InputMethodManager inputMethodManager = (InputMethodManager) this.inputLayout.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText editText = this.inputLayout.getEditText();
            editText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        Integer maxLength = searchUiState.maxLength.getContentForOwner(this);
        if (maxLength != null) {
            // This replaces every existing filter with one LengthFilter. onViewCreated sets 50, so
            // typing or pasting stops at 50 characters.
            this.inputLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        String hint = searchUiState.hint.getContentForOwner(this);
        if (hint != null) {
            this.inputLayout.setHint(hint);
        }
        if (searchUiState.showKeyboard.getContentForOwner(this) != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.inputLayout.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText editText = this.inputLayout.getEditText();
            TextInputLayout textInputLayout = this.inputLayout;
            if (textInputLayout != null && textInputLayout.getEditText() == editText) {
                EditText inputEditText = this.inputLayout.getEditText();
                // Puts the cursor after the existing text. For "abc", the selection becomes 3, so
                // new typing appends.
                inputEditText.setSelection(inputEditText.getText().length());
            }
            editText.requestFocus();
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The field takes focus first, because
            // showSoftInput needs a focused view.
            inputMethodManager.showSoftInput(editText, 1);
        }
        String message = searchUiState.message.getContentForOwner(this);
        if (message != null) {
            showToast(message);
        }
        // Unlike the other fields, results is read with getContentForFragment. A null list leaves
        // the current rows untouched.
        List<SearchRecordVO> list = (List) searchUiState.results.getContentForFragment(this);
        if (list != null) {
            ListAdapter adapter = this.resultAdapter;
            if (adapter == null) {
                // The constructor already submits the list, so the early return avoids a second
                // submit.
                SearchResultAdapter searchResultAdapter = new SearchResultAdapter(this, list);
                this.resultAdapter = searchResultAdapter;
                this.resultList.setAdapter(searchResultAdapter);
                return;
            }
            // A new ArrayList is passed each time because ListAdapter ignores a submit of the list
            // instance it already holds.
            adapter.submitList(new ArrayList(list));
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Hiding sets hideKeyboard and showing sets showKeyboard. publishState is what lets
        // setState act on either flag.
        if (hidden) {
            StateViewModel searchViewModel = getViewModel();
            ((SearchViewModel.SearchUiState) searchViewModel.lazyState.getValue()).hideKeyboard.setContent(Boolean.TRUE);
            searchViewModel.publishState();
        } else {
            StateViewModel searchViewModel = getViewModel();
            ((SearchViewModel.SearchUiState) searchViewModel.lazyState.getValue()).showKeyboard.setContent(Boolean.TRUE);
            searchViewModel.publishState();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This undoes exactly what onResume attaches. Add and remove of textWatcher must stay paired, or
        // each edit would reach it twice.
        this.inputCard.setOnClickListener(null);
        this.clearButton.setOnClickListener(null);
        this.inputLayout.getEditText().removeTextChangedListener(this.textWatcher);
        this.inputLayout.getEditText().setOnEditorActionListener(null);
        // The keyboard is hidden only when isHidden() is false, matching the same check in onResume.
        if (!isHidden()) {
            StateViewModel searchViewModel = getViewModel();
            ((SearchViewModel.SearchUiState) searchViewModel.lazyState.getValue()).hideKeyboard.setContent(Boolean.TRUE);
            searchViewModel.publishState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.inputCard.setOnClickListener(this.clickHandler);
        this.clearButton.setOnClickListener(this.buttonClickListener);
        this.inputLayout.getEditText().addTextChangedListener(this.textWatcher);
        this.inputLayout.getEditText().setOnEditorActionListener(this.editorActionListener);
        // The keyboard is requested only when isHidden() is false.
        if (!isHidden()) {
            StateViewModel searchViewModel = getViewModel();
            ((SearchViewModel.SearchUiState) searchViewModel.lazyState.getValue()).showKeyboard.setContent(Boolean.TRUE);
            searchViewModel.publishState();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The keyword and config go into the SavedStateHandle under the keys the SearchViewModel
        // constructor reads back. A recreated view model then gets the typed keyword and a
        // non-null config again.
        SearchViewModel viewModel = getViewModel();
        viewModel.savedState.set(SearchViewModel.keywordKey, viewModel.keyword);
        viewModel.savedState.set(SearchViewModel.configKey, viewModel.config);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recordLayout = (LinearLayout) view.findViewById(R.id.record_layout);
        this.inputCard = (MaterialCardView) view.findViewById(R.id.input_card);
        this.clearButton = (Button) view.findViewById(R.id.viewer_content_search_next_button);
        this.inputLayout = (TextInputLayout) view.findViewById(R.id.input_layout);
        this.hintView = (TextView) view.findViewById(R.id.hint_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_note_list_recycler_view);
        this.resultList = recyclerView;
        // The list is told that changes to its items never change its own size, so it can skip a
        // full layout pass when rows change.
        recyclerView.setHasFixedSize(true);
        SearchViewModel viewModel = getViewModel();
        ((SearchViewModel.SearchUiState) viewModel.lazyState.getValue()).maxLength.setContent(50);
        ScopedContent<String> scopedContent = ((SearchViewModel.SearchUiState) viewModel.lazyState.getValue()).hint;
        int ordinal = viewModel.config.searchType.ordinal();
        // The search type's ordinal picks the hint. 0 and 3 give search_hint_book, 1 gives
        // search_hint_package, 2 gives search_type_title, and any other ordinal gives an empty
        // hint.
        scopedContent.setContent(ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? "" : viewModel.getApplication().getString(R.string.search_hint_book) : viewModel.getApplication().getString(R.string.search_type_title) : viewModel.getApplication().getString(R.string.search_hint_package) : viewModel.getApplication().getString(R.string.search_hint_book));
        // Publishing here makes setState apply the max length and hint to the new view.
        viewModel.publishState();
    }

    @Override
    public final boolean isTopInsetsEnabled() {
        return false;
    }
}
