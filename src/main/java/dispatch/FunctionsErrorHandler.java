package dispatch;

import io.reactivex.rxjava3.functions.Consumer;
import androidx.fragment.app.Fragment;

/**
 * The EPUB viewer's error step of the media-file lookup (playAudio, playVideo): a failed copy of
 * the book's media file is reported in the log before the error goes on down the chain.
 */
public final class FunctionsErrorHandler implements Consumer<Throwable> {
    public final Fragment owner;

    public FunctionsErrorHandler(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
