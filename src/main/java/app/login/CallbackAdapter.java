/*
 * Packs several unrelated callbacks into one class, where the kind code and the type of the held
 * instance decide what each method does. As a CompletableObserver, kind 0 finishes an SSO renewal
 * for a LoginViewModel by re-encrypting and storing its values, while other kinds signal a
 * bookmark view model or only null-check. As a Function, apply uses a shared AtomicInteger to turn
 * each error into a growing delay or, at the limit, a final error. Callers must pair each kind
 * with the matching instance type, since every use casts the instance.
 */
package app.login;

import sso.SecurityUtils;

import sso.SiblingAccountStore;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.android.exoplayer2.util.ParsableByteArray;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableError;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableTimer;

import app.sso.SsoApi;

import kotlinx.coroutines.DisposableHandle;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Supplier;

import io.reactivex.rxjava3.core.Scheduler;

import support.util.AppLogger;


import java.io.IOException;
import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;

public final class CallbackAdapter implements CompletableObserver, Function {

    /**
     * Selects the branch in onComplete, onError and onSubscribe: 0 means the instance is a
     * LoginViewModel, and any other value reaches the default branches.
     */
    public final int kind;

    public final Object instance;

    public CallbackAdapter(int kind, Object instance) {
        this.kind = kind;
        this.instance = instance;
    }

    private final void onSubscribe(DisposableHandle disposable) {
    }

    // Builds a codec string such as "dvhe.05.06" from the profile and level bits.
    public static CallbackAdapter parseCodec(ParsableByteArray reader) {
        String prefix;
        // The first two bytes are skipped; the profile and level are packed into the next two.
        reader.skipBytes(2);
        int bits = reader.readUnsignedByte();
        int profile = bits >> 1;
        // The level joins the top five bits of the second byte with the low bit of the first as
        // bit 5, so it runs from 0 to 63. For bytes 0x0A and 0x30: profile 10 >> 1 = 5, low bit 0,
        // 0x30 >> 3 = 6, giving level 6.
        bits = reader.readUnsignedByte() >> 3 & 31 | (bits & 1) << 5;
        // Profiles 4, 5 and 7 take "dvhe", 8 takes "hev1" and 9 takes "avc3"; any other profile
        // returns null instead of an adapter.
        if (profile != 4 && profile != 5 && profile != 7) {
            if (profile != 8) {
                if (profile != 9) {
                    return null;
                }
                prefix = "avc3";
            } else {
                prefix = "hev1";
            }
        } else {
            prefix = "dvhe";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        // Every accepted profile is a single digit, so ".0" pads it to two, as in ".05".
        builder.append(".0");
        builder.append(profile);
        String separator;
        // Levels below 10 are padded to two digits: level 6 gives ".06", level 12 gives ".12".
        if (bits >= 10) {
            separator = ".";
        } else {
            separator = ".0";
        }
        builder.append(separator);
        builder.append(bits);
        return new CallbackAdapter(1, builder.toString());
    }

    @Override
    public final void onComplete() {
        SsoApi userStore;
        switch (this.kind) {
            default:
                ((EpubBookmarkActionsViewModel) this.instance).actionCompleted.call();
                return;
            case 0:
                // Runs once the SSO renewal started in MemberLoginHandler completes.
                LoginViewModel viewModel = (LoginViewModel) this.instance;
                userStore = viewModel.userStore;
                String token;
                try {
                    // A decryption failure becomes an unchecked exception thrown out of
                    // onComplete, before anything is stored.
                    token = SecurityUtils.rsaDecrypt(viewModel.app, userStore.getEncryptedToken());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                String value = SiblingAccountStore.encryptAes(token);
                Objects.requireNonNull(value);
                userStore.setDeviceId(value);
                value = viewModel.tokenProvider.getUserId();
                Objects.requireNonNull(value);
                token = SiblingAccountStore.encryptAes(value);
                Objects.requireNonNull(token);
                userStore = viewModel.userStore;
                userStore.setSsoGroupId(token);
                value = SiblingAccountStore.encryptAes(userStore.getSsoToken());
                Objects.requireNonNull(value);
                userStore.setClientId(value);
                // The access token is cleared only after all three encrypted values have been
                // written.
                userStore.clearAccessToken();
                return;
        }
    }

    @Override
    public final Object apply(Object value) {
        AtomicInteger attempts = (AtomicInteger) this.instance;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(error, "e");
        // The first three calls return a timer and the fourth a final error. With the counter
        // starting at 0, the delays are 2^0 = 1, 2^1 = 2 and 2^2 = 4 seconds; the fourth call
        // reads 3 and re-emits the error.
        if (attempts.getAndIncrement() != 3) {
            long delay = (long) (float) Math.pow(2.0F, attempts.get() - 1);
            TimeUnit unit = TimeUnit.SECONDS;
            int bufferSize = Flowable.bufferSize();
            Objects.requireNonNull(unit, "unit is null");
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(scheduler, "scheduler is null");
            // The timer emits once on the computation scheduler; the max keeps the delay from
            // going below zero.
            value = new FlowableTimer(Math.max(delay, 0L), unit, scheduler);
        } else {
            int bufferSize = Flowable.bufferSize();
            value = Functions.justSupplier(error);
            // The error is wrapped in a supplier so the flowable signals this same Throwable.
            value = new FlowableError((Supplier) value);
        }
        return value;
    }

    /**
     * The value as JSON, through the encoders of the builder that this adapter holds.
     */
    public String serialize(Object obj) {
        // A new encoder is built from the builder on every call.
        return ((JsonDataEncoderBuilder) this.instance).build().encode(obj);
    }

    @Override
    public final void onError(Throwable e) {
        // Kind 0 logs the error; other kinds only null-check it and drop it.
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(e, "e");
                return;
            case 0:
                AppLogger.logError(e);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Kind 0 keeps no reference to the disposable, so nothing cancels the renewal early; other
        // kinds only null-check it.
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(disposable, "d");
                return;
            case 0:
                return;
        }
    }
}
