/*
 * Serves as one callback object for several unrelated callback interfaces. kind chooses the
 * branch, and target holds the object that branch acts on, cast to a different type in each
 * branch. As a player listener event it forwards audio attributes. As a consumer it shows a media
 * viewer message, builds the search screen's tabs from subscription packages, or stores a chapter
 * list. As a function it turns a banner response into entities written through the content
 * repository, and as a breadcrumb source it registers handlers on an analytics proxy held in
 * target. Each kind must be paired with a target of the type its branch casts to, or a
 * ClassCastException follows.
 */
package app.callbacks;

import tw.com.dordalor.app.books_ebook_android.R;
import app.book.dialog.ConsumerCallback;
import app.book2.BannerEntity;
import app.dravevo.BookDataParser;
import app.dravevo.ContentRepository;
import app.util.SearchSource;
import search.SearchViewModel;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.lib_cms_api.response.GetBannerResponse;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Lazy;

public final class CallbackHolder implements
    com.google.android.exoplayer2.util.ListenerSet.Event,
    Consumer,
    BreadcrumbSource,
    Function {

    /**
     * Selects the branch in invoke and accept; apply and registerBreadcrumbHandler do not read it.
     */
    public final int kind;
    /**
     * Object each branch acts on; the type it must have depends on kind and on which interface
     * method is called.
     */
    public final Object target;

    /**
     * Sets kind 1 and keeps resp as target, so accept sends it to the default branch.
     */
    public CallbackHolder(Object listener, Object req, Object resp, IOException err, boolean d) {
        this.kind = 1;
        this.target = resp;
    }

    public CallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler listener) {
        AnalyticsDeferredProxy holder = (AnalyticsDeferredProxy) this.target;
        // The proxy's source takes the holder lock too; while breadcrumbs are disabled it also
        // queues the listener, and it passes the listener on in every case.
        synchronized (holder) {
            holder.getDeferredBreadcrumbSource().registerBreadcrumbHandler(listener);
        }
    }

    @Override
    public void invoke(Object listener) {
        // kind 0 expects an AudioAttributes target; every other kind is a library's analytics
        // listener event, which the library runs itself.
        switch (kind) {
            case 0:
                ((com.google.android.exoplayer2.Player.Listener) listener).onAudioAttributesChanged((com.google.android.exoplayer2.audio.AudioAttributes) target);
                break;
            default:
                break;
        }
    }

    @Override
    public void accept(Object value) {
        Object receiver = target;
        switch (kind) {
            case 2: {
                // Kind 2 does not read the emitted value: it only sets the
                // unavailable-previous-chapter message and publishes so observers receive it.
                MediaViewerViewModel model = (MediaViewerViewModel) receiver;
                ((MediaViewerViewModel.UiState) model.getState()).message.setContent(model.getApplication().getString(R.string.media_previous_chapter_unavailable));
                model.publishState();
                break;
            }
            case 5: {
                List list = (List) value;
                SearchViewModel self = (SearchViewModel) receiver;

                // Tab order is fixed: bookcase, free and trial first, then one tab per
                // subscription package in the order toVOList returns them. With two packages the
                // list holds five tabs.
                SearchBookTabVO bookcase = new SearchBookTabVO(self.getApplication(), SearchSource.BOOKCASE);
                SearchBookTabVO free = new SearchBookTabVO(self.getApplication(), SearchSource.SEARCH_FREE);
                SearchBookTabVO trial = new SearchBookTabVO(self.getApplication(), SearchSource.SEARCH_TRIAL);
                ArrayList<SearchBookTabVO> baseTabs = new ArrayList<>(3);
                baseTabs.add(bookcase);
                baseTabs.add(free);
                baseTabs.add(trial);

                ArrayList subscriptions = SubscriptionPackageVO.toVOList(self.getApplication(), list);
                ArrayList<SearchBookTabVO> subTabs = new ArrayList<>(subscriptions.size());
                for (Object o : subscriptions) {
                    subTabs.add(new SearchBookTabVO((SubscriptionPackageVO) o));
                }
                baseTabs.addAll(subTabs);

                // Each subject is set and published in turn, first the tab list and then the
                // source saved in selectedSource.
                Lazy lazySubjects = self.lazyState;
                ((SearchViewModel.SearchSubjects) lazySubjects.getValue()).tabsSubject.setContent(baseTabs);
                ((SearchViewModel) self).publishState();
                ((SearchViewModel.SearchSubjects) lazySubjects.getValue()).initialSourceSubject.setContent(self.selectedSource);
                ((SearchViewModel) self).publishState();
                // Clearing selectedSource makes the saved source apply only once; a later emission
                // sets the initial source subject to null.
                self.selectedSource = null;
                break;
            }
            default: {
                // Any other kind, including 1 from the five-argument constructor, replaces the
                // chapter list with a new ArrayList of the converted values.
                List list = (List) value;
                MediaViewerViewModel2 self = (MediaViewerViewModel2) receiver;
                // getClass() here only makes a null target fail with NullPointerException before
                // the chapter list is assigned.
                self.getClass();
                self.chapters = new ArrayList<>(ChapterVO.toVOList(list));
                break;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        String expireDate;
        String picUrl;
        Integer bannerType;
        // apply does not read kind: target must be the content repository and value the banner
        // response.
        GetBannerResponse response = (GetBannerResponse) value;
        ContentRepository self = (ContentRepository) target;
        self.getClass();

        ArrayList banners;
        // A missing records list becomes an empty list, and insertBanners is still called with it.
        if (response.records == null) {
            banners = new ArrayList<>(0);
        } else {
            int size = response.records.size();
            ArrayList<BannerEntity> list = new ArrayList<>(size);
            for (GetBannerResponse.Record rec : response.records) {
                expireDate = rec.expireDate;
                self.mapper.getClass();
                // Expiry and start dates both go through the same static timestamp parser, and the
                // results are passed to the entity as returned.
                Long expireTime = BookDataParser.parseTimestamp(expireDate);

                picUrl = rec.picUrl;
                Long startTime = BookDataParser.parseTimestamp(rec.startDate);

                // A null type stays null instead of being converted.
                bannerType = rec.type == null ? null : Integer.valueOf(rec.type);
                String url = rec.url;
                Integer order = rec.order;

                // Each record yields one entity, in response order, with 0 and null fixed as the
                // first and fourth arguments.
                BannerEntity entity = new BannerEntity(0, expireTime, picUrl, null, startTime, bannerType, url, order);
                list.add(entity);
            }
            banners = list;
        }

        self.bookDao.insertBanners((List<BannerEntity>) banners);
        // Returns a new ConsumerCallback with argument 0 whatever number of banners was written.
        return new ConsumerCallback(0);
    }
}
