/*
 * Single-row adapter for HomeFragment's option card. A full bind shows the private count, checks
 * the card only when the category type's ordinal is 6, and sets card and footer visibility from
 * the user. Payload binds refresh only the count or the user part. The card's click listener is
 * attached while the holder is on screen and removed when it leaves.
 */
package app.bookcase2;

import app.util.BookcaseType;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public final class OptionAdapter extends RecyclerView.Adapter {
    public final HomeFragment fragment;

    public OptionAdapter(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final EmptyStateHolder emptyStateHolder = (EmptyStateHolder) viewHolder;
        final HomeFragment homeFragment = this.fragment;
        HomeFragment.bindPrivateCount(homeFragment, emptyStateHolder);
        BookcaseType type = homeFragment.getViewModel().category.type;
        // Throws NullPointerException when the current category has no type, after the count is
        // bound but before the check state changes.
        Objects.requireNonNull(type);
        // Only ordinal 6 checks the card. Other types uncheck it.
        emptyStateHolder.card.setChecked(type.ordinal() == 6);
        HomeFragment.bindUserStatus(homeFragment, emptyStateHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return new EmptyStateHolder(viewGroup);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        final EmptyStateHolder emptyStateHolder = (EmptyStateHolder) viewHolder;
        // The listener is set on attach and cleared on detach, so a detached holder keeps no
        // reference to the fragment's listener.
        emptyStateHolder.card.setOnClickListener(this.fragment.userStatusClickListener);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ((EmptyStateHolder) viewHolder).card.setOnClickListener(null);
    }


    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n, List list) {
        EmptyStateHolder emptyStateHolder = (EmptyStateHolder) viewHolder;
        // An empty payload list means a full rebind. Otherwise payloads are matched by identity
        // and unknown ones are skipped, and the checked state is left as it was.
        if (list.isEmpty()) {
            this.onBindViewHolder(emptyStateHolder, n);
            return;
        }
        for (Object object : list) {
            if (object == HomeFragment.PAYLOAD_PRIVATE_COUNT) {
                HomeFragment.bindPrivateCount(this.fragment, emptyStateHolder);
                continue;
            }
            if (object != HomeFragment.PAYLOAD_USER_STATUS) continue;
            HomeFragment.bindUserStatus(this.fragment, emptyStateHolder);
        }
    }
}
