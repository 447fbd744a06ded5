/*
 * Routes a click on a list row to one of two actions, chosen by an integer code fixed at
 * construction. Code 0 handles a subscription-package card. An inactive or expired package puts a
 * text dialog, carrying an action tagged with ACTION_CONFIRM_KEY, into the view model's UI state.
 * Any other package is opened as a bookcase category, and in both cases the view model is then
 * asked to publish its state. Every other code deletes the search record bound to the clicked
 * holder through its adapter.
 */
package app.bookcase2;

import android.view.View;

import app.util.BookcaseType;

import epub.search.ui.SearchRecordAdapter;
import epub.search.ui.SearchRecordViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import kotlin.Lazy;

public final class BookcaseClickListener implements View.OnClickListener {

    public final Object payload;
    public final Object target;
    public final int actionType;

    /**
     * actionType 0 expects a SubscriptionAdapterBase target and a SubscriptionViewHolder payload. Any
     * other value expects a SearchRecordViewHolder target and a SearchRecordAdapter payload.
     */
    public BookcaseClickListener(Object target, int actionType, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                final BookcaseViewModel2 viewModel;
                SubscriptionPackageVO item;
                Lazy lazyState;
                SubscriptionAdapterBase adapter = (SubscriptionAdapterBase) target;
                SubscriptionViewHolder holder = (SubscriptionViewHolder) payload;
                // The package is read from the holder at click time rather than at construction,
                // so a recycled holder acts on the item bound most recently; null means nothing is
                // bound and the click is ignored.
                item = holder.subscriptionPackage;

                if (item == null)
                    return;

                holder.getAdapterPosition();
                viewModel = ((SubscriptionAdapter) adapter).fragment.getViewModel();

                // A package counts as expired when it is inactive or when expiresAt is at or
                // before System.currentTimeMillis(). For example, expiresAt 1000 with the clock at
                // 2000 shows the dialog, while an active package with a null expiresAt opens the
                // category.
                if (!item.active || (item.expiresAt != null && item.expiresAt <= System.currentTimeMillis())) {
                    ActionVO action = new ActionVO(BookcaseViewModel2.ACTION_CONFIRM_KEY, null, null, null);
                    TextDialogVO textDialog = new TextDialogVO(true,
                            viewModel.getApplication().getString(R.string.prompt_subscription_expired),
                            null,
                            action,
                            null,
                            true);
                    lazyState = viewModel.lazyState;
                    ((BookcaseViewModel2.UiState) lazyState.getValue()).textDialogEvent.setContent(textDialog);
                } else {
                    lazyState = viewModel.lazyState;
                    ((BookcaseViewModel2.UiState) lazyState.getValue()).categoryEvent.setContent(new BookcaseVO(BookcaseType.SUBSCRIPTION_PACKAGE, item.description, null, item));
                }

                viewModel.publishState();
                break;
            default:
                // The roles are swapped compared with case 0: here target is the holder and
                // payload is the adapter.
                SearchRecordViewHolder viewHolder = (SearchRecordViewHolder) target;
                SearchRecordAdapter recordAdapter = (SearchRecordAdapter) payload;
                SearchRecordVO record = viewHolder.record;

                if (record == null)
                    return;

                recordAdapter.onRecordDelete(record);
                break;
        }
    }

}
