/*
 * Diffs subscription packages for the list adapter: two rows are the same package when their names
 * match, and are rebound when the id, expiry time or description differs.
 */
package app.bookcase2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public final class SubscriptionDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        SubscriptionPackageVO oldVO = (SubscriptionPackageVO) oldItem;
        SubscriptionPackageVO newVO = (SubscriptionPackageVO) newItem;
        // Comparing expiresAt means a new expiry time redraws the row even when the id and
        // description stay equal.
        return Objects.equals(oldVO.id, newVO.id) && Objects.equals(oldVO.expiresAt, newVO.expiresAt) && Objects.equals(oldVO.description, newVO.description);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        SubscriptionPackageVO oldVO = (SubscriptionPackageVO) oldItem;
        SubscriptionPackageVO newVO = (SubscriptionPackageVO) newItem;
        return Objects.equals(oldVO.name, newVO.name);
    }

}
