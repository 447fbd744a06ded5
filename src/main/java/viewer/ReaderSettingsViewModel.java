/*
 * Holds the reader's text-to-speech settings and playback flags for data binding and observers. It
 * owns a model-side TtsController and, once a fragment sets it, a presenter TtsController. The
 * constructor wires the model's host callback, main-thread handler and timer broadcast receiver,
 * reads whether the player service is already running, and loads the saved speed, timer and
 * language modes. Each setter writes a preference, sends an action to the service, then reloads
 * its observable from the preference so the UI and storage agree. onCleared releases the presenter
 * and the timer receiver.
 */
package viewer;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dispatch.DispatchObserver;
import app.dispatch.ObserverDispatcher;

import event.SingleLiveEvent;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TimerReceiver;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;

public final class ReaderSettingsViewModel extends AndroidViewModel {

    /**
     * Model-side controller. The constructor fills in its host, handler and timer receiver.
     */
    public final tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController ttsService;
    public final ObservableBoolean controlsVisible = new ObservableBoolean(true);
    public final ObservableBoolean speaking = new ObservableBoolean(false);
    /**
     * Timer value in milliseconds; it is also the target of the kind-0 host callback given to the
     * model controller.
     */
    public final ObservableLong timerMillis = new ObservableLong(0);
    /**
     * These defaults (speed 1, timer 0, language 0) match the defaults used when reading the
     * preferences.
     */
    public final ObservableInt speedMode = new ObservableInt(1);
    public final ObservableInt timerMode = new ObservableInt(0);
    public final ObservableInt languageMode = new ObservableInt(0);
    public final MutableLiveData<Boolean> loadingLive;
    public final MutableLiveData<Boolean> playingLive;
    public final MutableLiveData<Boolean> serviceRunning;
    public final MutableLiveData<Boolean> menuOpen;
    public final MutableLiveData<Boolean> pausedState;
    public final MutableLiveData<Boolean> ttsSheetOpen;
    public final SingleLiveEvent<Void> pageChangeEvent;
    public boolean finished;
    /**
     * Set by the viewer fragment whenever the playback page changes.
     */
    public int currentPageIndex;
    /**
     * Stays null until the viewer fragment builds one; it is replaced on each view creation and
     * released in onCleared.
     */
    public TtsController ttsPresenter;
    /**
     * The viewer fragment's observer inverts this flag: true hides the slider and false shows it.
     */
    public final MutableLiveData<Boolean> sliderEnabled;
    /** The opened book's writing mode, handed on by the EPUB viewer. */
    public String writingMode;

