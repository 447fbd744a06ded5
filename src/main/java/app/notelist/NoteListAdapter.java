/*
 * Binds paged NoteVO items into item_note rows, with the NoteListMode passed in deciding which
 * buttons show and which texts fill the title, footer and extra lines. Each holder gets its four
 * click listeners once, in onCreateViewHolder. Those listeners read holder.item at click time, so
 * binding only needs to store the current note there, or null for a placeholder. Selection lives
 * in selecting and selectedIds, and the payload overload of onBindViewHolder refreshes just the
 * selection parts when only those change. Subclasses decide what edit, delete, click and toggle
 * do.
 */
package app.notelist;

import app.databinding.InfoPanelBinding;
import androidx.paging.PagingDataAdapter;
import app.util.BookLayout;
import app.util.HighlightColor;
import app.util.NoteListMode;
import app.util.NoteType;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

public abstract class NoteListAdapter extends PagingDataAdapter
{
    public final SimpleDateFormat dateFormat;

    public final NoteListMode mode;
    /**
     * Rows are matched by bookId. A matched row is rebound only when color, contentText, tags or
     * status differ, so a change in any other field, such as timestamp or chapterTitle, leaves the
     * shown row as it was.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            NoteVO oldItem = (NoteVO) oldObject;
            NoteVO newItem = (NoteVO) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.color == newItem.color && Intrinsics.areEqual(oldItem.contentText, newItem.contentText) && Intrinsics.areEqual(oldItem.tags, newItem.tags) && oldItem.status == newItem.status;
        }

        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            NoteVO oldItem = (NoteVO) oldObject;
            NoteVO newItem = (NoteVO) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.bookId, newItem.bookId);
        }
    };

    public NoteListAdapter(NoteListMode noteListMode) {
        super(diffCallback);

        this.mode = noteListMode;
        // The pattern gives year-month-day digits; the locale is the device default at the time
        // the adapter is constructed.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public abstract void onNoteClick(NoteVO noteVO);

    public abstract void onNoteEdit(NoteVO noteVO);

    public abstract void onNoteDelete(NoteVO noteVO);

    public abstract void onNoteToggleSelected(NoteVO noteVO);

    /**
     * List item selection state
     */
    public boolean selecting;
    /**
     * Item ids that was selected
     */
    public Set<String> selectedIds = kotlin.collections.SetsKt.emptySet();

