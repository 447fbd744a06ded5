/*
 * Single-row adapter for HomeFragment's category grid of five cards. A full bind fills all five
 * counts from the fragment's UiState and checks at most one card, chosen by the current category
 * type. A payload bind refreshes only the counts named by the payloads. Click listeners owned by
 * the fragment are attached while the holder is on screen and cleared when it leaves.
 */
package app.bookcase2;

import app.util.BookcaseType;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public final class TabAdapter extends RecyclerView.Adapter {
    /**
     * The owner whose view model and listeners every bind and every attach reads.
     */
    public final HomeFragment fragment;

    public TabAdapter(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Counts are bound before the check state, and a null count from the state shows as 0.
        final CategoryGridHolder categoryGridHolder = (CategoryGridHolder) viewHolder;
        final HomeFragment homeFragment = this.fragment;
        HomeFragment.bindAllCount(homeFragment, categoryGridHolder);
        HomeFragment.bindMyAudioBookCount(homeFragment, categoryGridHolder);
        HomeFragment.bindMyBookCount(homeFragment, categoryGridHolder);
        HomeFragment.bindMyMagazineCount(homeFragment, categoryGridHolder);
        HomeFragment.bindMyVideoCount(homeFragment, categoryGridHolder);
        BookcaseType type = homeFragment.getViewModel().category.type;
        // A null type throws NullPointerException here, after the counts are set but before any
        // card is unchecked.
        Objects.requireNonNull(type);
        // Ordinal 0 checks cardFirst, 2 cardSecond, 3 cardThird, 4 cardFourth and 5 cardFifth.
        // Ordinal 1 and ordinals above 5 check nothing. Every card is unchecked first.
        categoryGridHolder.cardFirst.setChecked(false);
        categoryGridHolder.cardSecond.setChecked(false);
        categoryGridHolder.cardThird.setChecked(false);
        categoryGridHolder.cardFourth.setChecked(false);
        categoryGridHolder.cardFifth.setChecked(false);
        int ordinal = type.ordinal();
        // The nested tests act as a switch on the ordinal, and each branch returns right after it
        // checks its one card. With ordinal 4, the tests against 0, 2 and 3 pass through, the test
        // against 4 fails, and cardFourth is checked. With ordinal 7, the innermost return is
        // reached with all cards unchecked.
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return;
                        }
                        categoryGridHolder.cardFifth.setChecked(true);
                        return;
                    }
                    categoryGridHolder.cardFourth.setChecked(true);
                    return;
                }
                categoryGridHolder.cardThird.setChecked(true);
                return;
            }
            categoryGridHolder.cardSecond.setChecked(true);
            return;
        }
        categoryGridHolder.cardFirst.setChecked(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new CategoryGridHolder(viewGroup);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Each card gets its own fragment listener, in the same order as the counts bound into
        // textFirst through textFifth.
        final CategoryGridHolder categoryGridHolder = (CategoryGridHolder) viewHolder;
        final HomeFragment homeFragment = this.fragment;
        categoryGridHolder.cardFirst.setOnClickListener(homeFragment.allBooksClickListener);
        categoryGridHolder.cardSecond.setOnClickListener(homeFragment.myAudioBookClickListener);
        categoryGridHolder.cardThird.setOnClickListener(homeFragment.myBookClickListener);
        categoryGridHolder.cardFourth.setOnClickListener(homeFragment.myMagazineClickListener);
        categoryGridHolder.cardFifth.setOnClickListener(homeFragment.myVideoClickListener);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        final CategoryGridHolder categoryGridHolder = (CategoryGridHolder) viewHolder;
        // Clearing on detach means a recycled or off-screen holder holds none of the fragment's
        // listeners.
        categoryGridHolder.cardFirst.setOnClickListener(null);
        categoryGridHolder.cardSecond.setOnClickListener(null);
        categoryGridHolder.cardThird.setOnClickListener(null);
        categoryGridHolder.cardFourth.setOnClickListener(null);
        categoryGridHolder.cardFifth.setOnClickListener(null);
    }


    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n, List list) {
        CategoryGridHolder categoryGridHolder = (CategoryGridHolder) viewHolder;
        // Empty payloads mean a full bind. Otherwise each payload is compared by identity with the
        // fragment's constants. Several payloads can arrive together in one list and each one is
        // handled, while unknown ones are ignored and the checked cards are left alone.
        if (list.isEmpty()) {
            this.onBindViewHolder(categoryGridHolder, n);
        } else {
            for (Object object : list) {
                if (object == HomeFragment.PAYLOAD_ALL_COUNT) {
                    HomeFragment.bindAllCount(this.fragment, categoryGridHolder);
                    continue;
                }
                if (object == HomeFragment.PAYLOAD_MY_AUDIO_BOOK_COUNT) {
                    HomeFragment.bindMyAudioBookCount(this.fragment, categoryGridHolder);
                    continue;
                }
                if (object == HomeFragment.PAYLOAD_MY_BOOK_COUNT) {
                    HomeFragment.bindMyBookCount(this.fragment, categoryGridHolder);
                    continue;
                }
                if (object == HomeFragment.PAYLOAD_MY_MAGAZINE_COUNT) {
                    HomeFragment.bindMyMagazineCount(this.fragment, categoryGridHolder);
                    continue;
                }
                if (object != HomeFragment.PAYLOAD_MY_VIDEO_COUNT) continue;
                HomeFragment.bindMyVideoCount(this.fragment, categoryGridHolder);
            }
        }
    }
}
