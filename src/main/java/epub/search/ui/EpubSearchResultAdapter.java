/*
 * Shows EPUB search results as a RecyclerView list and paints each occurrence of the current
 * keyword in red in the result text. Rows are created with a ClickDispatcher of kind 0. Every bind
 * stores the item in the holder's result field, which the dispatcher reads to call the subclass's
 * onResultClick. A partial bind carrying the keyword payload redraws only the highlighting, so a
 * keyword change can refresh visible rows without a full rebind.
 */
package epub.search.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.TextBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO;

public abstract class EpubSearchResultAdapter extends ListAdapter {
    /**
     * Two results are the same row when their cfi values are equal, even if other fields differ;
     * the row is then redrawn only if equals reports a content change.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            EpubSearchResultVO oldItem = (EpubSearchResultVO) oldObject;
            EpubSearchResultVO newItem = (EpubSearchResultVO) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.equals(newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            EpubSearchResultVO oldItem = (EpubSearchResultVO) oldObject;
            EpubSearchResultVO newItem = (EpubSearchResultVO) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.cfi, newItem.cfi);
        }
    };
    /**
     * Read on every highlight pass. A change to it shows only after the rows are bound again, for
     * example through the keyword payload.
     */
    public String keyword;
    /**
     * One matcher is shared by every bind and reset to the row's text before each search, so no
     * match position carries over from a previous row.
     */
    public final Matcher keywordMatcher;

    public EpubSearchResultAdapter() {
        super(DIFF_CALLBACK);
        this.keyword = "";
        this.keywordMatcher = Pattern.compile("").matcher(this.keyword);
    }

    /**
     * Builds a fresh Spannable from the result text on every call, so spans from an earlier
     * keyword never remain; with an empty keyword the loop adds no span.
     */
    public final void highlightKeyword(EpubSearchResultViewHolder epubSearchResultViewHolder, EpubSearchResultVO epubSearchResultVO) {
        String text = epubSearchResultVO.text;
        Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(text);
        Matcher matcher = this.keywordMatcher;
        matcher.reset(text);
        while (!this.keyword.isEmpty() && matcher.find()) {
            // The span end uses the keyword length, not matcher.end(). Example: "cat" found at 4
            // gives span 4 to 7.
            newSpannable.setSpan(new ForegroundColorSpan(Color.RED), matcher.start(), matcher.start() + this.keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        epubSearchResultViewHolder.binding.textView.setText(newSpannable);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpubSearchResultVO result;
        EpubSearchResultViewHolder viewHolder = (EpubSearchResultViewHolder) holder;
        EpubSearchResultVO item = (EpubSearchResultVO) getItem(position);
        if (item != null) {
            highlightKeyword(viewHolder, item);
            result = item;
        } else {
            result = null;
        }
        // Set even when the item is null, so a recycled holder never keeps the previous row's
        // result and never forwards a stale click.
        viewHolder.result = result;
    }

    public abstract void onResultClick(EpubSearchResultVO epubSearchResultVO);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TextBaseBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_epub_search_result, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026, parent, false\n        )");
        EpubSearchResultViewHolder epubSearchResultViewHolder = new EpubSearchResultViewHolder(binding);
        // Kind 0 makes the dispatcher treat the holder as target and this adapter as owner.
        epubSearchResultViewHolder.itemView.setOnClickListener(new ClickDispatcher(epubSearchResultViewHolder, 0, this));
        return epubSearchResultViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        EpubSearchResultVO result;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        EpubSearchResultViewHolder viewHolder = (EpubSearchResultViewHolder) holder;
        // No payload means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        EpubSearchResultVO item = (EpubSearchResultVO) getItem(position);
        if (item != null) {
            for (Object payload : payloads) {
                // Any other payload value is ignored here, leaving the row text as it was.
                if (Intrinsics.areEqual(payload, "EpubSearchResultAdapter.PAYLOAD_KEYWORD")) {
                    highlightKeyword(viewHolder, item);
                }
            }
            result = item;
        } else {
            result = null;
        }
        viewHolder.result = result;
    }
}
