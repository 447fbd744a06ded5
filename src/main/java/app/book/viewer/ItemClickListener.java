/*
 * Handles a tap on a list row: it reads the entry bound to the holder and logs an analytics event
 * under the fragment's event name. Only when the entry's enabled flag is false and its value is
 * non-empty is that value posted to the host's navigateEvent.
 */
package app.book.viewer;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsFacade;

import app.bundle.BundleFactory;

import app.dispatch.ConfigEntry;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final ItemViewHolder holder;

    public ItemClickListener(ItemListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemListAdapter itemListAdapter = this.adapter;
        ItemViewHolder itemViewHolder = this.holder;
        ConfigEntry configEntry = itemViewHolder.item;
        // item stays null until onBindViewHolder assigns it, so a tap before binding does nothing.
        if (configEntry != null) {
            itemViewHolder.getAdapterPosition();
            // Assumes the adapter is a BookListAdapter; any other ItemListAdapter subclass throws
            // ClassCastException here.
            BookListAdapter bookListAdapter = (BookListAdapter) itemListAdapter;
            Bundle bundle = BundleFactory.bundleOf("event_content", "跳轉", "event_content_type", "目錄");
            BookListFragment bookListFragment = bookListAdapter.fragment;
            AnalyticsFacade.logEvent(bookListFragment.requireContext(), bookListFragment.analyticsEventName, bundle);
            // Navigation happens only for entries with enabled false, the rows drawn at full
            // opacity.
            if (!configEntry.enabled) {
                String href = configEntry.value;
                if (href.length() > 0) {
                    bookListAdapter.host.navigateEvent.setValue(href);
                }
            }
        }
    }
}