    public ReaderSettingsViewModel(final Application app) {
        super(app);
        this.loadingLive = new MutableLiveData<>(Boolean.FALSE);
        this.playingLive = new MutableLiveData<>(Boolean.FALSE);
        this.pausedState = new MutableLiveData<>(Boolean.FALSE);
        this.ttsSheetOpen = new MutableLiveData<>(Boolean.FALSE);
        this.menuOpen = new MutableLiveData<>(Boolean.FALSE);
        this.pageChangeEvent = new SingleLiveEvent<>();
        this.ttsService = new tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController();
        // Kind 0 callback whose target is timerMillis; it is installed below as the model
        // controller's host.
        final CallbackAdapter callback = new CallbackAdapter(0, timerMillis);
        this.currentPageIndex = 0;
        this.finished = false;
        this.sliderEnabled = new MutableLiveData<>(Boolean.TRUE);

        final Context appContext = getApplication().getApplicationContext();
        this.ttsService.host = callback;
        // Each field is filled only while still null, so an existing handler or receiver is kept.
        if (this.ttsService.handler == null) {
            this.ttsService.handler = new Handler(Looper.getMainLooper());
        }
        if (this.ttsService.timerReceiver == null) {
            this.ttsService.timerReceiver = new TimerReceiver(this.ttsService);
            // A registration failure is printed and swallowed but timerReceiver stays set. The
            // IllegalArgumentException catch in onCleared covers unregistering such a receiver.
            try {
                final IntentFilter filter = new IntentFilter();
                filter.addAction("broadcast_timer_millis");
                // The receiver is registered on the application context, and onCleared unregisters
                // it on that same context.
                appContext.registerReceiver(this.ttsService.timerReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Seeds serviceRunning from the real service state, so a player started earlier shows as
        // running.
        final boolean running = TTSPlayerService.isServiceRunning(appContext);
        this.serviceRunning = new MutableLiveData<>(running);
        // Both observers use observeForever, so they are bound to no lifecycle and live as long as
        // this view model and its LiveData.
        this.serviceRunning.observeForever(new ObserverDispatcher(1, this));
        this.playingLive.observeForever(new DispatchObserver(1, this));
        restoreSettings();
    }

    /**
     * Releases the presenter in order: shut it down, send action_stop only if the service is
     * running, then unregister its receiver and null the field so it is not unregistered twice.
     */
    @Override
    public void onCleared() {
        final TtsController presenter = ttsPresenter;
        if (presenter != null) {
            presenter.shutdown();
            final TtsController current = ttsPresenter;
            if (TTSPlayerService.isServiceRunning(current.context.getApplicationContext())) {
                current.sendAction("action_stop", null);
            }
            final TtsBroadcastReceiver receiver = current.receiver;
            if (receiver != null) {
                current.context.unregisterReceiver(receiver);
                current.receiver = null;
            }
        }
        // An IllegalArgumentException (receiver not registered) is printed, and the field is
        // cleared either way.
        if (this.ttsService.timerReceiver != null) {
            try {
                getApplication().getApplicationContext().unregisterReceiver(this.ttsService.timerReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            this.ttsService.timerReceiver = null;
        }
    }

    /**
     * Reads each mode through the model controller's preferences; when nothing is stored, speed is
     * 1, timer 0 and language 0.
     */
    public void restoreSettings() {
        final Context appContext = getApplication().getApplicationContext();
        speedMode.set(this.ttsService.getPrefs(appContext).getInt("speed_mode", 1));
        timerMode.set(this.ttsService.getPrefs(appContext).getInt("timer_mode", 0));
        languageMode.set(this.ttsService.getPrefs(appContext).getInt("language_mode", 0));
    }

    public void setSpeedMode(final int mode) {
        final Context appContext = getApplication().getApplicationContext();
        // Only a changed value is written and sent. The observable is always reloaded from
        // storage: on a fresh install setSpeedMode(1) stores and sends nothing but still sets
        // speedMode to 1.
        if (this.ttsService.getPrefs(appContext).getInt("speed_mode", 1) != mode) {
            this.ttsService.getPrefs(appContext).edit().putInt("speed_mode", mode).apply();
            this.ttsService.sendSpeedMode(appContext);
        }
        speedMode.set(this.ttsService.getPrefs(appContext).getInt("speed_mode", 1));
    }

    /**
     * Unlike speed and language, this always writes and sends, so choosing the same timer again
     * resends action_timer. The bundle value is read back from the preferences after the write.
     */
    public void setTimerMode(final int mode) {
        final Context appContext = getApplication().getApplicationContext();
        this.ttsService.getPrefs(appContext).edit().putInt("timer_mode", mode).apply();
        final Bundle bundle = new Bundle();
        bundle.putInt("timer_mode", this.ttsService.getPrefs(appContext).getInt("timer_mode", 0));
        tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController.sendAction(appContext, "action_timer", bundle);
        timerMode.set(this.ttsService.getPrefs(appContext).getInt("timer_mode", 0));
    }

    public void setLanguageMode(final int mode) {
        final Context appContext = getApplication().getApplicationContext();
        if (this.ttsService.getPrefs(appContext).getInt("language_mode", 0) != mode) {
            this.ttsService.getPrefs(appContext).edit().putInt("language_mode", mode).apply();
            final Bundle bundle = new Bundle();
            bundle.putString("language_mode",
                    this.ttsService.getPrefs(appContext).getInt("language_mode", 0) != 0 ? "yue_HK" : "zh_TW");
            tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController.sendAction(appContext, "action_language", bundle);
        }
        languageMode.set(this.ttsService.getPrefs(appContext).getInt("language_mode", 0));
    }

    /**
     * Returns the playback UI to idle, then raises loadingLive. Each flag is unboxed directly,
     * which depends on the non-null initial values set in the constructor.
     */
    public void resetState() {
        if (playingLive.getValue()) {
            playingLive.setValue(Boolean.FALSE);
            // Sent only when playback was on, and it then needs ttsPresenter to be non-null.
            ttsPresenter.sendAction("action_stop", null);
        }
        if (serviceRunning.getValue()) {
            serviceRunning.setValue(Boolean.FALSE);
        }
        if (ttsSheetOpen.getValue()) {
            ttsSheetOpen.setValue(Boolean.FALSE);
        }
        // Skipped when the value is already zero.
        if (0L != timerMillis.get()) {
            timerMillis.set(0L);
        }
        loadingLive.setValue(Boolean.TRUE);
    }
}
