/*
 * Shows four note-category cards, three of them with counts, checks the card that matches the view
 * model's selected category, and logs an analytics event on first creation. View references are
 * looked up in onViewCreated and dropped in onDestroyView. Click listeners are attached only
 * between onResume and onPause. Counts arrive through setState from the NoteCounts that
 * NoteCategoryViewModel publishes. When state is saved, the selected category goes into the view
 * model's SavedStateHandle, which the view model reads the next time it is constructed.
 */
package app.booknote;

import app.util.NoteCategory;

import app.dispatch.MultiActionClickListener;


import app.review.MultiHandler;

import analytics.AnalyticsFacade;

import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;

public class NoteCategoryFragment extends ToastFragmentBase<NoteCategoryViewModel.NoteCounts, NoteCategoryViewModel> {
    public MaterialCardView firstCard;
    public MaterialCardView fourthCard;
    public MaterialCardView secondCard;
    public MaterialCardView thirdCard;
    public LinearLayout container;
    public NoteCategoryViewModel viewModel;
    public TextView firstCount;
    public TextView secondCount;
    public TextView thirdCount;
    /**
     * One listener instance serves all four cards.
     */
    public final MultiActionClickListener clickListener = new MultiActionClickListener(5, this);

    @Override
    public final NoteCategoryViewModel getViewModel() {
        // Created on first use and scoped to this fragment through ViewModelProvider, so the same
        // instance survives configuration changes.
        if (this.viewModel == null) {
            this.viewModel = (NoteCategoryViewModel) new ViewModelProvider(this).get(NoteCategoryViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_category, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.container = (LinearLayout) view.findViewById(R.id.note_category_container);
        this.firstCount = (TextView) view.findViewById(R.id.book_note_nav_first_count);
        this.firstCard = (MaterialCardView) view.findViewById(R.id.bookmark_card);
        this.secondCount = (TextView) view.findViewById(R.id.book_note_nav_second_count);
        this.secondCard = (MaterialCardView) view.findViewById(R.id.favorite_card);
        this.thirdCount = (TextView) view.findViewById(R.id.book_note_nav_third_count);
        this.thirdCard = (MaterialCardView) view.findViewById(R.id.highlight_card);
        this.fourthCard = (MaterialCardView) view.findViewById(R.id.note_card);

        NoteCategoryViewModel vm = getViewModel();
        // Ordinals 0 to 3 map in order to the bookmark, favorite, highlight and note cards; any
        // other ordinal leaves every card unchecked.
        switch (vm.selectedCategory.ordinal()) {
            case 0:
                this.firstCard.setChecked(true);
                break;
            case 1:
                this.secondCard.setChecked(true);
                break;
            case 2:
                this.thirdCard.setChecked(true);
                break;
            case 3:
                this.fourthCard.setChecked(true);
                break;
        }
        // A null bundle means a first creation, so the event is not logged again when the fragment
        // is recreated from saved state.
        if (savedInstanceState == null) {
            Bundle bundle = MultiHandler.singleStringBundle("event_content", "閱讀紀錄選單");
            AnalyticsFacade.logEvent(vm.getApplication(), "閱讀紀錄", bundle);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same four cards lose these listeners again in onPause; keep both lists matched when a
        // card is added.
        this.firstCard.setOnClickListener(this.clickListener);
        this.secondCard.setOnClickListener(this.clickListener);
        this.thirdCard.setOnClickListener(this.clickListener);
        this.fourthCard.setOnClickListener(this.clickListener);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // With the listeners detached, a click that arrives between onPause and the next onResume
        // reaches no listener.
        this.firstCard.setOnClickListener(null);
        this.secondCard.setOnClickListener(null);
        this.thirdCard.setOnClickListener(null);
        this.fourthCard.setOnClickListener(null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        NoteCategoryViewModel vm = getViewModel();
        NoteCategory category = vm.selectedCategory;
        // The view model reads this key only in its constructor, so the stored value takes effect
        // when a new view model is built from this saved state.
        vm.savedStateHandle.set(NoteCategoryViewModel.KEY_SELECTED_CATEGORY, category);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment, which can outlive its view, does not hold destroyed views.
        this.firstCount = null;
        this.firstCard = null;
        this.secondCount = null;
        this.secondCard = null;
        this.thirdCount = null;
        this.thirdCard = null;
        this.fourthCard = null;
    }

    @Override
    public final void setState(NoteCategoryViewModel.NoteCounts state) {
        // When getContentForFragment returns null, that count's text keeps its previous value. The
        // fourth card has no count field.
        Integer bookmarkCount = state.bookmarkCounts.getContentForFragment(this);
        if (bookmarkCount != null) {
            this.firstCount.setText(String.valueOf(bookmarkCount));
        }
        Integer feedbackCount = state.feedbackCounts.getContentForFragment(this);
        if (feedbackCount != null) {
            this.secondCount.setText(String.valueOf(feedbackCount));
        }
        Integer highlightCount = state.highlightCounts.getContentForFragment(this);
        if (highlightCount != null) {
            this.thirdCount.setText(String.valueOf(highlightCount));
        }
    }

    @Override
    public final List<View> getCutoutViews() {
        // The container is the only view returned for cutout handling.
        View[] views = new View[]{this.container};
        ArrayList list = new ArrayList(1);
        list.add(views[0]); return list;
    }

    @Override
    public final List<View> getBottomViews(boolean booleanRet) {
        // With false, the method returns null rather than an empty list.
        if (!booleanRet) {
            return null;
        }
        View[] views = new View[]{this.container};
        ArrayList list = new ArrayList(1);
        list.add(views[0]); return list;
    }

    @Override
    public final boolean isHorizontalInsetsEnabled(boolean arg) {
        return false;
    }
}
