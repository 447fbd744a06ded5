/*
 * Routes each observed value to one of eight actions chosen by the kind fixed at construction.
 * They set the EPUB page indicator, open a book from the home screen, post a task to the TTS
 * controller, run dialog actions on the read list, refresh the bookcase title, apply a
 * subscription navigation in the main activity, finish the open-chat creation activity with a
 * result, or enable a menu item. Cases that read one-shot events call consume with the screen as
 * owner and skip the work on null. View-model writes are followed by notifyChanged so the new
 * state is published.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.linecorp.linesdk.openchat.OpenChatRoomInfo;
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import java.util.Objects;

import app.content.ScopedContent;
import app.content.StateViewModel;
import app.dialog.TextDialogViewModel;
import app.home.HomeFragment;
import app.home.HomeViewModel;
import app.readlist2.ReadListFragment;
import app.subscription.SubscriptionNavigationViewModel;
import app.fastlogin.SwitchRunnable;
import ui.recentlyread.RecentlyReadViewModel;
import viewer.TtsController;
import viewer.ViewerFragment2;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver implements androidx.lifecycle.Observer {
    /**
     * Kinds 0 to 6 select a named case; every other value, not just 7, reaches the menu-item
     * branch, so target must then be a MenuItem.
     */
    public final int kind;
    public final Object target;

    public EventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                ((EpubViewerFragment) target).binding.pageIndicator.setText((String) obj);
                break;
            case 1: {
                RecentlyReadViewModel.BookEvents events = (RecentlyReadViewModel.BookEvents) obj;
                HomeFragment homeFragment = (HomeFragment) target;
                BookVO bookVO = events.singleBookEvent.consume(homeFragment);
                if (bookVO != null) {
                    StateViewModel viewModel = homeFragment.getViewModel();
                    String id = bookVO.id;
                    // A null book id throws NullPointerException here, before any open event is
                    // created.
                    Objects.requireNonNull(id);
                    ((HomeViewModel.HomeUiState) viewModel.state.getValue()).openBookEvent.setValue(new OpenBookVO(id, null, true));
                    viewModel.notifyChanged();
                }
                break;
            }
            case 2: {
                TtsController ttsController = ((ViewerFragment2) target).readerViewModel.ttsPresenter;
                SwitchRunnable task = new SwitchRunnable(1, ttsController);
                // The runnable is posted rather than run, so it executes on the handler's looper
                // and not inside onChanged.
                ttsController.handler.post(task);
                break;
            }
            case 3: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) obj;
                ReadListFragment readListFragment = (ReadListFragment) target;
                // The two actions are checked independently, so one change can perform the first,
                // the second, both or neither, always in that order.
                ActionVO firstAction = events.firstAction.consume(readListFragment);
                if (firstAction != null) {
                    readListFragment.getViewModel().performAction(firstAction);
                }
                ActionVO secondAction = events.secondAction.consume(readListFragment);
                if (secondAction != null) {
                    readListFragment.getViewModel().performAction(secondAction);
                }
                break;
            }
            case 4: {
                ((BookcaseViewModel) target).updateTitle();
                break;
            }
            case 5: {
                SubscriptionNavigationViewModel.Subjects subjects = (SubscriptionNavigationViewModel.Subjects) obj;
                MainActivity mainActivity = (MainActivity) target;
                SubscriptionNavigationVO navigationVO = subjects.navigationEvent.consume(mainActivity);
                if (navigationVO != null) {
                    MainActivityViewModel viewModel = mainActivity.getViewModel();
                    ScopedContent<SubscriptionNavigationVO> navigation = ((MainActivityViewModel.State) viewModel.state.getValue()).subscriptionNavigation;
                    // The navigation is kept in lastSubscriptionNavigation as well as in state,
                    // and it is published before content and subscription are refreshed.
                    viewModel.lastSubscriptionNavigation = navigationVO;
                    navigation.setValue(navigationVO);
                    viewModel.notifyChanged();
                    viewModel.refreshContent();
                    viewModel.refreshSubscription();
                }
                break;
            }
            case 6: {
                OpenChatRoomInfo info = (OpenChatRoomInfo) obj;
                Activity activity = (CreateOpenChatActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is Activity.RESULT_OK; the room info goes back in the arg_open_chatroom_info
                // extra before the activity finishes.
                activity.setResult(-1, new Intent().putExtra("arg_open_chatroom_info", info));
                activity.finish();
                break;
            }
            default:
                MenuItem menuItem = (MenuItem) target;
                Boolean enabled = (Boolean) obj;
                // A null value disables the item instead of throwing on unboxing.
                menuItem.setEnabled(enabled != null && enabled.booleanValue());
                break;
        }
    }
}
