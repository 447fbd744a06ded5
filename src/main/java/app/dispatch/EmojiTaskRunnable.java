package app.dispatch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import com.facebook.login.DeviceAuthDialog;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import emojidata.MetadataParser;
import fontprovider.FontFetchResult;
import graphics.FontFiles;
import graphics.TypefaceBuilder;
import perfmetrics.TraceRecord;
import tracing.TraceSupport;
import usermeta.KeyValueStore;
import usermeta.SessionMetadata;

import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class EmojiTaskRunnable implements Runnable {

    // Selects which task run() performs.
    public final int $id;
    public final Object self;

    public EmojiTaskRunnable(int id, Object self) {
        this.$id = id;
        this.self = self;
    }

    @Override
    public final void run() {
        switch ($id) {
            case 0: {
                ((EpubWebController.JsBridge) self).outer.viewerCallbacks.closeMenu();
                System.currentTimeMillis();
                break;
            }
            case 1: {
                AppStartTrace trace = (AppStartTrace) self;
                if (trace.l0 == null) {
                    Timer timer = new Timer();
                    trace.l0 = timer;
                    long startTime = trace.e().X;
                    TraceRecord.Builder customAttrs = trace.b0;
                    customAttrs.setStart(startTime);
                    customAttrs.setDuration(trace.e().b(timer));
                    trace.g(customAttrs);
                }
                break;
            }
            case 2: {
                SessionMetadata.KeysMap keysMap = (SessionMetadata.KeysMap) self;
                AtomicReference<Runnable> pendingWrite = keysMap.pendingWrite;
                Map map = null;
                pendingWrite.set(null);
                synchronized (keysMap) {
                    if (keysMap.entries.isMarked()) {
                        KeyValueStore store = keysMap.entries.getReference();
                        synchronized (store) {
                            map = Collections.unmodifiableMap(new HashMap<>(store.keys));
                        }
                        AtomicMarkableReference<KeyValueStore> entries = keysMap.entries;
                        entries.set(entries.getReference(), false);
                    }
                }
                if (map != null) {
                    SessionMetadata metadata = keysMap.outer;
                    metadata.metadataStore.writeKeyData(metadata.sessionId, map, keysMap.internal);
                }
                break;
            }
            case 3: {
                ((androidx.appcompat.widget.Z_2) self).a();
                break;
            }
            case 4: {
                androidx.emoji2.text.k_2.b_2 dataTask = (androidx.emoji2.text.k_2.b_2) self;
                synchronized (dataTask.d) {
                    if (dataTask.h == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fontResult = dataTask.d();
                    int e = fontResult.resultCode;
                    if (e == 2) {
                        synchronized (dataTask.d) {
                        }
                    }
                    if (e != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + e + ")");
                    }
                    androidx.emoji2.text.l_2 metadataRepo;
                    try {
                        int traceState = TraceSupport.state;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = dataTask.a;
                        FontFetchResult[] fontResults = {fontResult};
                        Typeface typeface = TypefaceBuilder.instance.createTypeface(context, fontResults, 0);
                        MappedByteBuffer byteBuffer = FontFiles.map(dataTask.a, fontResult.fontFile);
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.l_2(typeface, MetadataParser.parse(byteBuffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (dataTask.d) {
                        androidx.emoji2.text.f_2.h_2 mInitCallback = dataTask.h;
                        if (mInitCallback != null) {
                            mInitCallback.b(metadataRepo);
                        }
                    }
                    dataTask.b();
                } catch (Throwable th) {
                    synchronized (dataTask.d) {
                        androidx.emoji2.text.f_2.h_2 initCallbackObjRef = dataTask.h;
                        if (initCallbackObjRef != null) {
                            initCallbackObjRef.a(th);
                        }
                    }
                    dataTask.b();
                }
                break;
            }
            default: {
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) self;
                deviceAuthDialog.S1();
                break;
            }
        }
    }

    public EmojiTaskRunnable(EpubWebController.JsBridge bridge, long startTime) {
        this.$id = 0;
        this.self = bridge;
    }

}
