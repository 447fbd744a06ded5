/*
 * Binds the recommendation list's item clicks and layout choice to RecommendFragment's view model.
 * A click on a hidden book posts a two-button dialog to dialogShown. A click on any other book
 * posts it to bookSelected. After either, publishState pushes the change, and an analytics event
 * is logged with a label chosen by the list type's ordinal and the item's 1-based position.
 * getDisplayMode picks the card layout from the same list type.
 */
package app.home.recommend;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsFacade;

import app.bookshelf.BookListHost;
import app.review.MultiHandler;
import app.util.BookListType;
import app.util.DisplayMode;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * Adapter for {@link RecommendFragment} RecyclerView.
 */
public final class RecommendBookAdapter extends BookListHost {
    /**
     * Owning fragment; both methods reach the view model through it instead of keeping their own
     * reference.
     */
    public final RecommendFragment fragment;

    public RecommendBookAdapter(RecommendFragment fragment, Context context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BookVO book, int position) {
        RecommendViewModel viewModel = fragment.getViewModel();

        // Hidden books are not opened directly. The user gets a dialog whose cancel and
        // go-to-intro actions both carry the same Bundle with the book under extraBookVo, so
        // RecommendViewModel.handleAction can read the book back when the intro action is chosen.
        if (book.isHidden) {
            Bundle arguments = new Bundle();
            arguments.putParcelable(RecommendViewModel.extraBookVo, book);

            TextDialogVO dialog = new TextDialogVO(
                    true,
                    viewModel.getApplication().getString(R.string.str_hidden_book_description),
                    new ActionVO(
                            RecommendViewModel.actionCancel,
                            null,
                            viewModel.getApplication().getString(R.string.str_go_back_menu),
                            arguments
                    ),
                    new ActionVO(
                            RecommendViewModel.actionGoToBookIntro,
                            null,
                            viewModel.getApplication().getString(R.string.str_go_to_book_intro),
                            arguments
                    ),
                    null,
                    false
            );

            // The cast holds because RecommendViewModel.createState builds a RecommendEvents.
            RecommendViewModel.RecommendEvents state = (RecommendViewModel.RecommendEvents) viewModel.getState();
            state.dialogShown.setContent(dialog);
        } else {
            RecommendViewModel.RecommendEvents state = (RecommendViewModel.RecommendEvents) viewModel.getState();
            state.bookSelected.setContent(book);
        }

        // Runs for both branches and after the content is set, so observers of the state see
        // either the dialog or the selected book.
        viewModel.publishState();

        // Analytics label chosen by the list type's ordinal; the twelve cases follow the same
        // order as the titles in RecommendFragment.onViewCreated. An ordinal above 11 throws here,
        // and by then the click's state has already been published.
        String bookcScoreItem;
        switch (viewModel.bookListType.ordinal()) {
            case 0:
                bookcScoreItem = "\u514d\u8cbb\u5c08\u5340";
                break;
            case 1:
                bookcScoreItem = "\u65b0\u66f8\u63a8\u85a6";
                break;
            case 2:
                bookcScoreItem = "\u5f71\u97f3\u63a8\u85a6";
                break;
            case 3:
                bookcScoreItem = "\u535a\u5ba2\u4f86\u63a8\u85a6";
                break;
            case 4:
                bookcScoreItem = "\u96fb\u5b50\u66f8\u65b0\u66f8";
                break;
            case 5:
                bookcScoreItem = "\u65b0\u66f8\u66a2\u92b7\u699c";
                break;
            case 6:
                bookcScoreItem = "\u6709\u8072\u66f8\u65b0\u54c1";
                break;
            case 7:
                bookcScoreItem = "\u6709\u8072\u66f8\u66a2\u92b7\u699c";
                break;
            case 8:
                bookcScoreItem = "\u540d\u4eba\u8b1b\u7d93\u5178";
                break;
            case 9:
                bookcScoreItem = "\u5546\u696d\u7406\u8ca1";
                break;
            case 10:
                bookcScoreItem = "\u5fc3\u7406\u52f5\u5fd7\u66a2\u92b7\u699c";
                break;
            case 11:
                bookcScoreItem = "\u7c21\u9ad4\u66f8\u63a8\u85a6";
                break;
            default:
                throw new RuntimeException("Unexpected type!");
        }

        Bundle bundle = MultiHandler.singleStringBundle(
                "event_content",
                bookcScoreItem);

        // The logged position is 1-based: a click on the first item (position 0) is sent as "1",
        // the third item as "3".
        bundle.putString(
                "event_content_type",
                String.valueOf(position + 1));

        AnalyticsFacade.logEvent(
                viewModel.getApplication(),
                "\u9996\u9801\u9ede\u64ca",
                bundle
        );
    }

    @Override
    public final DisplayMode getDisplayMode() {
        // BOOKS_RECOMMENDATION gets its own mode, the two new-media lists share the square
        // showcase, and every other type uses the plain showcase.
        if (fragment.getViewModel().bookListType == BookListType.BOOKS_RECOMMENDATION) {
            return DisplayMode.BOOK_RECOMMEND;
        } else if (fragment.getViewModel().bookListType == BookListType.NEW_MEDIA_BOOK
                || fragment.getViewModel().bookListType == BookListType.NEW_MEDIA_BOOK_BESTSELLER) {
            return DisplayMode.SHOWCASE_SQUARE;
        } else {
            return DisplayMode.SHOWCASE;
        }
    }
}
