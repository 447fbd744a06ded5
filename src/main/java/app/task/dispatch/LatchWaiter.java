/*
 * Lets a caller block until a task finishes by counting down a one-count latch on success, failure
 * and cancel alike; when built around a MediaScriptViewModel instead, it delegates stream wrapping
 * to that view model's local and remote sources.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;

public final class LatchWaiter implements com.google.android.gms.tasks.OnSuccessListener<Object>, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener, app.stream.StreamWrapper {
    /**
     * Either a CountDownLatch or a MediaScriptViewModel; the listener methods and the stream
     * methods each cast it to their own type.
     */
    public final Object latch;

    public LatchWaiter() {
        latch = new CountDownLatch(1);
    }

    public LatchWaiter(Object latch) {
        this.latch = latch;
    }

    @NonNull
    @Override
    public InputStream wrapInput(@NonNull FileInputStream fileInputStream) {
        // Input streams go through the local source while output streams use the remote source.
        MediaScriptViewModel vm = (MediaScriptViewModel) latch;
        return vm.localSource.source.wrapInput(fileInputStream);
    }

    @NonNull
    @Override
    public OutputStream wrapOutput(@NonNull OutputStream outputStream) {
        MediaScriptViewModel vm = (MediaScriptViewModel) latch;
        return vm.remoteSource.source.wrapOutput(outputStream);
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        CountDownLatch latch = (CountDownLatch) this.latch;
        latch.countDown();
    }
}
