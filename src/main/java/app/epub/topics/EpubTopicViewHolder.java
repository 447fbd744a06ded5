/*
 * Holds a topic row's binding and the topic last bound to it, which the click listener reads when
 * the row is tapped.
 */
package app.epub.topics;

import app.databinding.TextOnlyBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO;

public final class EpubTopicViewHolder extends RecyclerView.ViewHolder {
    public final TextOnlyBaseBinding binding;
    public EpubTopicVO topic = null;

    public EpubTopicViewHolder(TextOnlyBaseBinding textOnlyBaseBinding) {
        super(textOnlyBaseBinding.getRoot());
        this.binding = textOnlyBaseBinding;
    }
}
