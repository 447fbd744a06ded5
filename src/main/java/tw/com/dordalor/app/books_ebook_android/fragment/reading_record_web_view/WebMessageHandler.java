/*
 * Handles one JSON message posted by the page bridge, as a coroutine body on the main thread. It
 * parses the message with the fragment's Gson and dispatches on its event: openBook queues an
 * OpenBook action for the book id, login queues GoBack then Close, errorAlert shows a toast with
 * the message's content, and any other event is ignored. Actions are only appended to the view
 * model's state list, not run here.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view;

import tw.com.dordalor.app.books_ebook_android.R;
import com.google.gson.JsonElement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel.State;

@DebugMetadata(c = "tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment$onViewCreated$1$1$postMessage$1", f = "PrivaDexWebViewFragment.kt", l = {}, m = "invokeSuspend")
public final class WebMessageHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivaDexWebViewFragment fragment;
    public final String jsonString;

    public WebMessageHandler(PrivaDexWebViewFragment fragment, String jsonString, Continuation<? super WebMessageHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.jsonString = jsonString;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh handler bound to the given completion and runs its body at once; the body
        // never suspends, so it finishes within this call.
        return ((WebMessageHandler) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The first argument is unused; the copy keeps the same fragment and JSON string.
        return (Continuation<Unit>) (Continuation) new WebMessageHandler(fragment, jsonString, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure before the body ran.
        ResultKt.throwOnFailure(result);
        String json = jsonString;
        PrivaDexWebViewFragment privaDexWebViewFragment = fragment;
        // any failure while parsing or handling the message is reported as an error
        Throwable failure = null;
        try {
            // Malformed JSON throws here, and JSON that parses to null, such as the literal null,
            // makes the next line throw; the catch below turns both into a toast.
            PrivaDexWebMessage privaDexWebMessage = privaDexWebViewFragment.gson.fromJson(json, PrivaDexWebMessage.class);
            // A null event also throws from the string switch, while an unknown event matches no
            // case and changes nothing.
            switch (privaDexWebMessage.getEvent()) {
                case "openBook": {
                    PrivaDexWebViewViewModel viewModel = privaDexWebViewFragment.getViewModel();
                    String bookUniId = privaDexWebMessage.getBookUniId();
                    // A missing book id throws here, so no OpenBook action with a null id is
                    // queued.
                    Intrinsics.checkNotNullParameter(bookUniId, "bookId");
                    MutableStateFlow<State> stateFlow = viewModel.stateFlow;
                    while (true) {
                        State state = stateFlow.getValue();
                        // plus builds a new list, so the old state's list is never mutated and
                        // each retry rebuilds from a fresh read; for example actions [] become
                        // [OpenBook(id)].
                        if (stateFlow.compareAndSet(state, State.copy(state, CollectionsKt.plus(state.actions, new State.Action.OpenBook(bookUniId)), false, false, 30))) {
                            break;
                        }
                    }
                    break;
                }
                case "login": {
                    PrivaDexWebViewViewModel viewModel = privaDexWebViewFragment.getViewModel();
                    MutableStateFlow<State> stateFlow = viewModel.stateFlow;
                    while (true) {
                        State state = stateFlow.getValue();
                        State.Action action = State.Action.GoBack.INSTANCE;
                        State.Action action2 = State.Action.Close.INSTANCE;
                        // GoBack is appended before Close and the list keeps that order: []
                        // becomes [GoBack, Close].
                        if (stateFlow.compareAndSet(state, State.copy(state, CollectionsKt.plus(CollectionsKt.plus(state.actions, action), action2), false, false, 30))) {
                            break;
                        }
                    }
                    break;
                }
                case "errorAlert": {
                    PrivaDexWebViewViewModel viewModel = privaDexWebViewFragment.getViewModel();
                    JsonElement contentElement = privaDexWebMessage.getData().getAsJsonObject().get("content");
                    // A missing content key and a JSON null both give null and fall back to the
                    // string resource; data that is not a JSON object makes getAsJsonObject throw
                    // into the catch.
                    String content = contentElement == null || contentElement.isJsonNull() ? null : contentElement.getAsString();
                    if (content == null) {
                        // R.string.common_network_error
                        content = privaDexWebViewFragment.getString(R.string.book_open_failed);
                        Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.common_network_error)");
                    }
                    viewModel.showToast(content);
                    break;
                }
            }
        } catch (Throwable error) {
            failure = error;
        }
        if (failure != null) {
            PrivaDexWebViewViewModel viewModel = privaDexWebViewFragment.getViewModel();
            String localizedMessage = failure.getLocalizedMessage();
            // Falls back from the localized message to the plain message, then to an empty string,
            // so a toast is shown even for an exception without a message.
            if (localizedMessage == null && (localizedMessage = failure.getMessage()) == null) {
                localizedMessage = "";
            }
            viewModel.showToast(localizedMessage);
        }
        return Unit.INSTANCE;
    }
}
