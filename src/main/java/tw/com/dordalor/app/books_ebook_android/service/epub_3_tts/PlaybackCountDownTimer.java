/*
 * Counts down a playback timer in one-second ticks. On each tick it writes the remaining time into
 * the TTS service's shared playback state. When time runs out it sets the remaining time to zero
 * and stops the media controller.
 */
package tw.com.dordalor.app.books_ebook_android.service.epub_3_tts;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.CountDownTimer;

/**
 * 語音播放計時器
 */
public final class PlaybackCountDownTimer extends CountDownTimer {

	public final Epub3TTSService service;

	/**
	 * 語音計時器，初始化。
	 * @param countTime long ms
	 * @param service Epub3TTSService
	 */
	public PlaybackCountDownTimer(long countTime, Epub3TTSService service) {
		// The tick interval is fixed at 1000 ms; countTime is the total duration in ms.
		super(countTime, 1000L);
		this.service = service;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		MutableStateFlow state = service.mutableState;
		Object value;
		// 以 compare-and-set 更新剩餘時間
		while (!state.compareAndSet(value = state.getValue(),
				Epub3TTSService.PlaybackState.copyOf((Epub3TTSService.PlaybackState) value, millisUntilFinished, null, null, null, false, false, null, 126))) {}
	}

	/**
	 * 定時結束時執行內容。
	 */
	@Override
	public final void onFinish() {
		MutableStateFlow state = service.mutableState;
		Object value;
		while (!state.compareAndSet(value = state.getValue(),
				Epub3TTSService.PlaybackState.copyOf((Epub3TTSService.PlaybackState) value, 0L, null, null, null, false, false, null, 126))) {}
		// Stopping happens after the state already shows 0 ms left.
		service.getMediaController().stop();
	}
}
