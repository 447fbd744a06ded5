/*
 * View model for one image viewer screen. The image file comes from the SavedStateHandle, and the
 * state flow starts with no actions and no bitmap. When the file exists, a coroutine on the IO
 * dispatcher reads and decodes it, then hands the bitmap to SetBitmapCoroutine on the main
 * dispatcher, which swaps it into the state through ImageState.copy. The view observes
 * stateLiveData, which wraps the same flow; if the file is missing, the bitmap stays null.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image;

import holders.RepositoryHolder;
import androidx.lifecycle.ViewModelKt;
import app.util.AppUtils;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import flow.StateFlowLiveData;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EpubImageViewModel extends ViewModel {
    /**
     * Supplies source.wrapInput, through which the file stream passes before decoding.
     */
    public final RepositoryHolder imageLoader;
    public final MutableStateFlow<ImageState> stateFlow;
    public final StateFlowLiveData<ImageState> stateLiveData;

    public EpubImageViewModel(RepositoryHolder imageLoader, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        this.imageLoader = imageLoader;

        List<ImageState.ImageAction> actions = EmptyList.INSTANCE;
        // The key must be set before this view model is built: checkNotNull throws a
        // NullPointerException otherwise, and a non-File value fails the cast.
        Object imageFileObj = savedStateHandle.get("ImageViewerViewModel.KEY_IMAGE_FILE");
        Intrinsics.checkNotNull(imageFileObj);
        File imageFile = (File) imageFileObj;

        ImageState initialState = new ImageState(actions, null, imageFile);

        stateFlow = StateFlowKt.MutableStateFlow(initialState);
        stateLiveData = new StateFlowLiveData<>(stateFlow);

        // Existence is checked once here; a file missing now is not retried later by this code.
        if(((ImageState)stateFlow.getValue()).imageFile.exists()) {
            // Decodes the image file off the main thread, then posts the bitmap back on the main dispatcher.
            @DebugMetadata(c = "tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel$1", f = "EpubImageViewModel.kt", l = {}, m = "invokeSuspend")
            final class LoadImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                public Object scope;

                public LoadImageCoroutine(Continuation<? super LoadImageCoroutine> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Object invoke(final Object scope, final Object completion) {
                    return ((LoadImageCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation<Unit> create(final Object scope, final Continuation<?> continuation) {
                    final LoadImageCoroutine coroutine = new LoadImageCoroutine((Continuation) continuation);
                    // The scope stored here is later used to launch the main-dispatcher update.
                    coroutine.scope = scope;
                    return (Continuation<Unit>) (Continuation) coroutine;
                }

                @Override
                public final Object invokeSuspend(final Object result) {
                    try {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                        final EpubImageViewModel imageViewModel = EpubImageViewModel.this;
                        final RepositoryHolder imageLoader = imageViewModel.imageLoader;
                        // Reads the file back from the flow rather than the constructor local;
                        // ImageState.copy carries imageFile over unchanged, so it is the same
                        // file.
                        final FileInputStream inputStream = new FileInputStream(((ImageState) imageViewModel.stateLiveData.stateFlow.getValue()).imageFile);

                        final Bitmap bitmap;
                        try {
                            // decodeStream returns null when the data cannot be decoded, and that
                            // null is then stored as the bitmap.
                            bitmap = BitmapFactory.decodeStream(imageLoader.source.wrapInput(inputStream));
                        } finally {
                            // Closing in finally releases the file handle even if decoding throws.
                            inputStream.close();
                        }

                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        // Hands the bitmap, possibly null, to SetBitmapCoroutine on the main
                        // dispatcher, so the state change happens there.
                        AppUtils.launchAsync(coroutineScope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new SetBitmapCoroutine(imageViewModel, bitmap, null));

                        return Unit.INSTANCE;
                    } catch (Throwable thrown) {
                        // Any failure, such as FileNotFoundException if the file vanished after
                        // the exists check, propagates out of the coroutine unchanged.
                        throw rethrow(thrown);
                    }
                }

                // Rethrows checked exceptions without declaring them.
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
            // Passed the view model scope and the IO dispatcher for the file work.
            AppUtils.launchAsync(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadImageCoroutine(null));
        }
    }

    /**
     * Immutable snapshot of the screen: pending actions, the decoded bitmap or null, and the
     * source file.
     */
    public static final class ImageState {
        public final List<ImageAction> actions;
        public final Bitmap imageBitmap;
        public final File imageFile;

        public interface ImageAction {
            public static final class NoOpAction implements ImageAction {
                public static final NoOpAction INSTANCE = new NoOpAction();
            }
        }

        /**
         * Mask bits pick which fields come from the old state: bit 1 keeps actions and bit 2 keeps
         * the bitmap, while the file always comes from the old state. Example: mask 5 has bit 1
         * set and bit 2 clear, so the old actions stay and the passed bitmap replaces the old one.
         */
        public static ImageState copy(ImageState state, List list, Bitmap bitmap, int mask) {
            List actions = list;
            if ((mask & 1) != 0) {
                actions = state.actions;
            }
            Bitmap imageBitmap = (mask & 2) != 0 ? state.imageBitmap : bitmap;
            File imageFile = state.imageFile;
            // Checks run on the resolved values, so a null list is accepted whenever bit 1 is set.
            Intrinsics.checkNotNullParameter(actions, "actions");
            Intrinsics.checkNotNullParameter(imageFile, "imageFile");
            return new ImageState(actions, imageBitmap, imageFile);
        }

        public ImageState(List<? extends ImageAction> actions, Bitmap imageBitmap, File imageFile) {
            this.actions = (List<ImageAction>) actions;
            this.imageBitmap = imageBitmap;
            this.imageFile = imageFile;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ImageState)) {
                return false;
            }
            ImageState state = (ImageState) other;
            List<ImageAction> otherActions = state.actions;
            if (!Intrinsics.areEqual(actions, otherActions)) {
                return false;
            }
            if (!Intrinsics.areEqual(imageBitmap, state.imageBitmap)) {
                return false;
            }
            if (!Intrinsics.areEqual(imageFile, state.imageFile)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines fields with factor 31; a null bitmap contributes 0, matching equals, which
            // treats two null bitmaps as equal.
            int result = actions.hashCode() * 31;
            Bitmap bitmap = imageBitmap;
            int result1 = (result + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
            return imageFile.hashCode() + result1;
        }

        @Override
        public final String toString() {
            return "State(actions=" + actions + ", imageBitmap=" + imageBitmap + ", imageFile=" + imageFile + ")";
        }
    }
}
