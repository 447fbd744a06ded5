package app.epub.topics;

import androidx.recyclerview.widget.DiffUtil;

import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO;

/**
 * Two topics with the same id but different fields count as the same row with changed content.
 */
public final class DiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean a(Object obj, Object obj2) {
        EpubTopicVO oldItem = (EpubTopicVO) obj;
        EpubTopicVO newItem = (EpubTopicVO) obj2;
        I8.n_2.f(oldItem, "oldItem");
        I8.n_2.f(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        EpubTopicVO oldItem = (EpubTopicVO) obj;
        EpubTopicVO newItem = (EpubTopicVO) obj2;
        I8.n_2.f(oldItem, "oldItem");
        I8.n_2.f(newItem, "newItem");
        // Identity depends only on the id. Every other field is compared through equals in the
        // other method.
        return I8.n_2.a(oldItem.id, newItem.id);
    }
}
