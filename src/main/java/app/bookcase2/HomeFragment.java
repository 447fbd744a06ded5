/*
 * Shows the bookcase home screen as one RecyclerView built from a ConcatAdapter of five adapters:
 * a category grid, subscription packages, an option card, read lists and a trailing loading row.
 * State arrives from BookcaseViewModel2 through setState. setState polls each event of the UiState
 * and then shows a dialog, submits a list to an adapter, or notifies the single row of the tab or
 * option adapter with a payload string. The adapters answer those payloads by calling the static
 * bind helpers here, which read the current value back out of the same UiState with peek. The
 * adapter fields exist only between onViewCreated and onDestroyView, so setState relies on the
 * view being present.
 */
package app.bookcase2;

import tw.com.dordalor.app.books_ebook_android.R;
import app.dispatch.ClickListener;
import app.dispatch.MenuClickListener;
import app.dispatch.ViewClickListener;
import app.settings.ui.ClickHandler;
import app.ui.ViewerClickListener;
import app.webdialog.ToastFragmentBase;
import app.bridge.ComponentFactory;
import app.dialog.TextDialogFragment;
import script.JsScriptBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

public class HomeFragment extends ToastFragmentBase {

    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Created on the first call to getViewModel and null before that, so other code reads it
     * through getViewModel.
     */
    public BookcaseViewModel2 viewModel;
    /**
     * The recycler view and the four adapter fields below are assigned in onViewCreated and set
     * back to null in onDestroyView.
     */
    public RecyclerView recyclerView;
    public ReadListAdapter readListAdapter;
    public TabAdapter tabAdapter;
    public OptionAdapter optionAdapter;
    public SubscriptionAdapter subscriptionAdapter;
    /**
     * Each listener is built once per fragment instance and shared by every holder. TabAdapter
     * attaches the first five to its grid cards and OptionAdapter attaches
     * userStatusClickListener, each only while the holder is attached to the window.
     */
    public final MenuClickListener allBooksClickListener = new MenuClickListener(5, this);
    public final ViewClickListener myAudioBookClickListener = new ViewClickListener(4, this);
    public final ClickHandler myBookClickListener = new ClickHandler(this, 8);
    public final ClickListener myMagazineClickListener = new ClickListener(4, this);
    public final ViewerClickListener myVideoClickListener = new ViewerClickListener(3, this);
    public final app.ui.ClickHandler userStatusClickListener = new app.ui.ClickHandler(6, this);

    /**
     * Payload tokens built once in the static block. The adapters compare them with ==, so a
     * payload matches only when it is the same String instance that setState passed.
     */
    public static final String PAYLOAD_ALL_COUNT;
    public static final String PAYLOAD_MY_AUDIO_BOOK_COUNT;
    public static final String PAYLOAD_MY_BOOK_COUNT;
    public static final String PAYLOAD_MY_MAGAZINE_COUNT;
    public static final String PAYLOAD_MY_VIDEO_COUNT;
    public static final String PAYLOAD_PRIVATE_COUNT;
    public static final String PAYLOAD_USER_STATUS;

    /**
     * Reads the state's current value, so it expects the state to already hold a UiState; a null
     * count is shown as "0" through toCount. The other count helpers share this shape and differ
     * only in which event they peek and which text view they fill.
     */
    public static void bindAllCount(HomeFragment homeFragment, CategoryGridHolder categoryGridHolder) {
        Integer n = ((BookcaseViewModel2.UiState)homeFragment.getViewModel().state.getValue()).allCountEvent.peek();
        categoryGridHolder.textFirst.setText(String.valueOf(toCount(n)));
    }

    public static void bindMyAudioBookCount(HomeFragment homeFragment, CategoryGridHolder categoryGridHolder) {
        Integer n = ((BookcaseViewModel2.UiState)homeFragment.getViewModel().state.getValue()).myAudioBookCountEvent.peek();
        categoryGridHolder.textSecond.setText(String.valueOf(toCount(n)));
    }

    public static void bindMyBookCount(HomeFragment homeFragment, CategoryGridHolder categoryGridHolder) {
        Integer n = ((BookcaseViewModel2.UiState)homeFragment.getViewModel().state.getValue()).myBookCountEvent.peek();
        categoryGridHolder.textThird.setText(String.valueOf(toCount(n)));
    }

