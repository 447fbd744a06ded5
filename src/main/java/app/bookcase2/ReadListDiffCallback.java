/*
 * Tells the list adapter how to diff read lists: two rows are the same list when their names
 * match, and need rebinding only when the sort order or description changed.
 */
package app.bookcase2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

public final class ReadListDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ReadListVO oldVO = (ReadListVO) oldItem;
        ReadListVO newVO = (ReadListVO) newItem;
        // No other field is compared, so a change elsewhere does not rebind the row.
        return Objects.equals(oldVO.sortOrder, newVO.sortOrder) && Objects.equals(oldVO.description, newVO.description);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ReadListVO oldVO = (ReadListVO) oldItem;
        ReadListVO newVO = (ReadListVO) newItem;
        return Objects.equals(oldVO.name, newVO.name);
    }

}
