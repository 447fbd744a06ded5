/*
 * Glide target for a cover bitmap. When the load finishes, the bitmap is stored on the TTS content
 * and then passed to a TtsNotificationUpdater, which builds the playback notification around it. A
 * cleared load does nothing, so content.cover keeps the last bitmap.
 */
package tts;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.ValueCallback;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSContent;

public final class TtsArtworkCallback extends CustomTarget<Bitmap> {
    public final TTSContent content;
    public final ValueCallback callback;

    public TtsArtworkCallback(TTSContent content, TtsNotificationUpdater updater) {
        this.content = content;
        this.callback = updater;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) { }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        content.cover = bitmap;
        callback.onReceiveValue(bitmap);
    }
}