    /**
     * Shared by the full bind and the selecting payload, so both paths show the same control.
     */
    public final void bindIsSelecting(NoteViewHolder holder) {
        InfoPanelBinding binding = holder.binding;
        boolean selecting = this.selecting;

        View primaryButton = binding.primaryButton;
        Intrinsics.checkNotNullExpressionValue(primaryButton, "bindIsSelecting$lambda$23");
        // Selection mode swaps the primary button for the checkbox, so exactly one is visible.
        primaryButton.setVisibility(!selecting ? View.VISIBLE : View.GONE);

        View optionCheckBox = binding.optionCheckBox;
        Intrinsics.checkNotNullExpressionValue(optionCheckBox, "bindIsSelecting$lambda$24");
        optionCheckBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        NoteViewHolder noteHolder = (NoteViewHolder) holder;

        // item 可以為 null
        NoteVO item = (NoteVO) getItem(position);

        // A null item is a placeholder. Its views keep whatever an earlier bind left, and only
        // holder.item is cleared at the end.
        if (item != null) {
            InfoPanelBinding binding = noteHolder.binding;
            NoteListMode mode = this.mode;

            View tertiaryButton = binding.tertiaryButton;

            Intrinsics.checkNotNullExpressionValue(tertiaryButton, "onBindViewHolder$lambda$20$lambda$9");
            NoteType type = item.status;

            int showTertiary;
            // The tertiary button shows only for FEEDBACK notes in modes with ordinal 0 or 1.
            // Modes 2 and 3 always hide it, and any further mode throws.
            switch (mode.ordinal())
            {
                case 0:
                case 1:
                    showTertiary = type == NoteType.FEEDBACK ? 1 : 0;
                    break;
                case 2:
                case 3:
                    showTertiary = 0;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            tertiaryButton.setVisibility(showTertiary != 0 ? View.VISIBLE : View.GONE);

            Group infoGroup = binding.infoGroup;
            Intrinsics.checkNotNullExpressionValue(infoGroup, "onBindViewHolder$lambda$20$lambda$10");

            String contentText = item.contentText;
            Intrinsics.checkNotNullExpressionValue(contentText, "item.contentText");
            // The info group shows only for non-empty content text on a note that is not FEEDBACK;
            // the check above makes a null contentText throw instead.
            infoGroup.setVisibility(contentText.length() > 0 && type != NoteType.FEEDBACK ? View.VISIBLE : View.GONE);

            // A null status maps to -1, which falls through to no icon and a null footer below.
            int statusOrdinal = type == null ? -1 : type.ordinal();

            HighlightColor color = item.color;
            int iconId;

            // Status ordinal 0 uses circle drawables and ordinal 2 uses highlight drawables, each
            // picked by color ordinal 1 to 4. Color ordinal 0, a null color or any other status
            // gives 0, which leaves the title with no left drawable. For example, status 2 with
            // color ordinal 3 gives highlight_note_pink.
            switch (statusOrdinal) {
                case 0:
                    switch (color == null ? -1 : color.ordinal()) {
                        case 1:
                            iconId =  R.drawable.circle_note_blue; break;
                        case 2:
                            iconId =  R.drawable.circle_note_green; break;
                        case 3:
                            iconId =  R.drawable.circle_note_pink; break;
                        case 4:
                            iconId =  R.drawable.circle_note_yellow; break;
                        default:
                            iconId =  0;
                    }
                    break;
                case 2:
                    switch (color == null ? -1 : color.ordinal()) {
                        case 1:
                            iconId =  R.drawable.highlight_note_blue; break;
                        case 2:
                            iconId =  R.drawable.highlight_note_green; break;
                        case 3:
                            iconId =  R.drawable.highlight_note_pink; break;
                        case 4:
                            iconId =  R.drawable.highlight_note_yellow; break;
                        default:
                            iconId =  0;
                    }
                    break;
                default:
                    iconId =  0;
                    break;
            }

            TextView titleText = binding.titleText;
            titleText.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);

            String chapterTitle = item.chapterTitle;
            String createdAtText = item.createdAtText;
            String title;

            // Modes 0 and 1 title every row with the chapter. Modes 2 and 3 use the creation text,
            // except for FEEDBACK, which keeps the chapter.
            switch (mode.ordinal())
            {
                case 0:
                case 1:
                    title = chapterTitle;
                    break;
                case 2:
                case 3:
                    title = type != NoteType.FEEDBACK ? createdAtText : chapterTitle;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            titleText.setText(title);
            binding.subtitleText.setText(contentText);

            // timestamp is taken as epoch milliseconds and boxed so SimpleDateFormat.format
            // accepts it.
            String timeText = dateFormat.format(Long.valueOf(item.timestamp));
            binding.detailText.setText(timeText);

            int maxLines;

            // Integer.MAX_VALUE removes the line limit, so in modes 2 and 3 a FEEDBACK footer
            // shows in full; every other case stops at two lines.
            switch (mode.ordinal()) {
                case 0:
                case 1:
                    maxLines = 2; break;
                case 2:
                case 3:
                    maxLines = type == NoteType.FEEDBACK ? Integer.MAX_VALUE : 2; break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            TextView footerText = binding.footerText;
            footerText.setMaxLines(maxLines);

            String footer;

            // Status ordinal 1 repeats the content text in the footer, ordinals 0 and 2 show the
            // tags, and anything else, null included, clears it.
            switch (statusOrdinal) {
                case 1:
                    footer = contentText; break;
                case 0:
                case 2:
                    footer = item.tags; break;
                default:
                    footer = null;
            }

            footerText.setText(footer);

            BookLayout noteType = item.noteType;
            Number colorIndex = item.colorIndex;
            String extra;

            // A null noteType or an ordinal above 3 matches no case, so extraText keeps what the
            // previous bind of this holder set.
            switch (noteType == null ? -1 : noteType.ordinal()) {
                case 0:
                case 3:
                    Number localId = item.localId;

                    if (localId != null) {
                        // localId is read as milliseconds and split into whole minutes and
                        // leftover seconds. For example, 125000 gives 125 seconds, shown as 2 and
                        // 5.
                        long milliSeconds = localId.longValue();

                        long seconds = org.threeten.bp.Duration.ofMillis(milliSeconds).getSeconds();
                        timeText = binding.extraText.getContext().getString(R.string.note_time_duration, seconds / 60L, (int) (seconds % 60L));
                        Intrinsics.checkNotNullExpressionValue(timeText, "ofMillis(it).run {\n     \u2026                        }");

                        switch (mode.ordinal()) {
                            case 0:
                            case 1:
                                // Modes 0 and 1 fold the duration, colorIndex and creation text
                                // into one line; modes 2 and 3 show the duration alone.
                                timeText = binding.extraText.getContext().getString(R.string.string_format_for_extra_text, timeText, colorIndex, createdAtText);
                                break;
                            case 2:
                            case 3:
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        binding.extraText.setText(timeText);
                    } else {
                        extra = null;
                        binding.extraText.setText(extra);
                    }

                    break;
                case 1:
                    switch (mode.ordinal()) {
                        case 0:
                        case 1:
                            extra = createdAtText; break;
                        case 2:
                        case 3:
                            if (noteType == BookLayout.FIXED_LAYOUT && type == NoteType.BOOKMARK) {
                                // colorIndex is shown one-based, so 0 becomes 1; a null colorIndex
                                // passes null to the format.
                                extra = binding.extraText.getContext().getString(R.string.extra_bookmark_position_name_with_color, colorIndex != null ? Integer.valueOf(colorIndex.intValue() + 1) : null);
                            } else {
                                extra = null;
                            }
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    binding.extraText.setText(extra);
                    break;
                case 2:
                    switch (mode.ordinal()) {
                        case 0:
                        case 1:
                            extra = createdAtText; break;
                        case 2:
                        case 3:
                            extra = null; break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    binding.extraText.setText(extra);
                    break;
            }

            // Selection visibility and the checkbox are set last, from the adapter's current
            // state, so a recycled holder does not keep another row's check.
            bindIsSelecting(noteHolder);
            binding.optionCheckBox.setChecked(this.selectedIds.contains(item.bookId));
        }

        // Stored even when null, so the click listeners ignore a placeholder instead of acting on
        // the note the holder showed before.
        noteHolder.item = item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        NoteViewHolder noteHolder = (NoteViewHolder) holder;

        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // An empty payload list means a full rebind. Otherwise each payload names one part to
        // refresh, and unrecognised payloads are skipped.
        if (payloads.isEmpty())
        {
            onBindViewHolder(noteHolder, position);
        }
        else
        {
            NoteVO noteVO = (NoteVO) getItem(position);

            if (noteVO != null) {
                for (Object obj : payloads) {
                    if (Intrinsics.areEqual(obj, "NoteListAdapterKt.PAYLOAD_IS_SELECTING")) {
                        bindIsSelecting(noteHolder);
                    } else if (Intrinsics.areEqual(obj, "NoteListAdapterKt.PAYLOAD_SELECTED_IDS")) {
                        noteHolder.binding.optionCheckBox.setChecked(this.selectedIds.contains(noteVO.bookId));
                    }
                }
            }

            noteHolder.item = noteVO;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, since RecyclerView adds the row itself.
        InfoPanelBinding binding = (InfoPanelBinding) DataBindingUtil.inflate(inflater, R.layout.item_note, parent, false);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");

        NoteViewHolder viewHolder = new NoteViewHolder(binding);

        // Each listener holds this holder and adapter for the holder's lifetime. The primary
        // button edits, the secondary and tertiary buttons both delete, and a tap on the row
        // clicks or toggles.
        NoteMenuListener noteMenuListener = new NoteMenuListener(viewHolder, 0, this);
        viewHolder.binding.primaryButton.setOnClickListener(noteMenuListener);

        NoteDeleteSwitchListener noteDeleteSwitchListener = new NoteDeleteSwitchListener(viewHolder, 0, this);
        viewHolder.binding.secondaryButton.setOnClickListener(noteDeleteSwitchListener);

        NoteDeleteClickListener noteDeleteClickListener = new NoteDeleteClickListener(viewHolder, this);
        viewHolder.binding.tertiaryButton.setOnClickListener(noteDeleteClickListener);

        NoteItemClickListener noteItemClickListener = new NoteItemClickListener(viewHolder, this);
        viewHolder.itemView.setOnClickListener(noteItemClickListener);

        return viewHolder;
    }
}