    public static void bindMyMagazineCount(HomeFragment homeFragment, CategoryGridHolder categoryGridHolder) {
        Integer n = ((BookcaseViewModel2.UiState)homeFragment.getViewModel().state.getValue()).myMagazineCountEvent.peek();
        categoryGridHolder.textFourth.setText(String.valueOf(toCount(n)));
    }

    public static void bindMyVideoCount(HomeFragment homeFragment, CategoryGridHolder categoryGridHolder) {
        Integer n = ((BookcaseViewModel2.UiState)homeFragment.getViewModel().state.getValue()).myVideoCountEvent.peek();
        categoryGridHolder.textFifth.setText(String.valueOf(toCount(n)));
    }

    /**
     * Unlike the five grid counts, the private count fills titleText of the option card holder.
     */
    public static void bindPrivateCount(HomeFragment homeFragment, EmptyStateHolder emptyStateHolder) {
        Integer n = ((BookcaseViewModel2.UiState)homeFragment.getViewModel().state.getValue()).privateCountEvent.peek();
        emptyStateHolder.titleText.setText(String.valueOf(toCount(n)));
    }

    /**
     * Shows card and footerView only when a user is present and hasEmail is true; a null user
     * hides both, the same as a user without email.
     */
    public static void bindUserStatus(HomeFragment homeFragment, EmptyStateHolder emptyStateHolder) {
        UserVO userVO = ((BookcaseViewModel2.UiState)homeFragment.getViewModel().state.getValue()).userEvent.peek();
        boolean hasEmail = userVO == null ? false : userVO.hasEmail;
        View footerView = emptyStateHolder.footerView;
        View view = emptyStateHolder.card;
        if (hasEmail) {
            view.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a missing count to zero: toCount(null) gives 0 and toCount(12) gives 12.
     */
    public static int toCount(Integer n) {
        return n == null ? 0 : n;
    }

    static {
        // Each payload constant is built once, from the simple class name and its own suffix, so
        // each constant is its own instance shared by setState and the adapters.
        Class<HomeFragment> clazz = HomeFragment.class;
        String simpleName = clazz.getSimpleName();
        PAYLOAD_ALL_COUNT = ComponentFactory.concat(simpleName, ".PAYLOAD_ALL_COUNT");
        PAYLOAD_MY_AUDIO_BOOK_COUNT = ComponentFactory.concat(simpleName, ".PAYLOAD_MY_AUDIO_BOOK_COUNT");
        PAYLOAD_MY_BOOK_COUNT = ComponentFactory.concat(simpleName, ".PAYLOAD_MY_BOOK_COUNT");
        PAYLOAD_MY_MAGAZINE_COUNT = ComponentFactory.concat(simpleName, ".PAYLOAD_MY_MAGAZINE_COUNT");
        PAYLOAD_MY_VIDEO_COUNT = ComponentFactory.concat(simpleName, ".PAYLOAD_MY_VIDEO_COUNT");
        PAYLOAD_PRIVATE_COUNT = ComponentFactory.concat(simpleName, ".PAYLOAD_PRIVATE_COUNT");
        PAYLOAD_USER_STATUS = ComponentFactory.concat(simpleName, ".PAYLOAD_USER_STATUS");
    }

    @Override
    public final boolean isHorizontalInsetsEnabled(final boolean bl) {
        // Returns false whatever the argument.
        return false;
    }

    @Override
    public final List<View> getCutoutViews() {
        // Holds recyclerView as it is at call time, which is null before onViewCreated and after
        // onDestroyView.
        Object[] views = {this.recyclerView};
        ArrayList list = new ArrayList<>(1);
        Object view = views[0];
        return JsScriptBuilder.listOf(view, list, view, list);
    }

    @Override
    public final List<View> getBottomViews(boolean bl) {
        // Returns null when bl is false; a list around recyclerView is built only when bl is true.
        List<View> list = null;
        if (bl) {
            Object[] views = {this.recyclerView};
            ArrayList viewList = new ArrayList<>(1);
            Object view = views[0];
            list = JsScriptBuilder.listOf(view, viewList, view, viewList);
        }
        return list;
    }

    @Override
    public final BookcaseViewModel2 getViewModel() {
        // ViewModelProvider scoped to this fragment hands back the same BookcaseViewModel2 for
        // repeated lookups, and the field caches that one instance.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(BookcaseViewModel2.class);
        }
        return this.viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bookcase_home, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so these fields are cleared to drop the
        // destroyed RecyclerView and its adapters until onViewCreated builds new ones.
        this.recyclerView = null;
        this.readListAdapter = null;
        this.tabAdapter = null;
        this.optionAdapter = null;
        this.subscriptionAdapter = null;
    }

    @Override
    public final void setState(Object object) {
        // Handles the events in a fixed order: the dialog first, then counts, lists and user
        // status. A count event only triggers a partial rebind of position 0 in its own adapter.
        // The holder then re-reads the value through the bind helpers instead of receiving it
        // here.
        BookcaseViewModel2.UiState uiState = (BookcaseViewModel2.UiState)object;
        TextDialogVO textDialogVO = uiState.textDialogEvent.consume(this);
        if (textDialogVO != null) {
            TextDialogFragment textDialogFragment = TextDialogFragment.newInstance(textDialogVO);
            textDialogFragment.show(getChildFragmentManager(), textDialogFragment.getTag());
        }
        if (uiState.allCountEvent.poll(this) != null) {
            // Inside a ConcatAdapter, position 0 is local to tabAdapter, so this refreshes its
            // single grid row wherever the grid sits in the combined list.
            this.tabAdapter.notifyItemChanged(0, PAYLOAD_ALL_COUNT);
        }
        List<ReadListVO> readLists = uiState.readListsEvent.poll(this);
        if (readLists != null) {
            // Whole lists go to submitList, and only a non-null event replaces what is shown.
            this.readListAdapter.submitList(readLists);
        }
        List<SubscriptionPackageVO> subscriptionPackages = uiState.subscriptionPackagesEvent.poll(this);
        if (subscriptionPackages != null) {
            this.subscriptionAdapter.submitList(subscriptionPackages);
        }
        if (uiState.myAudioBookCountEvent.poll(this) != null) {
            this.tabAdapter.notifyItemChanged(0, PAYLOAD_MY_AUDIO_BOOK_COUNT);
        }
        if (uiState.myBookCountEvent.poll(this) != null) {
            this.tabAdapter.notifyItemChanged(0, PAYLOAD_MY_BOOK_COUNT);
        }
        if (uiState.myMagazineCountEvent.poll(this) != null) {
            this.tabAdapter.notifyItemChanged(0, PAYLOAD_MY_MAGAZINE_COUNT);
        }
        if (uiState.myVideoCountEvent.poll(this) != null) {
            this.tabAdapter.notifyItemChanged(0, PAYLOAD_MY_VIDEO_COUNT);
        }
        if (uiState.privateCountEvent.poll(this) != null) {
            // Private count and user status refresh the option card rather than the grid.
            this.optionAdapter.notifyItemChanged(0, PAYLOAD_PRIVATE_COUNT);
        }
        if (uiState.userEvent.poll(this) != null) {
            this.optionAdapter.notifyItemChanged(0, PAYLOAD_USER_STATUS);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Stores the current category in the view model's SavedStateHandle under KEY_CATEGORY,
        // where it is kept across process recreation; nothing is written to the bundle itself.
        BookcaseViewModel2 bookcaseViewModel2 = this.getViewModel();
        String string = BookcaseViewModel2.KEY_CATEGORY;
        BookcaseVO bookcaseVO = bookcaseViewModel2.category;
        bookcaseViewModel2.savedStateHandle.set(string, bookcaseVO);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // After the base setup, the RecyclerView is found and marked fixed-size, which tells it
        // that adapter changes will not resize the RecyclerView itself.
        super.onViewCreated(view, bundle);
        (this.recyclerView = (RecyclerView)view.findViewById(R.id.fragment_note_list_recycler_view)).setHasFixedSize(true);
        RecyclerView recyclerView = this.recyclerView;
        // Adapter order is screen order: grid, subscriptions, option card, read lists, then the
        // loading row last. Four adapters are stored in fields as they are built so that setState
        // can reach them; the loading adapter needs no field.
        RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{
                this.tabAdapter = new TabAdapter(this), this.subscriptionAdapter = new SubscriptionAdapter(this), this.optionAdapter = new OptionAdapter(this), this.readListAdapter = new ReadListAdapter(this), new LoadingAdapter()};
        recyclerView.setAdapter(new ConcatAdapter(adapters));
    }
}
