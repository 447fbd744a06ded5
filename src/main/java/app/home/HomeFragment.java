/*
 * Hosts the home screen. On first creation it asks the view model's HomeSectionLoader for the
 * section list and hides the recently-read block. After that, setState turns each published
 * HomeUiState into child fragments and view changes. Sections fill up to twenty fixed containers
 * in one fragment transaction, with each section type choosing a fragment class and tag, and child
 * fragments report back through the observers attached in onChildFragmentAttached. Click listeners
 * exist only between onResume and onPause, and view fields exist only between onViewCreated and
 * onDestroyView.
 */
package app.home;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;

import app.booklist.BookListViewModel;
import app.booklist.RecommendGridFragment;
import app.carousel.CarouselFragment;
import app.content.StateViewModel;
import app.dispatch.ActionObserver;
import app.dispatch.EventObserver;
import app.dispatch.MultiEventObserver;
import app.dispatch.SwitchObserver;
import app.dispatch.ViewClickListener;
import app.home.recommend.RecommendFragment;
import app.home2.BookShelfFragment;
import app.settings.ui.ClickHandler;
import app.sso.SsoApi;
import app.util.BookListType;
import app.util.HomeSectionType;
import app.webdialog.ToastFragmentBase;
import ui.recentlyread.RecentlyReadFragment;

import consumers.ConsumerAdapter;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import app.dravevo.HomeSectionLoader;




import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/**
 * 首頁
 */
public class HomeFragment extends ToastFragmentBase {

    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Created lazily by getViewModel. Read it through that method, since the field stays null
     * until the first call.
     */
    public HomeViewModel viewModel;

    /**
     * Found in onViewCreated and returned as the only cutout view.
     */
    public NestedScrollView nestedScrollView;

    /**
     * Shown or hidden by the unread-news flag in setState.
     */
    public MaterialCardView firstCard;
    public MaterialCardView secondCard;
    public ImageView bannerImage;
    public TextView headlineText;

    /**
     * Built once with the fragment and attached to the banner only while the fragment is resumed.
     */
    public final ViewClickListener bannerClickListener = new ViewClickListener(1, this);

    public final ClickHandler headlineClickListener = new ClickHandler(this, 3);

    // Containers of the home sections, in section order.
    public static final int[] sectionViewIds = new int[]{
            R.id.home_section_1, R.id.home_section_2, R.id.home_section_3, R.id.home_section_4,
            R.id.home_section_5, R.id.home_section_6, R.id.home_section_7, R.id.home_section_8,
            R.id.home_section_9, R.id.home_section_10, R.id.home_section_11, R.id.home_section_12,
            R.id.home_section_13, R.id.home_section_14, R.id.home_section_15, R.id.home_section_16,
            R.id.home_section_17, R.id.home_section_18, R.id.home_section_19, R.id.home_section_20
    };

    // Tags of the section fragments
    public static final String bannerTag = HomeFragment.class.getSimpleName() + ".TAG_BANNER";
    /**
     * Section fragments are added under these tags, and tags are shared: every banner and the
     * guide entrance use bannerTag, and many lists fall back to trialMediaTag. A tag therefore
     * does not identify a single fragment.
     */
    public static final String freeBookTag = HomeFragment.class.getSimpleName() + ".TAG_FREE_BOOK";
    public static final String nextBuyTag = HomeFragment.class.getSimpleName() + ".TAG_NEXT_BUY";
    public static final String recentlyReadTag = HomeFragment.class.getSimpleName() + ".TAG_RECENTLY_READ";
    public static final String trialMediaTag = HomeFragment.class.getSimpleName() + ".TAG_TRIAL_MEDIA";

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the same instance comes
     * back across configuration changes.
     */
    @Override
    public final HomeViewModel getViewModel() {
        if (viewModel == null) this.viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        return viewModel;
    }

    @Override
    public final List<View> getCutoutViews() {
        return List.of(nestedScrollView);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);

        HomeViewModel viewModel = getViewModel();
        SsoApi ssoApi = viewModel.ssoApi;
        // A stored config that says logged in but lacks the encrypted token or the member id leads
        // to an SSO state refresh and a member logout. TrackLabelFormatter handles the result on
        // the main thread. The null check on getMemberId comes before isEmpty, so a null id does
        // not throw.
        if (UserVO.from(ssoApi.getSsoConfig()).loggedIn
                && (ssoApi.getEncryptedToken().isEmpty() || ssoApi.getMemberId() == null || ssoApi.getMemberId().isEmpty())) {
            ssoApi.refreshSsoState();
            ssoApi.logoutMember().observeOn(AndroidSchedulers.mainThread()).subscribe(new TrackLabelFormatter(0, viewModel));
        }
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning false for any other item lets the host activity or other fragments handle it.
        if (item.getItemId() != R.id.action_search) return false;

