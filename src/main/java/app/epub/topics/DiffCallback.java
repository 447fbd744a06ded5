/*
 * Tells DiffUtil how to compare topic entries: two entries are the same row when their ids are
 * equal, and their contents match when the whole objects are equal.
 */
package app.epub.topics;

import androidx.recyclerview.widget.DiffUtil;

import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO;
import kotlin.jvm.internal.Intrinsics;

public final class DiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        EpubTopicVO oldItem = (EpubTopicVO) oldObject;
        EpubTopicVO newItem = (EpubTopicVO) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Whole-object equality, so a change in any field, such as availability or label, makes
        // the row rebind.
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        EpubTopicVO oldItem = (EpubTopicVO) oldObject;
        EpubTopicVO newItem = (EpubTopicVO) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual is null-aware, so two entries whose ids are both null count as the same row.
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }
}
