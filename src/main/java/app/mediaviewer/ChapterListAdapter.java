/*
 * Base adapter for chapter lists: ListAdapter diffs ChapterVO items, and each row shows the title,
 * the duration and a card that is checked when the chapter's chapterId is in selection. Taps go
 * through the ChapterClickListener set in onCreateViewHolder. That listener reads the chapter that
 * onBindViewHolder stored in the holder and calls the subclass's onChapterClick.
 */
package app.mediaviewer;

import android.text.format.DateUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

import app.bridge.ComponentFactory;

public abstract class ChapterListAdapter extends ListAdapter {
    /**
     * Payload that makes the partial bind refresh only the card's checked state; the check uses
     * equals, so any equal string works, not just this instance.
     */
    public static final String SELECTION_PAYLOAD = ComponentFactory.concat(ChapterListAdapter.class.getSimpleName(), ".PAYLOAD_ITEM_SELECTION");

    /**
     * Keyed by chapterId, while the diff matches rows by uniId.
     */
    public final ItemSelector<String> selection;
    /**
     * Reused by formatElapsedTime on every bind instead of allocating a builder per row.
     */
    public final StringBuilder timeBuilder;

    public ChapterListAdapter() {
        // Items are matched by uniId; contents also compare title and duration, so a change to
        // either under the same uniId re-binds the row.
        super(new DiffUtil.ItemCallback<ChapterVO>() {
            @Override
            public boolean areItemsTheSame(@NonNull ChapterVO oldItem, @NonNull ChapterVO item) {
                // Objects.equals treats two chapters with a null uniId as the same item.
                return Objects.equals(oldItem.uniId, item.uniId);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ChapterVO oldItem, @NonNull ChapterVO item) {
                return Objects.equals(oldItem.uniId, item.uniId)
                        && Objects.equals(oldItem.title, item.title)
                        && Objects.equals(oldItem.durationMillis, item.durationMillis);
            }
        });

        this.selection = new ItemSelector<>();
        this.timeBuilder = new StringBuilder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        final ChapterVO chapter = (ChapterVO) getItem(position);
        // Stored so the click listener finds the chapter this row now shows, even after the row is
        // recycled.
        chapterHolder.chapter = chapter;

        final String chapterId = chapter.chapterId;
        final boolean isSelected = selection.isSelected(chapterId);
        final var card = chapterHolder.card;
        card.setChecked(isSelected);
        // Whole seconds, truncated: 125_999 ms gives 125 s, which formatElapsedTime shows as
        // 02:05.
        final long duration = chapter.durationMillis / 1_000;
        final String formatElapsedTime = DateUtils.formatElapsedTime(timeBuilder, duration);
        chapterHolder.durationText.setText(formatElapsedTime);
        chapterHolder.titleText.setText(chapter.title);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        final ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        // An empty list means a plain change, so the row is rebound fully; payloads other than
        // SELECTION_PAYLOAD are skipped.
        if (payloads.isEmpty()) {
            onBindViewHolder(chapterHolder, position);
        } else {
            final ChapterVO chapter = (ChapterVO) getItem(position);

            for (Object obj : payloads) {
                if (Objects.equals(SELECTION_PAYLOAD, obj)) {
                    final boolean isSelected = selection.isSelected(chapter.chapterId);
                    final var card = chapterHolder.card;
                    card.setChecked(isSelected);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChapterViewHolder holder = new ChapterViewHolder(parent);
        // One listener per holder, created here rather than on each bind.
        holder.itemView.setOnClickListener(new ChapterClickListener(this, holder));
        return holder;
    }

    public abstract void onChapterClick(@NonNull ChapterVO chapter);
}