        StateViewModel viewModel = getViewModel();

        ((HomeViewModel.HomeUiState) viewModel.getState()).isLoading.post(Boolean.TRUE);
        // Tapping search only posts isLoading as true and publishes the state; setState here does
        // not read isLoading.
        viewModel.publishState();
        return true;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nestedScrollView = view.findViewById(R.id.scroll_view);
        firstCard = view.findViewById(R.id.first_card);
        secondCard = view.findViewById(R.id.second_card);
        bannerImage = view.findViewById(R.id.banner_image);
        headlineText = view.findViewById(R.id.headline_text);

        // Runs only on first creation; on recreation the home sections are not reloaded and the
        // recently-read flag is not reset.
        if (savedInstanceState == null) {
            HomeViewModel viewModel = getViewModel();
            // The load result goes to ConsumerAdapter kind 1 on the main thread, and errors go to
            // RxJava's default error consumer. The subscription is added to the view model's
            // disposables rather than tied to this view.
            Single observable = ((HomeSectionLoader) viewModel.accountStore).load().observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ConsumerAdapter(1, viewModel), Functions.ERROR_CONSUMER);
            observable.subscribe(observer);
            viewModel.disposables.add(observer);

            StateViewModel stateViewModel = getViewModel();
            ((HomeViewModel.HomeUiState) stateViewModel.getState()).showRecentlyRead.post(Boolean.FALSE);
            stateViewModel.publishState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set listeners.
        bannerImage.setOnClickListener(bannerClickListener);
        headlineText.setOnClickListener(headlineClickListener);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Clear listeners.
        bannerImage.setOnClickListener(null);
        headlineText.setOnClickListener(null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Views are dropped so the destroyed view is not held. setState dereferences these fields,
        // so it must not run between here and the next onViewCreated.
        firstCard = null;
        secondCard = null;
        bannerImage = null;
        headlineText = null;
    }

    @Override
    public final void onChildFragmentAttached(Fragment childFragment) {
        // Each known child type gets an observer of its own class, all with kind 1 and this
        // fragment as both target and lifecycle owner. Any other child type is left unobserved.
        if (childFragment instanceof RecommendFragment) {
            ((RecommendFragment) childFragment).observeState(this, new SwitchObserver(1, this));
        } else if (childFragment instanceof BookShelfFragment) {
            ((BookShelfFragment) childFragment).observeState(this, new MultiEventObserver(1, this));
        } else if (childFragment instanceof RecentlyReadFragment) {
            ((RecentlyReadFragment) childFragment).observeState(this, new EventObserver(1, this));
        } else if (childFragment instanceof RecommendGridFragment) {
            ((RecommendGridFragment) childFragment).observeState(this, new ActionObserver(1, this));
        }
    }

