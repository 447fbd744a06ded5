package search;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.activity.next_buy_book.NextBuyBookActivity;
import tw.com.dordalor.app.books_ebook_android.activity.next_buy_book.NextBuyBookViewModel;

/**
 * Click listener of a screen's card, built with a kind like the other kinded listeners. Kind 6 is
 * NextBuyBookActivity's next-buy card: a click asks the screen to close, through the view model's
 * close event, which NextBuyBookActivity.setState answers with finish().
 */
public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CardClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 6, the one kind that a caller passes: NextBuyBookActivity's card.
        NextBuyBookViewModel viewModel = ((NextBuyBookActivity) target).getViewModel();
        ((NextBuyBookViewModel.NextBuyBookViewState) viewModel.getState()).closeEvent.setContent(Boolean.TRUE);
        viewModel.publishState();
    }
}
