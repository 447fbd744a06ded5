/*
 * Works like EventHandler: one class serves several callback interfaces from the LINE SDK, RxJava,
 * Firebase, ExoPlayer and the datatransport scheduler. Each method casts target to the type it
 * needs, and only invoke reads kind. The second constructor fixes kind at 4 and stores a list as
 * target.
 */
package lantelix;

import com.linecorp.linesdk.LineApiResponse;
import app.book.dialog.ConsumerCallback;
import app.book2.BannerEntity;
import app.book2.ContentMeta;
import app.dravevo.AppComponents;
import app.dravevo.BookDataParser;
import com.google.android.exoplayer2.PlaybackInfo;
import app.carousel.CarouselViewModel;
import app.content.ScopedContent;
import app.sso.AuthRepository;
import app.sso.SimpleResponseCallback;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.linecorp.linesdk.api.internal.LineApiClientImpl;
import com.linecorp.linesdk.internal.InternalAccessToken;
import com.linecorp.linesdk.internal.nwclient.TalkApiClient;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.exoplayer2.Player;
import com.linecorp.linesdk.utils.UriUtils;

import android.net.Uri;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tw.com.dordalor.lib_cms_api.response.GetEntranceResponse;

// Shared callback whose behaviour depends on kind and target.
public final class ResponseHandler implements OnSuccessListener, Consumer, SynchronizationGuard.CriticalSection, ListenerSet.Event, SingleOnSubscribe, Function, LineApiClientImpl.APIWithAccessToken {
    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public LineApiResponse call(InternalAccessToken request) {
        String[] paths = {"openchat/v1", "terms/agreement"};
        TalkApiClient client = ((LineApiClientImpl) target).talkApiClient;
        Uri uri = UriUtils.buildUri(client.apiBaseUrl, paths);
        Map<String, String> headers = TalkApiClient.buildRequestHeaders(request);
        return client.httpClient.get(uri, headers, Collections.emptyMap(), TalkApiClient.OPEN_CHAT_AGREEMENT_STATUS_PARSER);
    }

    @Override
    public Object apply(Object value) {
        ArrayList contentMetas;
        GetEntranceResponse response = (GetEntranceResponse) value;
        AppComponents appComponents = (AppComponents) target;
        appComponents.getClass();
        if (response.getRecords() == null) {
            contentMetas = new ArrayList(0);
        } else {
            // Sized to the record count, since exactly one ContentMeta is added per record.
            ArrayList mapped = new ArrayList(response.getRecords().size());
            for (GetEntranceResponse.Record record : response.getRecords()) {
                ContentMeta contentMeta = new ContentMeta();
                contentMeta.entranceTitle = record.getTitle();
                contentMeta.entrancePicUrl = record.getPicUrl();
                contentMeta.entrancePicUrlDark = record.getPicUrlDark();
                String startDate = record.getStartDate();
                appComponents.mapper.getClass();
                contentMeta.entranceStartDate = BookDataParser.parseTimestamp(startDate);
                contentMeta.entranceSort = record.getSort();
                contentMeta.entranceActionType = record.getAction().getType();
                contentMeta.entranceActionValue = record.getAction().getValue();
                mapped.add(contentMeta);
            }
            contentMetas = mapped;
        }
        appComponents.itemSync.addItems(contentMetas);
        return new ConsumerCallback(0);
    }

    @Override
    public void onSuccess(Object value) {
        ((RemoteConfigManager) target).onFetchAndActivateSuccess((Boolean) value);
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 3: {
                Player.Listener listener = (Player.Listener) value;
                PlaybackInfo playbackInfo = (PlaybackInfo) target;
                // Both onLoadingChanged and onIsLoadingChanged receive the same loading value.
                listener.onLoadingChanged(playbackInfo.isLoading);
                listener.onIsLoadingChanged(playbackInfo.isLoading);
                return;
            }
            default: {
                AnalyticsListener mediaEvent = (AnalyticsListener) value;
                mediaEvent.getClass();
                return;
            }
        }
    }

    @Override
    public Object execute() {
        // Every stored destination is scheduled with 1 (the initializer's own step). An empty store
        // schedules nothing.
        ((WorkInitializer) target).ensureContextsScheduled();
        return null;
    }

    @Override
    public void accept(Object value) {
        List list = (List) value;
        CarouselViewModel carouselViewModel = (CarouselViewModel) target;
        carouselViewModel.getClass();
        ArrayList carouselItems = new ArrayList();
        Object content = carouselItems;
        // An empty list resets books and sets Boolean.TRUE on the hidden content. Otherwise one
        // CarouselItem per banner goes to the books content. Both paths end with publishState().
        boolean isEmpty = list.isEmpty();
        Lazy state = carouselViewModel.state;
        ScopedContent scopedContent;
        if (!isEmpty) {
            // The raw banner list is kept on the view model, while the UI content receives only
            // CarouselItems built from each picUrl.
            carouselViewModel.books = list;
            for (BannerEntity bannerEntity : (List<BannerEntity>) list) {
                carouselItems.add(new CarouselItem(bannerEntity.picUrl));
            }
            scopedContent = ((CarouselViewModel.UiState) state.getValue()).books;
        } else {
            carouselViewModel.books = new ArrayList<>();
            scopedContent = ((CarouselViewModel.UiState) state.getValue()).hidden;
            content = Boolean.TRUE;
        }
        scopedContent.setContent(content);
        carouselViewModel.publishState();
    }

    @Override
    public void subscribe(SingleEmitter observerEmitter) {
        AuthRepository authRepository = (AuthRepository) target;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        authRepository.cmsApi.memberLogout().enqueue(new SimpleResponseCallback(observerEmitter, authRepository));
    }

    /**
     * Kind is set to 4 here, so invoke takes its default branch; the list becomes target.
     */
    public ResponseHandler(AnalyticsListener.EventTime source, List list) {
        this.kind = 4;
        this.target = list;
    }
}
