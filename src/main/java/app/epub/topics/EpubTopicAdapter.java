/*
 * Shows topic entries in a RecyclerView list, diffed by whichever callback the constructor
 * receives. Each holder is inflated from the topic item layout and gets one click listener,
 * created with the holder. At click time the listener reads the topic that was last bound to the
 * holder and passes it to onTopicSelected, which subclasses implement. Binding dims and disables
 * unavailable topics and indents each label by its level.
 */
package app.epub.topics;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.TextOnlyBaseBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO;
import kotlin.jvm.internal.Intrinsics;

public abstract class EpubTopicAdapter extends ListAdapter {
    /**
     * Shared callback for subclasses to pass to the constructor; the adapter itself does not use
     * it unless it is passed in.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback();

    public abstract void onTopicSelected(EpubTopicVO topic);

    public EpubTopicAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextOnlyBaseBinding textOnlyBaseBinding = (TextOnlyBaseBinding) DataBindingUtil.inflate(inflater, R.layout.item_epub_topic, parent, false);
        Intrinsics.checkNotNullExpressionValue(textOnlyBaseBinding, "inflate(\n               …      false\n            )");
        EpubTopicViewHolder epubTopicViewHolder = new EpubTopicViewHolder(textOnlyBaseBinding);
        // Kind 0 selects the topic branch of the listener; it holds the holder rather than a
        // topic, so after rebinding a click reports whatever topic is bound at that moment.
        epubTopicViewHolder.itemView.setOnClickListener(new ItemClickListener(epubTopicViewHolder, 0, this));
        return epubTopicViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpubTopicViewHolder epubTopicViewHolder = (EpubTopicViewHolder) holder;
        EpubTopicVO topic = (EpubTopicVO) getItem(position);
        if (topic != null) {
            TextOnlyBaseBinding textOnlyBaseBinding = epubTopicViewHolder.binding;
            // An unavailable topic gets a non-clickable row and half-opaque text.
            textOnlyBaseBinding.getRoot().setClickable(topic.isAvailable);
            textOnlyBaseBinding.textView.setAlpha(topic.isAvailable ? 1.0f : 0.5f);
            // Each level adds two tabs in front: at level 2, "Intro" becomes four tabs followed by
            // "Intro"; at level zero or below the label is unchanged.
            String label = topic.label;
            // Indent the label once per nesting level
            for (int i = 0; i < topic.level; i++) {
                label = "\t\t" + label;
            }
            textOnlyBaseBinding.textView.setText(label);
        } else {
            topic = null;
        }
        // Stored even when null, so a click on a row with no item finds null and is ignored.
        epubTopicViewHolder.topic = topic;
    }
}
