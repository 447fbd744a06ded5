package lantelix;

import apiresult.ApiResult;
import app.book.dialog.ConsumerCallback;
import app.book2.BannerEntity;
import app.book2.ContentMeta;
import app.dravevo.AppComponents;
import app.dravevo.BookDataParser;
import app.callbacks.PlaybackSnapshot;
import app.carousel.CarouselViewModel;
import app.content.ScopedContent;
import app.sso.AuthRepository;
import app.sso.SimpleResponseCallback;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import io.reactivex.rxjava3.functions.Function;
import functions.Transform;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import lineapi.ApiClient;
import lineauth.AuthToken;
import linehttp.HttpClient;
import mediaevents.MediaEvent;
import mediautil.ListenerGroup;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import scheduling.Initializer;
import sync.Guard;
import com.google.android.gms.tasks.OnSuccessListener;
import transport.Destination;
import uriutil.Uris;

import android.net.Uri;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tw.com.dordalor.lib_cms_api.response.GetEntranceResponse;

// Shared callback whose behaviour depends on kind and target.
public final class ResponseHandler implements OnSuccessListener, Transform, Guard.Section, ListenerGroup.Event, SingleOnSubscribe, Function, ApiClient.Call {
    /**
     * Only invoke looks at kind. The other methods cast target to the type they need.
     */
    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ApiResult perform(AuthToken request) {
        String[] paths = {"openchat/v1", "terms/agreement"};
        HttpClient client = ((ApiClient) target).http;
        Uri uri = Uris.withPath(client.baseUri, paths);
        Map<String, String> headers = HttpClient.buildHeaders(request);
        return client.transport.get(uri, headers, Collections.emptyMap(), HttpClient.defaultParser);
    }

    @Override
    public Object apply(Object obj) {
        ArrayList arrayList;
        GetEntranceResponse response = (GetEntranceResponse) obj;
        AppComponents appComponents = (AppComponents) target;
        appComponents.getClass();
        // A null record list inserts an empty list, and the method still returns a
        // ConsumerCallback.
        if (response.getRecords() == null) {
            arrayList = new ArrayList(0);
        } else {
            // Sized to the record count, since each record becomes exactly one ContentMeta.
            ArrayList arrayList2 = new ArrayList(response.getRecords().size());
            for (GetEntranceResponse.Record record : response.getRecords()) {
                ContentMeta contentMeta = new ContentMeta();
                contentMeta.subtitle = record.getTitle();
                contentMeta.coverUrl = record.getPicUrl();
                contentMeta.sourceUrl = record.getPicUrlDark();
                String startDate = record.getStartDate();
                appComponents.mapper.getClass();
                contentMeta.sizeBytes = BookDataParser.parseTimestamp(startDate);
                contentMeta.version = record.getSort();
                // A record without an action throws NullPointerException here. The whole mapping
                // then stops and nothing is inserted.
                contentMeta.checksum = record.getAction().getType();
                contentMeta.language = record.getAction().getValue();
                arrayList2.add(contentMeta);
            }
            arrayList = arrayList2;
        }
        // The batch is inserted only after every record has been mapped.
        appComponents.database.insertAll(arrayList);
        return new ConsumerCallback(0);
    }

    @Override
    public void onSuccess(Object obj) {
        RemoteConfigManager.b((RemoteConfigManager) target, (Boolean) obj);
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 3: {
                com.google.android.exoplayer2.w_2.c_2 this_eventListenersBox = (com.google.android.exoplayer2.w_2.c_2) obj;
                PlaybackSnapshot this_mediaItemTransitionListeners = (PlaybackSnapshot) target;
                // Both C and E receive the same loading value.
                this_eventListenersBox.C(this_mediaItemTransitionListeners.loading);
                this_eventListenersBox.E(this_mediaItemTransitionListeners.loading);
                return;
            }
            default: {
                MediaEvent mediaEvent = (MediaEvent) obj;
                // For every other kind, the only effect is a NullPointerException on a null event.
                mediaEvent.getClass();
                return;
            }
        }
    }

    @Override
    public Object execute() {
        Initializer initializer = (Initializer) target;
        for (Destination destination : initializer.store.loadContexts()) {
            // Every stored destination is scheduled with 1. An empty store schedules nothing.
            initializer.scheduler.schedule(destination, 1);
        }
        return null;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        CarouselViewModel carouselViewModel = (CarouselViewModel) target;
        carouselViewModel.getClass();
        ArrayList arrayList = new ArrayList();
        Object value = arrayList;
        // An empty list resets books and sets Boolean.TRUE on the empty content. Otherwise one
        // CarouselItem per banner goes to the books content. Both paths end with j().
        boolean isEmpty = list.isEmpty();
        Lazy lazy = carouselViewModel.state;
        ScopedContent scopedContent;
        if (!isEmpty) {
            // Keeps the caller's list itself, so later changes to it show through books.
            carouselViewModel.books = list;
            for (BannerEntity bannerEntity : (List<BannerEntity>) list) {
                arrayList.add(new CarouselItem(bannerEntity.picUrl));
            }
            scopedContent = ((CarouselViewModel.UiState) lazy.getValue()).books;
        } else {
            carouselViewModel.books = new ArrayList<>();
            scopedContent = ((CarouselViewModel.UiState) lazy.getValue()).empty;
            value = Boolean.TRUE;
        }
        scopedContent.setContent(value);
        carouselViewModel.j();
    }

    @Override
    public void subscribe(SingleEmitter observerEmitter) {
        AuthRepository this_runCreate = (AuthRepository) target;
        Intrinsics.checkNotNullParameter(this_runCreate, "this$0");
        this_runCreate.cmsApi.requestAccount().enqueue(new SimpleResponseCallback(observerEmitter, this_runCreate));
    }

    /**
     * The source is ignored. kind is fixed at 4, which invoke handles in its default branch.
     */
    public ResponseHandler(MediaEvent.Source source, List list) {
        this.kind = 4;
        this.target = list;
    }
}
