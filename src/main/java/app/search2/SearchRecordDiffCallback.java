/*
 * Tells the list differ which search records are the same row: those with matching text and
 * matching type, compared null-safely. Contents are never reported equal, so every matched row is
 * bound again on each submitted list.
 */
package app.search2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchRecordDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object item, Object otherItem) {
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object item, Object otherItem) {
        SearchRecordVO record = (SearchRecordVO) item;
        SearchRecordVO otherRecord = (SearchRecordVO) otherItem;
        return Objects.equals(record.text, otherRecord.text) && Objects.equals(record.type, otherRecord.type);
    }
}
