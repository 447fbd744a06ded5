/*
 * When the reader's script returns, its value is ignored. The reader's TTS mode is turned off, the
 * chosen page becomes the current TTS page, and the player service is asked to play from it.
 */
package viewer;

import android.os.Bundle;
import android.webkit.ValueCallback;

public final class PageCallback implements ValueCallback {
    public final TtsController owner;
    public final int page;

    public PageCallback(TtsController owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void onReceiveValue(Object value) {
        TtsController owner = this.owner;
        owner.reader.enableTts(false);
        int pageIndex = owner.content.pageIndex = this.page;
        Bundle bundle = new Bundle();
        bundle.putInt("page", pageIndex);
        owner.sendAction("action_play", bundle);
    }
}
