package epub.search.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.TextBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import android.text.Spannable;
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
     * Only the id check treats two results as the same entry. The full-equality check decides
     * whether that entry's content changed.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            EpubSearchResultVO epubSearchResultVO = (EpubSearchResultVO) obj;
            EpubSearchResultVO epubSearchResultVO2 = (EpubSearchResultVO) obj2;
            Intrinsics.checkNotNullParameter(epubSearchResultVO, "oldItem");
            Intrinsics.checkNotNullParameter(epubSearchResultVO2, "newItem");
            return epubSearchResultVO.equals(epubSearchResultVO2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            EpubSearchResultVO epubSearchResultVO = (EpubSearchResultVO) obj;
            EpubSearchResultVO epubSearchResultVO2 = (EpubSearchResultVO) obj2;
            Intrinsics.checkNotNullParameter(epubSearchResultVO, "oldItem");
            Intrinsics.checkNotNullParameter(epubSearchResultVO2, "newItem");
            return Intrinsics.areEqual(epubSearchResultVO.cfi, epubSearchResultVO2.cfi);
        }
    };
    public String keyword;
    /**
     * A single matcher reused for every bind via reset, so highlighting must run on one thread.
     */
    public final Matcher keywordMatcher;

    public EpubSearchResultAdapter() {
        super(DIFF_CALLBACK);
        this.keyword = "";
        this.keywordMatcher = Pattern.compile("").matcher(this.keyword);
    }

    public final void highlightKeyword(EpubSearchResultViewHolder epubSearchResultViewHolder, EpubSearchResultVO epubSearchResultVO) {
        String str = epubSearchResultVO.text;
        Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(str);
        Matcher matcher = this.keywordMatcher;
        // Rebinds the shared matcher to this text and discards the previous position.
        matcher.reset(str);
        while (!this.keyword.isEmpty() && matcher.find()) {
            // The span end uses the keyword length, not matcher.end(). Example: "cat" found at 4
            // gives span 4 to 7. -65536 is opaque red and 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            newSpannable.setSpan(new ForegroundColorSpan(-65536), matcher.start(), matcher.start() + this.keyword.length(), 33);
        }
        epubSearchResultViewHolder.binding.textView.setText(newSpannable);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpubSearchResultVO epubSearchResultVO;
        EpubSearchResultViewHolder epubSearchResultViewHolder = (EpubSearchResultViewHolder) holder;
        EpubSearchResultVO epubSearchResultVO2 = (EpubSearchResultVO) getItem(position);
        if (epubSearchResultVO2 != null) {
            highlightKeyword(epubSearchResultViewHolder, epubSearchResultVO2);
            epubSearchResultVO = epubSearchResultVO2;
        } else {
            epubSearchResultVO = null;
        }
        epubSearchResultViewHolder.result = epubSearchResultVO;
    }

    public abstract void onResultClick(EpubSearchResultVO epubSearchResultVO);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TextBaseBinding inflate = (TextBaseBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_epub_search_result, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay\u2026, parent, false\n        )");
        EpubSearchResultViewHolder epubSearchResultViewHolder = new EpubSearchResultViewHolder(inflate);
        // Kind 0 routes clicks to onResultClick through the holder's current result.
        epubSearchResultViewHolder.itemView.setOnClickListener(new ClickDispatcher(epubSearchResultViewHolder, 0, this));
        return epubSearchResultViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        EpubSearchResultVO epubSearchResultVO;
        Intrinsics.checkNotNullParameter(list, "payloads");
        EpubSearchResultViewHolder epubSearchResultViewHolder = (EpubSearchResultViewHolder) holder;
        // No payloads means a full bind.
        if (list.isEmpty()) {
            onBindViewHolder(epubSearchResultViewHolder, position);
            return;
        }
        EpubSearchResultVO epubSearchResultVO2 = (EpubSearchResultVO) getItem(position);
        if (epubSearchResultVO2 != null) {
            // Only the keyword payload re-highlights. Other payloads leave the text unchanged but
            // still refresh the stored result.
            for (Object obj : list) {
                if (Intrinsics.areEqual(obj, "EpubSearchResultAdapter.PAYLOAD_KEYWORD")) {
                    highlightKeyword(epubSearchResultViewHolder, epubSearchResultVO2);
                }
            }
            epubSearchResultVO = epubSearchResultVO2;
        } else {
            epubSearchResultVO = null;
        }
        // Stored in both paths so that a click always sees the item at this position.
        epubSearchResultViewHolder.result = epubSearchResultVO;
    }
}
