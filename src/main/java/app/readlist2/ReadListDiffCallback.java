/*
 * Tells ListAdapter how to diff read lists: name identifies an item, and description is the
 * content it shows.
 */
package app.readlist2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

public final class ReadListDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ReadListVO oldVo = (ReadListVO) oldItem;
        ReadListVO newVo = (ReadListVO) newItem;
        // Only description is compared, so an item whose description changes is rebound in place.
        return Objects.equals(oldVo.description, newVo.description);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ReadListVO oldVo = (ReadListVO) oldItem;
        ReadListVO newVo = (ReadListVO) newItem;
        // A different name counts as a different item, so an item whose name changes is removed
        // and inserted rather than updated.
        return Objects.equals(oldVo.name, newVo.name);
    }

}
