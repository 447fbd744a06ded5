/*
 * Coordinates text-to-speech reading of a book shown in a script-driven reader with a separate
 * TTSPlayerService. Commands go to the service as intents built by sendAction. The service's
 * answers come back through TtsBroadcastReceiver, which calls into this object and its
 * PlaybackListeners. setActive switches reading on or off: when paused it fetches the page text by
 * script for PageTextCallback to speak through the TextToSpeech engine, otherwise it stops speech
 * and gives up audio focus. startPlayback hands the service the book content plus an encrypted
 * file holding the page list, written into a cache directory that is wiped first.
 */
package viewer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

import app.dispatch.ActivityBridge;
import app.dispatch.EpubWebController;
import app.dispatch.EmptyObserver;
import app.fastlogin.SwitchRunnable;
import app.util.BookLayout;

import kotlin.io.FilesKt;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSContent;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class TtsController
{
    public final Context context;

    public final ReaderSettingsViewModel settings;

    public TtsBroadcastReceiver receiver;

    public EpubWebController reader;

    public TextToSpeech tts;

    public AudioFocusListener focusListener;

    public AudioManager audioManager;

    /**
     * PlaybackListener instances; the receiver iterates this list under its own monitor.
     */
    public final ArrayList listeners;

    /**
     * Bound to the main looper, so deferred actions posted here run on the main thread.
     */
    public final Handler handler;

    /**
     * currentPage and pageCount limit automatic skipping: PageTextCallback advances past an empty
     * page only while currentPage is below pageCount.
     */
    public int currentPage;

    public int pageCount;

    /**
     * Last text fetched for speaking; compared by length to decide whether a fetch brought new
     * text.
     */
    public String pageText;

    public final TTSContent content;

    public final String language;

    public boolean active;

    public boolean paused;

    public boolean loading;

    public boolean keepPlaying;

    /**
     * The host fragment seen through ActivityBridge; the constructor casts it, so the fragment
     * passed in must implement that interface.
     */
    public final ActivityBridge host;

    public TtsController(Fragment host, EpubWebController reader, String coverPath, String title, String language)
    {
        super();
        this.active = false;
        this.loading = false;
        this.paused = false;
        this.content = new TTSContent();
        this.keepPlaying = false;
        this.listeners = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.host = (ActivityBridge)host;
        this.context = host.getContext();
        this.settings = this.host.getReader();
        this.language = language;
        this.reader = reader;
        this.content.coverPath = coverPath;
        this.content.title = title;
        this.content.text = language;

        // A missing or empty language counts as a match, and otherwise the language must start
        // with zh or yue. Example: "zh-TW" and "yue" set speaking true, "en-US" sets it false, and
        // null or "" set it true.
        boolean defaultCn = true;
        if (language != null && !language.equals(""))
        {
            defaultCn = language.indexOf("zh") == 0
                    || language.indexOf("yue") == 0;
        }
        if (defaultCn)
        {
            this.settings.speaking.set(true);
        }
        else
        {
            this.settings.speaking.set(false);
        }
    }

    /**
     * PageTextCallback creates one instance per focus request and stores it in focusListener, so
     * the same object is passed when focus is abandoned.
     */
    public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
    {
        @Override
        public void onAudioFocusChange(int focusChange)
        {
            // Each AUDIOFOCUS_LOSS variant stops speaking. Any other
            // change resumes. Neither path keeps playing.
            switch (focusChange)
            {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    TtsController.this.setActive(false, false, null);
                    break;
                default:
                    TtsController.this.setActive(true, false, null);
                    break;
            }
        }
    }

    /**
     * Invoked by the receiver for play, pause, ready and prepare broadcasts, on the main thread,
     * since the receiver is registered without a handler.
     */
    public interface PlaybackListener
    {
        void onPause();

        void onReady();

        void onPlay();

        void onPrepare();
    }

    /**
     * Only an intent whose page extra differs from the current pageIndex moves the reader, so
     * repeated page broadcasts neither log time nor reload.
     */
    public static void handlePageIntent(TtsController owner, Intent intent)
    {
        if (intent.hasExtra("page"))
        {
            int page = intent.getIntExtra("page", -1);

            TTSContent metadata = owner.content;
            if (metadata.pageIndex != page)
            {
                metadata.pageIndex = page;
                EpubWebController reader = owner.reader;
                // The time on the page being left, from lastReadTime to now, is logged with the
                // book's layout, id and file path before lastReadTime is reset, so the next
                // interval starts at this switch. The result is subscribed on the main thread with
                // an EmptyObserver.
                long now = System.currentTimeMillis();
                EmptyObserver observer = new EmptyObserver();
                int layout = BookLayout.layoutToInt(reader.bookInfo.layout);
                EpubBookInfo bookInfo = reader.bookInfo;
                String bookId = bookInfo.bookId;
                String fileId = bookInfo.filePath;
                long pageStartTime = reader.lastReadTime;
                reader.progressListener.logReadingTime(layout, now, pageStartTime, bookId, fileId).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                reader.lastReadTime = now;
                reader.gotoPage(page);
            }
        }
    }

    /**
     * There are three cases. Active and not paused only runs onFinishSwitch, if given, and
     * returns. Active and paused fetches the page text for speaking. Inactive stops speech, resets
     * the host and abandons audio focus if an audio manager was obtained.
     */
    public final void setActive(boolean shouldSpeak, boolean keepPlaying, SwitchRunnable onFinishSwitch)
    {
        this.active = shouldSpeak;
        this.keepPlaying = keepPlaying;
        this.reader.enableTts(shouldSpeak);
        boolean paused = this.paused;
        if (!paused && this.active)
        {
            if (onFinishSwitch != null)
            {
                onFinishSwitch.run();
            }

            return;
        }

        ActivityBridge host = this.host;

        if (paused && this.active)
        {
            host.playAudio("");

            String script = "Viewer.getPageText()";

            boolean speak = this.active;
            boolean keep = this.keepPlaying;
            HashMap params = new HashMap();
            // Cleared so the callback's length check treats any non-empty page text as new.
            this.pageText = "";
            // active becomes requestFocus and keepPlaying becomes shouldSpeak in the callback, so
            // focus is requested only when keepPlaying is false.
            PageTextCallback pageTextCallback = new PageTextCallback(this, params, speak, keep);
            this.reader.runScript(script, pageTextCallback);
        }
        else
        {
            this.tts.stop();

            host.resetState();

            AudioManager audioManager = this.audioManager;
            if (audioManager != null)
            {
                audioManager.abandonAudioFocus(this.focusListener);
            }
        }
    }

    /**
     * The page is recorded locally in every case, but the service hears of it only if it is
     * already running, so a page change never starts the service.
     */
    public final void setPage(int page)
    {
        this.content.pageIndex = page;
        if (TTSPlayerService.isServiceRunning(this.context.getApplicationContext()))
        {
            Bundle bundle = new Bundle();
            bundle.putInt("page", page);
            this.sendAction("action_page", bundle);
        }
    }

    /**
     * Deletes the TTS cache directory with all its contents and recreates it empty, which clears
     * earlier page-list files and gives writeEncryptedText a directory to write into.
     */
    public final void prepareCacheDir()
    {
        File ttsDir = new File(this.context.getCacheDir().getPath() + "/TTS");
        FilesKt.deleteRecursively(ttsDir);
        ttsDir.mkdirs();
    }

    public final void pause()
    {
        if (TTSPlayerService.isServiceRunning(this.context.getApplicationContext()))
        {
            this.sendAction("action_pause", null);
        }
    }


    /**
     * Writes the text as UTF-8 into a new file under the TTS cache directory and returns that
     * path, which ends in a random UUID. The file is encrypted with a keystore-backed AES-256-GCM
     * master key. The directory must already exist, and the fresh name matters because
     * EncryptedFile refuses to open an existing file for writing.
     */
    public final String writeEncryptedText(String text)
    {
        Context context = this.context;
        String fileName = context.getCacheDir() + "/TTS/" + UUID.randomUUID();
        androidx.security.crypto.EncryptedFile encryptedFile;

        try
        {
            androidx.security.crypto.MasterKey.Builder builder = new androidx.security.crypto.MasterKey.Builder(context);
            builder.setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);
            androidx.security.crypto.MasterKey masterKey = builder.build();
            androidx.security.crypto.EncryptedFile.Builder fileBuilder = new androidx.security.crypto.EncryptedFile.Builder(context, new File(fileName), masterKey,
                    androidx.security.crypto.EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB);
            encryptedFile = fileBuilder.build();
        }
        catch (GeneralSecurityException | IOException e)
        {
            // Setup and write failures become RuntimeExceptions, which also propagate out of
            // startPlayback because it catches only JSONException.
            throw new RuntimeException("Create EncryptedFile fail!");
        }

        try
        {
            androidx.security.crypto.EncryptedFile file = encryptedFile;
            java.io.FileOutputStream writer = file.openFileOutput();
            try
            {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                writer.write(bytes);

                writer.flush();
            }
            finally
            {
                // Closing in finally releases the stream even when the write throws.
                writer.close();
            }
        }
        catch (GeneralSecurityException | IOException e)
        {
            throw new RuntimeException("Write file fail");
        }

        return fileName;
    }

    /**
     * The page list travels to the service through the encrypted file rather than the intent
     * itself. If the JSON conversion fails, the exception is printed and the path extra is sent as
     * null.
     */
    public final void startPlayback()
    {
        String fileName = null;
        TTSContent content = this.content;
        try
        {
            this.prepareCacheDir();
            String pageListString = content.pageInfoList.toJson().toString();
            fileName = this.writeEncryptedText(pageListString);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("TTSContent", content);
        content.toString();
        // AlreadyRunning tells the service whether the settings already report it running.
        bundle.putBoolean("AlreadyRunning", this.settings.serviceRunning.getValue().booleanValue());
        bundle.putString("pageListStringPath", fileName);
        // the reader's own extras (its book), which the notification's tap hands back to a new reader
        bundle.putAll(((Fragment) this.host).requireActivity().getIntent().getExtras());

        this.sendAction("action_start", bundle);
    }

    /**
     * Releases the speech engine when the owner goes away; the service and the receiver are
     * released by the caller.
     */
    public final void shutdown()
    {
        if (this.tts != null)
        {
            this.tts.stop();
            this.tts.shutdown();
        }
    }

    /**
     * Every command goes out as an explicit intent to TTSPlayerService through startService, which
     * starts the service if needed and delivers the action to it. Extras are copied only when a
     * bundle is given.
     */
    public final void sendAction(String action, Bundle bundle)
    {
        Context context = this.context;
        Intent intent = new Intent(context.getApplicationContext(), TTSPlayerService.class);

        intent.setAction(action);

        if (bundle != null)
        {
            intent.putExtras(bundle);
        }

        if (bundle != null)
        {
            bundle.toString();
        }

        context.startService(intent);
    }

    /** sendAction, under the name the reader settings' observer calls it by. */
    public final void runAction(String action, Bundle bundle)
    {
        sendAction(action, bundle);
    }

    /**
     * Registers the receiver once per controller, and repeated calls only resend the sync. If the
     * settings say playback is live, the service is then asked to sync its view to currentPage.
     */
    public final void registerReceiverAndSync()
    {
        if (this.receiver == null)
        {
            TtsBroadcastReceiver receiver = this.receiver = new TtsBroadcastReceiver(this);
            try
            {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("broadcast_play");
                intentFilter.addAction("broadcast_pause");
                intentFilter.addAction("broadcast_page");
                intentFilter.addAction("broadcast_rewind");
                intentFilter.addAction("broadcast_fast_forward");
                intentFilter.addAction("broadcast_ready");
                intentFilter.addAction("broadcast_resend");
                intentFilter.addAction("broadcast_stop_running");
                // From Android 13 an export flag must be passed; RECEIVER_NOT_EXPORTED keeps
                // broadcasts from other apps out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    this.context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                }
                else
                {
                    this.context.registerReceiver(receiver, intentFilter);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        Boolean playingLive = this.settings.playingLive.getValue();
        if (playingLive.booleanValue())
        {
            Bundle bundle = new Bundle();
            bundle.putInt("page", this.currentPage);
            this.sendAction("action_sync_page_to_view", bundle);
        }
    }
}
