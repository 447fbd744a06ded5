/*
 * Carries out media-session transport commands for the read-aloud service, each under a lock on
 * the service's TextToSpeech object so two commands never change speech at once. Play sets the
 * language, marks the session playing, speaks the current page and requests audio focus; pause
 * stops speech, marks it paused and gives focus back. Next and fast-forward, previous and rewind
 * stop the current utterance, move to a non-blank page and speak it, tagging the utterance with
 * the content's position key. Audio focus changes are turned into play or pause calls on the
 * service's media controller, so they come back into this same callback.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.tts;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.session.MediaSessionCompat;

public final class SessionCallback extends MediaSessionCompat.Callback {
    public final TTSPlayerService service;
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusListener;

    public SessionCallback(TTSPlayerService service) {
        this.service = service;

        audioManager = (AudioManager) service.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Any change other than the three losses below, such as regaining focus, calls play, which
        // reaches onPlay and speaks the current page again from its start.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    default:
                        service.mediaController.getTransportControls().play();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        service.mediaController.getTransportControls().pause();
                        break;
                }
            }
        };
    }

    @Override
    public final void onSkipToNext() {
        //播放下一段
        synchronized(service.tts) {
            speakCurrentPage();
        }
    }

    @Override
    public final void onSkipToPrevious() {
        //播放上一段
        synchronized(service.tts) {
            speakPreviousPage();
        }
    }

    @Override
    public final void onStop() {
        //停止服務
        synchronized(service.tts) {
            releaseService();
        }
    }

    @Override
    public final void onFastForward() {
        //播放下一段
        synchronized(service.tts) {
            speakCurrentPage();
        }
    }

    @Override
    public final void onPause() {
        //暫停播放
        synchronized(service.tts) {
            // stop is only called while the engine is actually speaking; the paused state and
            // notification update happen either way.
            if (service.tts.isSpeaking()) {
                service.tts.stop();
            }
            //2：已暫停
            service.updatePlaybackState(2);

            // 更新通知
            TTSPlayerService.loadArtwork(service, "action_play");

            // Gives back the focus requested in startSpeaking, so other apps' audio can resume
            // during the pause.
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public final void onPlay() {
        //開始播放
        synchronized(service.tts) {
            startSpeaking();
            // startTimer builds the countdown without starting it and sets timerPaused; the
            // countdown starts here once speech is running, and only when a timer mode is chosen.
            if(service.timerPaused && service.timerMode != 0) {
                service.timerPaused = false;
                service.timer.start();
            }
        }
    }

    @Override
    public final void onRewind() {
        //播放上一段
        synchronized(service.tts) {
            speakPreviousPage();
        }
    }

    /**
     * Moves forward with getNextPageText and speaks the result; it does nothing unless the session
     * state is playing.
     */
    public final void speakCurrentPage() {
        //讀下一段文字
        if (!(service.isPlaying())) {
            return;
        }
        // ttsState records the kind of request in the shared service field: 0 from startSpeaking,
        // 2 here, 3 from speakPreviousPage.
        service.ttsState = 2; //下一段
        service.tts.stop();
        String text = service.content.getNextPageText();

        // While the text is whitespace only, one more page is fetched each pass; a null result
        // ends the loop and means there is no further text.
        while(text != null) {
            if(text != null && text.trim().equals("")) {
                text = service.content.getNextPageText();
                if(text != null && !text.equals("")) {
                    break;
                }
            } else {
                break; //有讀到資訊中斷while
            }
        }

        if(text != null) {
            // QUEUE_FLUSH drops anything still queued, and the utterance id is built after
            // advancing, so it carries the new position key.
            service.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page " + service.content.getPositionKey());
        } else {
            //沒讀到資訊
            service.pausePlayback();
            return;
        }

        service.broadcastPageInfo();
    }

    /**
     * Called from onPlay; initSession returns early when a session already exists, so repeated
     * plays reuse the same engine.
     */
    public final void startSpeaking() {
        // 開始唸書
        service.tts.setLanguage(service.language);
        service.initSession();
        //3：播放中
        service.updatePlaybackState(3);

        TTSPlayerService.loadArtwork(service, "action_pause");

        //從目前頁開始朗讀
        service.ttsState = 0;
        // Speaks pageIndex itself, unlike the skip methods, which move to another page first.
        service.tts.speak(service.content.getPageText(service.content.pageIndex), TextToSpeech.QUEUE_FLUSH, null, "page " + service.content.getPositionKey());

        // Focus is requested after speech starts; a later loss pauses through the focus listener.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public final void speakPreviousPage() {
        //播放上頁
        if (!(service.isPlaying())) {
            return;
        }

        // Reads the page before pageIndex; at index 0 there is no earlier page, so the null branch
        // resets pageIndex to 0 and takes getNextPageText instead.
        service.ttsState = 3; //上一段
        service.tts.stop();
        String text;
        if(service.content.pageIndex > 0) {
            text = service.content.getPageText(service.content.pageIndex - 1);
        } else {
            text = null;
        }

        // The lookup is repeated while the text is whitespace only; the null case ends the loop
        // with whatever getNextPageText returns.
        do {
            if (text == null) {
                //內容讀取完成
                service.content.pageIndex = 0;
                text = service.content.getNextPageText();
                break;
            }
            if (!text.trim().equals("")) {
                break;
            }
            if(service.content.pageIndex > 0) {
                text = service.content.getPageText(service.content.pageIndex - 1);
            } else {
                text = null;
            }
        } while (text == null || text.equals(""));

        service.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page " + service.content.getPositionKey());
        service.broadcastPageInfo();
    }

    /**
     * Tears down in this order: notification id 1, speech, the engine itself, audio focus, timer,
     * media session, screen-off receiver, then the service; after shutdown the TextToSpeech
     * instance can no longer be used.
     */
    public final void releaseService() {
        // 釋放所有資源
        NotificationManager notificationManager = (NotificationManager) service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        //取消通知
        notificationManager.cancel(1);

        if (service.tts.isSpeaking()) {
            service.tts.stop();
        }
        service.tts.shutdown();

        audioManager.abandonAudioFocus(focusListener);

        service.cancelTimer();

        if (service.mediaSession != null) {
            //釋放掉
            service.mediaSession.release();
            // Nulling the session lets a later initSession build a fresh session and a fresh
            // TextToSpeech engine.
            service.mediaSession = null;
        }

        //取消螢幕關閉事件偵測
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it keeps the teardown going on to stopSelf.
            try {
                service.unregisterReceiver(service.screenOffReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        service.stopSelf();
    }
}
