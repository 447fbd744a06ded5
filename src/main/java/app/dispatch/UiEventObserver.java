/*
 * Routes LiveData emissions for four targets by kind: opening a link in the viewer, setting the
 * viewer title, forwarding dialog actions from the book list, and the main activity's reaction to
 * subscription page events. The subscription branch reads four separate events from one state
 * object. A single emission can therefore open a book intro, run a search, launch a web subpage
 * and change navigation, in that order. Each update to the main view model's state is followed by
 * publishState.
 */
package app.dispatch;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.action.ActionViewModel;
import app.galnolix.BookListFragment;
import app.ui.webview.SubscriptionViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionSubpageActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import viewer.ViewerFragment;

public final class UiEventObserver implements Observer {
    public final int kind;
    public final Object target;

    public UiEventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        // Kinds 0 to 2 are explicit; any other kind treats the target as the main activity.
        switch (kind) {
            case 0: {
                String link = (String) value;
                ((EpubViewerFragment) target).jsBridge.openLink(link);
                break;
            }
            case 1: {
                // The emitted title replaces the text of the viewer's title view on each change.
                String title = (String) value;
                ((ViewerFragment) target).binding.titleView.setText(title);
                break;
            }
            case 2: {
                ActionViewModel.Events uiState = (ActionViewModel.Events) value;
                BookListFragment fragment = (BookListFragment) target;
                fragment.getClass();
                // Positive and negative actions are both forwarded through postAction, positive
                // first, whenever each is present.
                ActionVO positiveAction = uiState.positive.getContentForOwner(fragment);
                if (positiveAction != null) {
                    fragment.getViewModel().postAction(positiveAction);
                }
                ActionVO negativeAction = uiState.negative.getContentForOwner(fragment);
                if (negativeAction != null) {
                    fragment.getViewModel().postAction(negativeAction);
                }
                break;
            }
            default: {
                SubscriptionViewModel.UiState subscriptionState = (SubscriptionViewModel.UiState) value;
                MainActivity activity = (MainActivity) target;
                activity.getClass();
                BookIntroVO bookIntro = subscriptionState.bookIntroEvent.getContentForOwner(activity);
                if (bookIntro != null) {
                    MainActivityViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    // A new BookIntroVO copies the event's fields and adds the view model's
                    // current title prefix, which leaves the event's own object unchanged.
                    viewModel.lazyState.getValue().bookIntro.setContent(new BookIntroVO(bookIntro.bookId, bookIntro.isFree, bookIntro.isOwned, bookIntro.title, viewModel.getTitlePrefix(), bookIntro.subscriptionPackage));
                    viewModel.publishState();
                }
                // searchEvent event handler
                SearchVO search = subscriptionState.searchEvent.getContentForOwner(activity);
                if (search != null) {
                    MainActivityViewModel viewModel = activity.getViewModel();
                    // refresh runs before the prefix is read. The prefix then overwrites the query
                    // on the event's own SearchVO before that object is set as the search result.
                    viewModel.refresh();
                    search.query = viewModel.getTitlePrefix();
                    viewModel.lazyState.getValue().searchResult.setContent(search);
                    viewModel.publishState();
                }
                String webUrl = subscriptionState.webUrlEvent.getContentForOwner(activity);
                if (webUrl != null) {
                    // The page opens in the subpage screen, under the main screen's current title.
                    activity.startActivity(new Intent(activity, SubscriptionSubpageActivity.class)
                            .putExtra(tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionViewModel.urlKey, webUrl)
                            .putExtra(tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionViewModel.titleKey, activity.getViewModel().getTitlePrefix()));
                }
                // Unlike the other three events, this one is read with getContentForKey rather
                // than getContentForOwner.
                SubscriptionNavigationVO navigation = subscriptionState.navigationEvent.getContentForKey(activity);
                if (navigation != null) {
                    MainActivityViewModel viewModel = activity.getViewModel();
                    // The navigation is stored on the view model first, so updateTitle runs with
                    // the new value.
                    viewModel.subscriptionNavigation = navigation;
                    viewModel.updateTitle();
                    break;
                }
                break;
            }
        }
    }
}
