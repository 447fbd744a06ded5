/*
 * Tells DiffUtil that two records are the same row when both their note and version match;
 * Objects.equals treats two null notes as equal.
 */
package app.search.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.book2.ProgressRecord;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Always false, so every row that stays in the list is rebound each time a new list is
        // submitted.
        return false;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        final ProgressRecord oldRecord = (ProgressRecord) oldItem;
        final ProgressRecord newRecord = (ProgressRecord) newItem;
        return Objects.equals(oldRecord.note, newRecord.note) && (oldRecord.version == newRecord.version);
    }
}