    @Override
    public final void setState(Object value) {
        HomeViewModel.HomeUiState uiState = (HomeViewModel.HomeUiState) value;

        // homeSections and showRecentlyRead are read with take, and the news fields with peek.
        // Fragments are added only when take returns a non-null value.
        List<HomeSectionVO> homeSections = uiState.homeSections.take(this);

        if (homeSections != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Index i pairs section i with container i. The list must hold at least twenty
            // entries, or get throws IndexOutOfBoundsException; extra entries are ignored.
            // Disabled sections leave their container empty.
            for (int i = 0; i < sectionViewIds.length; i++) {
                HomeSectionVO section = homeSections.get(i);
                if (!section.enabled) continue;
                // trialMediaTag is the fallback for every case that sets no tag of its own:
                // ordinals 2 to 5 and 7 to 12.
                String tag = trialMediaTag;
                Fragment fragment;

                // Sections are matched by their position in the section type enum.
                switch (section.type.ordinal()) {
                    // Matching is by ordinal, so inserting or reordering constants in the section
                    // type enum shifts every mapping. For example, ordinal 13 gives a
                    // CarouselFragment for HEADER_BANNER_1 under bannerTag.
                    case 0:
                        tag = freeBookTag;
                        fragment = RecommendFragment.newInstance(BookListType.FREE_BOOK);
                        break;

                    case 1:
                        fragment = BookShelfFragment.newInstance(HomeSectionType.NEXT_BUY);
                        tag = nextBuyTag;
                        break;

                    case 2:
                        fragment = RecommendFragment.newInstance(BookListType.BOOKS_RECOMMENDATION);
                        break;

                    case 3:
                        fragment = RecommendFragment.newInstance(BookListType.NEW_BOOK);
                        break;

                    case 4:
                        fragment = RecommendFragment.newInstance(BookListType.NEW_BOOK_BESTSELLER);
                        break;

                    case 5:
                        fragment = RecommendFragment.newInstance(BookListType.NEW_MEDIA_BOOK);
                        break;

                    case 6:
                        // Tagged nextBuyTag, the same as ordinal 1.
                        fragment = BookShelfFragment.newInstance(HomeSectionType.RECENTLY_BUY);
                        tag = nextBuyTag;
                        break;

                    case 7:
                        fragment = BookShelfFragment.newInstance(HomeSectionType.RECENTLY_READ);
                        break;

                    case 8:
                        fragment = RecommendFragment.newInstance(BookListType.NEW_MEDIA_BOOK_BESTSELLER);
                        break;

                    case 9:
                        fragment = RecommendFragment.newInstance(BookListType.RECOMMENDATION_LIST);
                        break;

                    case 10:
                        fragment = RecommendFragment.newInstance(BookListType.BUSINESS_BESTSELLER);
                        break;

                    case 11:
                        fragment = RecommendFragment.newInstance(BookListType.PSYCHOLOGY_BESTSELLER);
                        break;

                    case 12:
                        fragment = RecommendFragment.newInstance(BookListType.LITERARY_BESTSELLER);
                        break;

                    case 13:
                        tag = bannerTag;
                        fragment = CarouselFragment.newInstance(HomeSectionType.HEADER_BANNER_1);
                        break;

                    case 14:
                        tag = bannerTag;
                        fragment = CarouselFragment.newInstance(HomeSectionType.HEADER_BANNER_2);
                        break;

                    case 15:
                        tag = bannerTag;
                        fragment = CarouselFragment.newInstance(HomeSectionType.HEADER_BANNER_3);
                        break;

                    case 16:
                        tag = bannerTag;
                        fragment = CarouselFragment.newInstance(HomeSectionType.HEADER_BANNER_4);
                        break;

                    case 17:
                        tag = bannerTag;
                        fragment = CarouselFragment.newInstance(HomeSectionType.HEADER_BANNER_5);
                        break;

                    case 18:
                        tag = bannerTag;
                        fragment = CarouselFragment.newInstance(HomeSectionType.HEADER_BANNER_6);
                        break;

                    case 19: {
                        // Built directly instead of through a newInstance factory: the
                        // guide-entrance type goes into the arguments under BookListViewModel's
                        // list-type key.
                        HomeSectionType sectionType = HomeSectionType.GUIDE_ENTRANCE;
                        Bundle arguments = new Bundle();
                        arguments.putSerializable(BookListViewModel.bookListTypeKey, sectionType);
                        tag = bannerTag;
                        fragment = new RecommendGridFragment();
                        fragment.setArguments(arguments);
                        break;
                    }

                    default:
                        // Any ordinal above 19 gets no fragment, and its container stays empty.
                        fragment = null;
                        tag = null;
                        break;
                }

                if (fragment != null) transaction.add(sectionViewIds[i], fragment, tag);
            }

            // All sections go in a single transaction. commit schedules the transaction rather
            // than running it at once, and it throws if called after the fragment's state has been
            // saved.
            transaction.commit();
        }

        Boolean showRecentlyRead = uiState.showRecentlyRead.take(this);
        // Each true value adds a new RecentlyReadFragment under recentlyReadTag; nothing here
        // removes an earlier one.
        if (showRecentlyRead != null && showRecentlyRead) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.recently_read_container, new RecentlyReadFragment(), recentlyReadTag);
            transaction.commit();
        }

        Boolean hasUnreadNews = uiState.hasUnreadNews.peek(this);

        // A null value leaves both cards unchanged. True shows the first card and hides the second
        // with INVISIBLE, which keeps its space. False removes both from the layout with GONE.
        if (hasUnreadNews != null) {
            if (hasUnreadNews) {
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.INVISIBLE);
            } else {
                firstCard.setVisibility(View.GONE);
                secondCard.setVisibility(View.GONE);
            }
        }

        NewsVO selectedNews = uiState.selectedNews.peek(this);

        // The headline changes only when a selected item is present; otherwise the old text stays.
        if (selectedNews != null) {
            headlineText.setText(selectedNews.headline);
        }
    }
}
