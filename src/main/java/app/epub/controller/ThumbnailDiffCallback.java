/*
 * Tells the list differ how to compare EPUB pages: identity by absolute page number, content by
 * equals.
 */
package app.epub.controller;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO;

public final class ThumbnailDiffCallback extends DiffUtil.ItemCallback<EpubPageVO> {
    @Override
    public final boolean areContentsTheSame(EpubPageVO oldItem, EpubPageVO newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(EpubPageVO oldItem, EpubPageVO newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two items with the same page number count as the same item even if other fields differ.
        // Those differences are then caught by the content check.
        return oldItem.absolutePage == newItem.absolutePage;
    }
}
