/*
 * Main-dispatcher step of the image load: stores a decoded bitmap, which may be null, into the
 * image view model's state flow while keeping the existing actions and file. It does not suspend,
 * and returns Unit after one compare-and-set loop.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(
        c = "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel$1$1",
        f = "EpubImageViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubImageViewModel model;
    public final Bitmap bitmap;
    public SetBitmapCoroutine(EpubImageViewModel model, Bitmap bitmap, Continuation<? super SetBitmapCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a new instance bound to the same model and bitmap; the passed value is
        // ignored.
        return (Continuation<Unit>) (Continuation) new SetBitmapCoroutine(model, bitmap, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object object) {
        return ((SetBitmapCoroutine) (Object) create((CoroutineScope) value, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        EpubImageViewModel model = this.model;
        MutableStateFlow<EpubImageViewModel.ImageState> imageFile = model.stateFlow;

        EpubImageViewModel.ImageState currentState;
        EpubImageViewModel.ImageState newState;

        // Retries when another writer changed the state first, so that writer's actions are kept
        // and only the bitmap is replaced.
        do {
            currentState = imageFile.getValue();

            // Mask 5 keeps the current actions and takes the new bitmap; the null list argument is
            // never read.
            newState = EpubImageViewModel.ImageState.copy(currentState, null, bitmap, 5);

        } while(!imageFile.compareAndSet(currentState, newState));

        return Unit.INSTANCE;
    }
}
