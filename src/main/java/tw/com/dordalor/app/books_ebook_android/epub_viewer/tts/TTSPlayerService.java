/*
 * Runs a started, unbound Android service that reads book pages aloud with TextToSpeech and
 * exposes play, pause, skip and stop through a MediaSessionCompat. onStartCommand dispatches on
 * the intent action: action_start loads the content parcel and decrypts a JSON page list, while
 * other actions change page, speed, language, timer or transport state. Transport changes go
 * through mediaController, so SessionCallback carries them out. Public fields such as content,
 * tts, the timer fields and the current page are shared with SessionCallback, PlaybackTimer and
 * the TTS listeners, and results go back to the reader screen as broadcasts. initSession must run
 * before the controller or playback state is used, which is why onStartCommand calls it first.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.tts;

import androidx.security.crypto.MasterKey;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.RequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tts.TtsArtworkCallback;
import tts.TtsInitListener;
import tts.TtsNotificationUpdater;
import tts.TtsProgressListener;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

public class TTSPlayerService extends Service {
    public MediaSessionCompat mediaSession;
    public MediaControllerCompat mediaController;
    public String pendingAction = null; // 在螢幕關閉時傳遞通知用的暫存
    public static final int STATIC_STATE = 0;
    /**
     * Taken from action_pause's isTemp extra; while it is true, action_play only sets
     * playAfterReady, and the next action_start clears the flag and resumes.
     */
    public boolean pausedTemporarily = false; //暫停的類型
    public boolean playAfterReady = false;

    /**
     * Set by SessionCallback: 0 when playing starts, 2 on next, 3 on previous.
     */
    public int ttsState = 0; //現在讀的狀態
    public TextToSpeech tts; //TextToSpeech
    public TTSContent content;
    /** The extras of the last action_start: the reader's own, which the notification's back intent carries. */
    public Bundle startExtras;
    /**
     * PlaybackTimer compares against this value so that timer broadcasts go out at most once per
     * whole second.
     */
    public int lastTimerSecond; //最後計時秒數
    public int currentPage; //現在頁
    /**
     * 0 means no timer; startTimer turns 1, 2 and 3 into 15, 30 and 60 minutes.
     */
    public int timerMode; //計時模式
    /**
     * Updated on every tick and kept when the countdown is cancelled, so resumePlayback can
     * continue from the time that was left.
     */
    public long timerMillis; //計時剩餘毫秒
    public String currentCfi; //現在CFI
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * service; PlaybackTimer's finish work runs through it.
     */
    public final Handler handler = new Handler(); //handler
    public Locale language; //現在讀的語系
    public PlaybackTimer timer; //CountDownTimer
    /**
     * True while a countdown exists but has not been started; onPlay or startTimer starts it and
     * clears the flag.
     */
    public boolean timerPaused = false; //計時器暫停

    //檢查service是否正在運行
    public static boolean isServiceRunning(Context context) {
        //獲取ActivityManager，從它這裡檢查是否有service正在運行
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if(manager == null) {
            return false;
        }

        //列出目前所有正在running而且是自己的service，如果有就傳回true，沒有就傳回false
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches by fully qualified class name against the services the system reports as
            // running.
            if (service.service.getClassName().equals(TTSPlayerService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    //建立啟動此服務並帶有指定action的PendingIntent
    public final PendingIntent buildPendingIntent(String action) {
        Intent intent = new Intent(getApplicationContext(), TTSPlayerService.class);
        intent.setAction(action);
        // Every action shares request code 1, so the PendingIntents differ only by the intent's
        // action. On Android 12 and later a mutability flag is required and FLAG_IMMUTABLE is
        // used; earlier versions use FLAG_ONE_SHOT, which lets each intent fire once.
        return PendingIntent.getService(getApplicationContext(), 1, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs for every command, so any action may arrive first; once a session exists, the call
        // returns immediately.
        initSession();

        if(intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("action_sync_status")) {
                // 同步頁面與文字
                broadcastPageInfo();
                // Replays the page, the play or pause state and the remaining timer time, so a
                // screen that attaches again can rebuild its controls.
                sendAction(isPlaying() ? "broadcast_play" : "broadcast_pause", null);
                Bundle bundle = new Bundle();
                bundle.putLong("millisUntilFinished", timerMillis);
                sendAction("broadcast_timer_millis", bundle);
            } else if (action.equalsIgnoreCase("action_sync_page")) {
                // 同步頁面
                int page = intent.getIntExtra("page", 1);
                // The page extra defaults to 1 when it is missing. pageIndex only moves when the
                // page differs from the last broadcast currentPage, and the reader is then told to
                // show a paused state.
                if(currentPage != page && content != null) {
                    content.pageIndex = page;
                    sendAction("broadcast_pause", null);
                }
            } else if (action.equalsIgnoreCase("action_sync_page_to_view")) {
                // 通知前景頁面設置頁面
                Bundle bundle = new Bundle();
                bundle.putInt("page", currentPage);
                bundle.putString("cfi", currentCfi);
                sendAction("broadcast_page", bundle);
            } else if (action.equalsIgnoreCase("action_play")) {
                // 播放
                if(content == null) {
                    return START_NOT_STICKY;
                }
                // A page extra overrides pageIndex before resuming, so playback starts on that
                // page.
                if(intent.hasExtra("page")) {
                    content.pageIndex = intent.getIntExtra("page", 1);
                }
                if(pausedTemporarily) {
                    //暫時暫停中，等資料準備好後再播放
                    playAfterReady = true;
                    return START_NOT_STICKY;
                }
                resumePlayback();
            } else if (action.equalsIgnoreCase("action_pause")) {
                // 暫停
                pausedTemporarily = intent.getBooleanExtra("isTemp", pausedTemporarily);
                if(pausedTemporarily) {
                    if (isPlaying()) {
                        mediaController.getTransportControls().pause();
                        if(timerMillis != 0) {
                            cancelTimer();
                        }
                    }
                } else {
                    pausePlayback();
                }
            } else if (action.equalsIgnoreCase("action_fast_forward")) {
                // 下一項
                if(!(isPlaying())) {
                    return START_NOT_STICKY;
                }
                mediaController.getTransportControls().skipToNext();
            } else if (action.equalsIgnoreCase("action_rewind")) {
                // 上一項
                if(!(isPlaying())) {
                    return START_NOT_STICKY;
                }
                mediaController.getTransportControls().skipToPrevious();
            } else if (action.equalsIgnoreCase("action_stop")) {
                // 停止
                cancelTimer();
                // With no controller there is no session to release, so the service just stops;
                // otherwise stop reaches SessionCallback.onStop and releaseService.
                if(mediaController == null) {
                    stopSelf();
                    return START_NOT_STICKY;
                }
                mediaController.getTransportControls().stop();
            } else if (action.equalsIgnoreCase("action_start")) {
                // 開始
                content = intent.getParcelableExtra("TTSContent");
                // All extras of the start intent are kept, not only the content parcel.
                startExtras = intent.getExtras();
                boolean isServiceRunning = intent.getBooleanExtra("AlreadyRunning", false);

                Map<String, String> params = new HashMap<>();
                // The language is only chosen on a first start, when AlreadyRunning is false or
                // missing; a service that is already running keeps its engine's language.
                if(!isServiceRunning) {
                    //是否第一次進行service
                    //拿書本資訊的語系做設定
                    //預設轉換語言為台灣中文轉語音
                    String language = content.text;
                    Locale locale;
                    // content.text is used as the language code; null or empty falls back to
                    // Chinese (Taiwan).
                    if(language != null && !language.equals("")) {
                        locale = new Locale(language);
                    } else {
                        locale = new Locale("zh", "TW");
                    }

                    // isLanguageAvailable returns a negative code for missing or unsupported
                    // languages, so >= 0 means the locale can be used. Otherwise the device
                    // default is tried, and if that also fails the engine's language is left
                    // unchanged.
                    if (tts.isLanguageAvailable(locale) >= 0) {
                        //系統支援轉換
                        tts.setLanguage(locale);
                    } else {
                        //系統不支援轉換的話，用原本設定的語系
                        locale = Locale.getDefault();
                        if (tts.isLanguageAvailable(locale) >= 0) {
                            tts.setLanguage(locale);
                        }
                    }
                }

                //獲取頁面資料
                String pageListStringPath = intent.getStringExtra("pageListStringPath");
                // Reading needs a master key built with the same AES256_GCM scheme and a file with
                // the AES256_GCM_HKDF_4KB scheme the writer used; setup failures are rethrown as
                // an unchecked RuntimeException that ends the command.
                androidx.security.crypto.EncryptedFile pageListStringFile;
                try {
                    MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(getApplicationContext());
                    masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                    MasterKey masterKey = masterKeyBuilder.build();
                    pageListStringFile = new androidx.security.crypto.EncryptedFile.Builder(
                                    getApplicationContext(),
                                    new File(pageListStringPath),
                                    masterKey,
                                    androidx.security.crypto.EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB)
                            .build();
                } catch (GeneralSecurityException | IOException e) {
                    throw new RuntimeException("Create EncryptedFile fail!");
                }
                try (java.io.FileInputStream encryptedInputStream = pageListStringFile.openFileInput()) {
                    InputStream inputStream = encryptedInputStream;
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    int nRead;
                    // Copies the decrypted stream into memory one byte at a time until the end of
                    // the stream.
                    while ((nRead = inputStream.read()) != -1) {
                        outputStream.write(nRead);
                    }

                    byte[] bytes = outputStream.toByteArray();
                    // The text is decoded as UTF-8 and trimmed before JSON parsing. Unparseable
                    // JSON leaves pageInfoList null, and action_page and action_trigger_page then
                    // do nothing.
                    String pageListString = new String(bytes, StandardCharsets.UTF_8).trim();
                    BookPageInfoList bookPageInfoList;
                    try {
                        bookPageInfoList = new BookPageInfoList(new JSONObject(pageListString));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        bookPageInfoList = null;
                    }
                    content.pageInfoList = bookPageInfoList;
                } catch (GeneralSecurityException | IOException e) {
                    throw new RuntimeException("Read file fail");
                }
                // The reader is told the content is loaded before any deferred play runs.
                sendAction("broadcast_ready", null);
                // Example: action_pause with isTemp true, then action_play, sets playAfterReady;
                // this action_start then clears both flags and resumes.
                if(pausedTemporarily) {
                    pausedTemporarily = false;
                    if(playAfterReady) {
                        playAfterReady = false;
                        resumePlayback();
                    }
                }
            } else if (action.equalsIgnoreCase("action_page")) {
                //前往指定頁面
                int page = intent.getIntExtra("page", 1);
                // The jump only changes pageIndex; pausePlayback acts only if speech was playing,
                // so the new page is read on the next play.
                if (content != null && content.pageInfoList != null) {
                    //跳頁
                    content.pageIndex = page;
                    //更新狀態
                    pausePlayback();
                }
            } else if (action.equalsIgnoreCase("action_trigger_page")) {
                //頁面轉換，判斷當前狀態決定是否要繼續執行TTS
                if(content == null || content.pageInfoList == null) {
                    return START_NOT_STICKY;
                }

                // Direction 0 (also the default) skips forward and 1 skips back; other values are
                // ignored.
                int direction = intent.getIntExtra("direction", 0);
                switch(direction) {
                    case 0:
                        //下一項
                        if(isPlaying()) {
                            mediaController.getTransportControls().skipToNext();
                        }
                        break;
                    case 1:
                        //上一項
                        if(isPlaying()) {
                            mediaController.getTransportControls().skipToPrevious();
                        }
                        break;
                }
            } else if (action.equalsIgnoreCase("action_speed")) {
                //改變語速
                float newSpeedRate = intent.getFloatExtra("speed_mode", 1.0f);
                // Pausing and then playing makes onPlay speak the current page again from its
                // start at the new rate; a missing extra gives 1.0, the normal rate.
                boolean isPlaying = isPlaying();
                if(isPlaying) {
                    mediaController.getTransportControls().pause();
                }
                tts.setSpeechRate(newSpeedRate);
                if(isPlaying) {
                    mediaController.getTransportControls().play();
                }
            } else if (action.equalsIgnoreCase("action_timer")) {
                //啟動計時器
                timerMode = intent.getIntExtra("timer_mode", 0);
                // Passing 0 makes startTimer take the full length from timerMode; mode 0 clears
                // the timer and broadcasts zero.
                startTimer(0);
            } else if (action.equalsIgnoreCase("action_language")) {
                //更換語系
                String newLanguageCode = intent.getStringExtra("language_mode");
                // Stored so that startSpeaking sets this language on every later play; while
                // playing, the pause and play restart the current page in the new language.
                language = new Locale(newLanguageCode);
                if(isPlaying()){
                    mediaController.getTransportControls().pause();
                    tts.setLanguage(language);
                    mediaController.getTransportControls().play();
                } else {
                    tts.setLanguage(language);
                }
            } else if(action.equalsIgnoreCase("action_cancel_notifiction")) {
                //關閉notification
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 1 is the same notification id that releaseService cancels.
                notificationManager.cancel(1);
            } else if(action.equalsIgnoreCase("action_stop_running")) {
                // Only relays the request to the reader as a broadcast; the service itself keeps
                // running.
                sendAction("broadcast_stop_running", null);
            }
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until another
        // start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients talk to the service only through start intents and
        // broadcasts.
        return null;
    }

    @Override
    public void onDestroy() {
        //停止前台通知
        stopForeground(true);
        // stopForeground(true) also removes the foreground notification before the service is
        // destroyed.
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopForeground(true);
        super.onTaskRemoved(rootIntent);
    }

    //初始化需要的變數跟工具
    public final void initSession() {
        //取得mediaSession後認為已經初始化過
        if(mediaSession != null) {
            // mediaSession doubles as the initialised flag; releaseService nulls it so the next
            // command builds everything again.
            return;
        }

        // Engine start is asynchronous: TtsInitListener gets the result later, and the engine is
        // chosen by its package name.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this), "com.google.android.tts");
        tts.setOnUtteranceProgressListener(new TtsProgressListener(this));

        mediaSession = new MediaSessionCompat(getApplicationContext(), "tts player session");

        //1：停止狀態
        updatePlaybackState(1);
        //取得MediaControllerCompat
        mediaController = mediaSession.getController();
        // The controller is read after the stopped state is set, so isPlaying finds a defined
        // state from the first command on.
        mediaSession.setCallback(new SessionCallback(this), null);

        //接收螢幕關閉
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered only on Android 8 and later, the same condition releaseService uses for
            // unregistering.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenOffReceiver, filter);
        }
    }

    //檢查當前是否正在執行
    public final boolean isPlaying() {
        //3：播放中
        return mediaController.getPlaybackState().getState() == 3;
    }

    //接收螢幕關閉的邏輯
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                // When the screen turns off, the notification is rebuilt with the action stored in
                // pendingAction.
                loadArtwork(TTSPlayerService.this, pendingAction);
            }
        }
    };

    /**
     * Uses the cover bitmap already held in content when it has one; otherwise Glide loads
     * coverPath as a bitmap with the default cover as placeholder and hands it through
     * TtsArtworkCallback. The action names the button to show: action_pause while playing,
     * action_play when paused.
     */
    public static void loadArtwork(TTSPlayerService service, String action) {
        //設定 Notification 和 WMC 的圖片
        TTSContent content = service.content;
        if(content != null) {
            Context context = service.getApplicationContext();
            TtsNotificationUpdater updater = new TtsNotificationUpdater(service, action);
            if (content.cover != null) {
                updater.onReceiveValue(content.cover);
            } else {
                RequestBuilder builder = ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .placeholder(R.drawable.book_cover_default))
                        .load(content.coverPath);
                builder.into(new TtsArtworkCallback(content, updater));
            }
        }
    }

    public final void broadcastPageInfo() {
        //頁面資訊通知，刷新頁面與CFI資訊
        if(content == null) return;
        currentPage = content.pageIndex;
        // A missing page list or CFI gives an empty string, so the broadcast always carries a
        // string.
        if(content.pageInfoList != null && content.pageInfoList.getCfi(currentPage) != null) {
            currentCfi = content.pageInfoList.getCfi(content.pageIndex);
        } else {
            currentCfi = "";
        }
        Bundle bundle = new Bundle();
        bundle.putInt("page", currentPage);
        bundle.putString("cfi", currentCfi);
        sendAction("broadcast_page", bundle);
    }

    public final void pausePlayback() {
        //暫停音頻
        if (!isPlaying() || content == null) {
            return;
        }

        //2：已暫停
        if(mediaController.getPlaybackState().getState() != 2) {
            // The state check avoids pausing twice; the stop page is recorded in currentPage and
            // broadcast with the pause so the reader can follow.
            mediaController.getTransportControls().pause();
            if(timerMillis != 0) {
                cancelTimer();
            }
            currentPage = content.pageIndex;
            Bundle bundle = new Bundle();
            bundle.putInt("page", currentPage);
            sendAction("broadcast_pause", bundle);
        }
    }

    public final void resumePlayback() {
        //取消暫停音頻
        if (isPlaying()) {
            return;
        }
        // Play goes through the controller to SessionCallback.onPlay, which speaks pageIndex.
        mediaController.getTransportControls().play();
        sendAction("broadcast_play", null);
        // With a timer mode set, the countdown continues from timerMillis; if that is 0,
        // startTimer takes the full length again, for example mode 1 gives 900 000 ms.
        if(timerMode != 0) {
            //目前有設定計時模式，才開始計時
            startTimer(timerMillis);
        }
    }

    /**
     * Only stops and drops the countdown; timerMillis keeps the last tick value so it can be
     * resumed later.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void sendAction(String action, Bundle extras) {
        //外部通知
        Intent broadcastIntent = new Intent();
        // The broadcast carries only an action and extras; receivers match it by the action
        // string.
        broadcastIntent.setAction(action);
        if (extras != null) {
            broadcastIntent.putExtras(extras);
        }
        sendBroadcast(broadcastIntent);
    }

    /**
     * state uses PlaybackStateCompat codes: 1 stopped, 2 paused, 3 playing, and isPlaying compares
     * against 3.
     */
    public final void updatePlaybackState(int state) {
        //決定按鈕：播放中為 514（播放/暫停、暫停），其他為 516（播放/暫停、播放）
        long transportControls = state == 3 ? 514L : 516L;

        // Position is -1 (unknown) and speed 0, so controllers do not extrapolate progress from
        // the update time.

        //設定訊息
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(transportControls)
                .setState(state, -1L, 0.0F)
                .build());
    }

    public final void startTimer(long millis) {
        //開始計時器計數
        cancelTimer();

        // cancelTimer always leaves timer null, so this block always runs.
        if(timer == null) {
            // A zero argument means take the length from the mode, for example mode 2 gives 1 800
            // 000 ms; a nonzero argument, such as the remaining time passed by resumePlayback, is
            // kept as it is.
            if(millis == 0) {
                switch(timerMode) {
                    case 0:
                        millis = 0;
                        break;
                    case 1:
                        millis = 15 * 60 * 1000;
                        break;
                    case 2:
                        millis = 30 * 60 * 1000;
                        break;
                    case 3:
                        millis = 60 * 60 * 1000;
                        break;
                }
            }
            Bundle bundle = new Bundle();
            if(millis == 0) {
                //沒有計時模式，不建立計時器
                timerMillis = 0;
                bundle.putLong("millisUntilFinished", 0L);
            } else {
                timerMillis = millis;
                // The new countdown starts from timerMillis and ticks every 250 ms.
                timer=new PlaybackTimer(this, timerMillis);
                // Created but not started. SessionCallback.onPlay starts it when playback begins.
                timerPaused = true;
                bundle.putLong("millisUntilFinished", timerMillis);
            }
            sendAction("broadcast_timer_millis", bundle);
        }

        // The countdown starts here only when speech is already playing; otherwise it waits with
        // timerPaused set until onPlay starts it.
        if(isPlaying() && timerMode != 0) {
            timerPaused = false;
            timer.start();
        }
    }
}
