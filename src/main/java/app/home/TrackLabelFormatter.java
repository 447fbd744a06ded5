package app.home;

import app.task.dispatch.MultiPurposeAdapter;

import app.background.WorkerHolder;

import tracks.TrackLabelProvider;

import mediautil.AudioUtil;
import mediautil.MimeTypeUtil;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewStub;

import app.readlist2.ReadListController;

import com.google.android.gms.internal.measurement.A2_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.t2_2;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.w2_2;
import com.google.android.gms.internal.measurement.y2_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import collection.SimpleMap;

import support.util.AppLogger;

import app.sso.SsoApi;

import sso.SiblingAccountStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.login.LoginViewModel;
import app.login.MemberLoginHandler;

import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/**
 * Dispatches by kind, like EventObserver. The int constructor can set any kind. The typed
 * constructors fix kind 1 (Resources, for track labels), 5 (an AtomicBoolean) and 7 (an inflated
 * view). The target must have the type that the branch for its kind casts to.
 */
public class TrackLabelFormatter implements CompletableObserver, TrackLabelProvider, A2_2 {
    public final int kind;
    public final Object target;

    public TrackLabelFormatter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreError(Throwable error) {
    }

    private final void skipError(Throwable error) {
    }

    private final void dropError(Throwable error) {
    }

    private final void ignoreSubscription(Disposable disposable) {
    }

    private final void skipSubscription(Disposable disposable) {
    }

    private final void dropSubscription(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        // Only kinds 0 and 2 have their own branch. Every other kind falls through to the
        // ReadListController branch, so its target must be one.
        switch (kind) {
            case 0:
                {
                    HomeViewModel homeViewModel = (HomeViewModel) target;
                    homeViewModel.getClass();
                    AppLogger.log(4, "Home");
                    SsoApi ssoApi = homeViewModel.sessionStore;
                    UserVO user = UserVO.from(ssoApi.getSsoConfig());
                    // The empty strings are passed as they are, and only the group id is derived,
                    // from the stored SSO user's email. The result is delivered on the main
                    // thread.
                    ssoApi.renewAppSso("", "", SiblingAccountStore.resolveSsoGroupId(homeViewModel.application, user.email)).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiPurposeAdapter(1, homeViewModel));
                    return;
                }
            case 2:
                LoginViewModel.onLoginFinished(((MemberLoginHandler) target).viewModel);
                return;
            default:
                {
                    ReadListController readListController = (ReadListController) target;
                    // With keepState set, the pending-reload and loading flags are left alone.
                    // Either way the current items are submitted.
                    if (!readListController.keepState) {
                        if (readListController.pendingReload) {
                            readListController.pendingReload = false;
                        }
                        readListController.loading = false;
                    }
                    WorkerHolder.submit(readListController.getItems());
                    return;
                }
        }
    }

    // Loads flag overrides from the hermetic overrides file; only debug builds with dev or test keys read it.
    @Override
    public Object b() {
        try {
            Context context = (Context) target;
            Object flagDefaults = t2_2.f;
            w2_2 overrides;
            // The result is cached in i2_2.a under the class lock, so once stored, later calls
            // return it without disk access. A thrown failure stores nothing, and the next call
            // tries again.
            synchronized (i2_2.class) {
                overrides = i2_2.a;
                if (overrides == null) {
                    String buildType = Build.TYPE;
                    String buildTags = Build.TAGS;
                    // The file is read only on eng or userdebug builds that are also signed with
                    // dev or test keys. Every other build gets the empty option.
                    if (!buildType.equals("eng") && !buildType.equals("userdebug")
                            || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                        overrides = v2_2.X;
                    } else {
                        // Device-protected storage lets the file be read before the user unlocks
                        // the device.
                        if (!context.isDeviceProtectedStorage()) {
                            context = context.createDeviceProtectedStorageContext();
                        }
                        // Disk access is allowed on this thread only while the file is handled.
                        // The saved policy is restored on every exit, including each throw below.
                        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                        resolved: {
                            Throwable failure;
                            IOException ioFailure;
                            readFailed: {
                                File file;
                                BufferedReader reader;
                                try {
                                    // Writes are allowed too, since getDir creates the directory
                                    // when it does not exist.
                                    StrictMode.allowThreadDiskWrites();
                                    w2_2 fileOption;
                                    fileChosen: {
                                        noFile: {
                                            File overridesFile;
                                            try {
                                                // A failure to get the data directory is logged and
                                                // treated like a missing file.
                                                overridesFile = new File(context.getDir("phenotype_hermetic", 0),
                                                        "overrides.txt");
                                            } catch (RuntimeException e) {
                                                Log.e("HermeticFileOverrides", "no data dir", e);
                                                break noFile;
                                            }
                                            if (overridesFile.exists()) {
                                                fileOption = new y2_2(overridesFile);
                                                break fileChosen;
                                            }
                                        }
                                        fileOption = v2_2.X;
                                    }
                                    // No file gives an empty result, which is cached just like a
                                    // parsed one.
                                    if (!fileOption.b()) {
                                        overrides = v2_2.X;
                                        break resolved;
                                    }
                                    file = (File) fileOption.a();
                                    try {
                                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                    } catch (IOException e) {
                                        ioFailure = e;
                                        break readFailed;
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    StrictMode.setThreadPolicy(policy);
                                    throw failure;
                                }
                                e2_2 parsed;
                                try {
                                    SimpleMap packages = new SimpleMap<>();
                                    HashMap decodedValues = new HashMap<>();
                                    while (true) {
                                        String line = reader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        // The limit of 3 keeps spaces inside the value. For "p
                                        // f%20x a%20b c" the package is p, the flag is "f x" and
                                        // the value is "a b c". The package name is not decoded.
                                        // Lines with fewer than three fields are logged and
                                        // skipped.
                                        String[] parts = line.split(" ", 3);
                                        if (parts.length != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: " + line);
                                            continue;
                                        }
                                        String packagePart = parts[0];
                                        String packageName = new String(packagePart);
                                        String flagPart = parts[1];
                                        String flagName = Uri.decode(new String(flagPart));
                                        // Identical raw values are decoded once. A decoded value
                                        // is cached only if it is shorter than 1024 characters, or
                                        // if decoding returned the raw string object itself.
                                        String flagValue = (String) decodedValues.get(parts[2]);
                                        if (flagValue == null) {
                                            String valuePart = parts[2];
                                            String rawValue = new String(valuePart);
                                            flagValue = Uri.decode(rawValue);
                                            if (flagValue.length() < 1024 || flagValue == rawValue) {
                                                decodedValues.put(rawValue, flagValue);
                                            }
                                        }
                                        // A later line for the same package and flag replaces the
                                        // earlier value.
                                        if (!packages.containsKey(packageName)) {
                                            packages.put(packageName, new SimpleMap<>());
                                        }
                                        ((SimpleMap) packages.getOrDefault(packageName, null)).put(flagName, flagValue);
                                    }
                                    Log.w("HermeticFileOverrides",
                                            "Parsed " + file.toString() + " for Android package "
                                            + context.getPackageName());
                                    parsed = new e2_2(packages);
                                } catch (Throwable e) {
                                    // If parsing fails, the reader is still closed. A close error
                                    // is attached to the original as suppressed, through
                                    // reflection.
                                    try {
                                        reader.close();
                                    } catch (Throwable closeError) {
                                        try {
                                            try {
                                                Object[] suppressedArgs = {closeError};
                                                Class[] parameterTypes = {Throwable.class};
                                                Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(e, suppressedArgs);
                                            } catch (Exception ignored) {}
                                        } catch (Throwable t) {
                                            failure = t;
                                            StrictMode.setThreadPolicy(policy);
                                            throw failure;
                                        }
                                    }
                                    // An IOException from reading goes to the common wrap below.
                                    // Any other throwable propagates unchanged.
                                    try {
                                        try {
                                            throw e;
                                        } catch (IOException ioe) {
                                            ioFailure = ioe;
                                            break readFailed;
                                        }
                                    } catch (Throwable t) {
                                        failure = t;
                                        StrictMode.setThreadPolicy(policy);
                                        throw failure;
                                    }
                                }
                                try {
                                    try {
                                        reader.close();
                                    } catch (IOException e) {
                                        ioFailure = e;
                                        break readFailed;
                                    }
                                    overrides = new y2_2(parsed);
                                    break resolved;
                                } catch (Throwable e) {
                                    failure = e;
                                    StrictMode.setThreadPolicy(policy);
                                    throw failure;
                                }
                            }
                            // I/O failures from open, read or close leave as an unchecked
                            // RuntimeException that wraps the cause.
                            try {
                                throw new RuntimeException(ioFailure);
                            } catch (Throwable e) {
                                failure = e;
                            }
                            StrictMode.setThreadPolicy(policy);
                            throw failure;
                        }
                        StrictMode.setThreadPolicy(policy);
                    }
                    i2_2.a = overrides;
                }
            }
            return overrides;
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping, even a checked one.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onError(Throwable error) {
        int kind = this.kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        int kind = this.kind;
    }

    @Override
    public String getTrackLabel(com.google.android.exoplayer2.m_2 format) {
        int trackType = MimeTypeUtil.getTrackType(format.i0);
        int channelCount = format.v0;
        int height = format.o0;
        int width = format.n0;
        // With no recognised sample MIME type, the type is inferred. Codec strings are tried
        // first. Then any width or height means video (2), and a channel count or w0 means audio
        // (1). With none of these it stays -1.
        if (trackType == -1) {
            String codecs = format.f0;
            if (MimeTypeUtil.videoMimeTypeFromCodecs(codecs) == null) {
                if (MimeTypeUtil.audioMimeTypeFromCodecs(codecs) == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.w0 == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        Resources resources = (Resources) target;
        String none = "";
        int bitrate = format.e0;
        String label;
        // Video joins the role names, a width-by-height text when both are known, and the bitrate
        // in millions; for example, 2500000 gives 2.5. Empty pieces are dropped.
        if (trackType == 2) {
            label = joinNonEmpty(getTrackTypeName(format),
                    width != -1 && height != -1 ? resources.getString(2131952137, Integer.valueOf(width), Integer.valueOf(height))
                    : "", bitrate != -1 ? resources.getString(2131952135, Float.valueOf(bitrate / 1E06F)) : none);
        } else {
            label = getLanguageName(format);
            // Audio adds a channel text, using one resource each for 1, 2, 6 or 7, and 8 channels,
            // and another for other positive counts. Tracks that are neither audio nor video get
            // only the language part.
            if (trackType == 1) {
                label = joinNonEmpty(label,
                        channelCount != -1 && channelCount >= 1
                        ? resources.getString(channelCount != 1
                        ? channelCount != 2 ? channelCount != 6 && channelCount != 7 ? channelCount != 8 ? 2131952148 : 2131952150 : 2131952149 : 2131952147
                        : 2131952136) : "", bitrate != -1 ? resources.getString(2131952135, Float.valueOf(bitrate / 1E06F)) : none);
            }
        }
        // A fixed resource string is used when no piece produced any text.
        return label.length() == 0 ? resources.getString(2131952151) : label;
    }

    public String getLanguageName(com.google.android.exoplayer2.m_2 format) {
        String language = format.Z;
        boolean empty = TextUtils.isEmpty(language);
        String fallback = "";
        String displayName;
        // "und" counts as no language. From API 21 the value is parsed as a language tag, and
        // older releases use it as a bare language code.
        if (!empty && !"und".equals(language)) {
            int sdkInt = AudioUtil.sdkInt;
            Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale;
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Upper-cases the first code point rather than the first char, so a surrogate
                    // pair stays whole. The display locale sets the case rules; for example,
                    // "français" becomes "Français".
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale)
                            + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException ignored) {}
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String languageName = joinNonEmpty(displayName, getTrackTypeName(format));
        // The format's own label is used only when neither the language nor the role names gave
        // any text. If that is empty too, the empty string is returned.
        if (TextUtils.isEmpty(languageName)) {
            String trackLabel = format.Y;
            languageName = !TextUtils.isEmpty(trackLabel) ? trackLabel : fallback;
        }
        return languageName;
    }

    public String getTrackTypeName(com.google.android.exoplayer2.m_2 format) {
        // Each role bit that is present adds its name, in this fixed order. The mask 0x440 matches
        // when either of its two bits is set.
        int mainFlag = format.b0 & 2;
        Resources resources = (Resources) target;
        String string;
        if (mainFlag != 0) {
            string = resources.getString(2131952138);
        } else {
            string = "";
        }
        int roleFlags = format.b0;
        if ((roleFlags & 4) != 0) {
            string = joinNonEmpty(string, resources.getString(2131952141));
        }
        if ((roleFlags & 8) != 0) {
            string = joinNonEmpty(string, resources.getString(2131952140));
        }
        return (roleFlags & 0x440) != 0 ? joinNonEmpty(string, resources.getString(2131952139)) : string;
    }

    /**
     * Empty parts are skipped, and the rest are folded pairwise through one format resource, so a,
     * b, c becomes format(format(a, b), c). A null part throws.
     */
    public String joinNonEmpty(String... parts) {
        String joined = "";
        for (String part : parts) {
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    Object[] formatArgs = {joined, part};
                    joined = ((Resources) target).getString(2131952131, formatArgs);
                }
            }
        }
        return joined;
    }

    public TrackLabelFormatter(Resources resources) {
        kind = 1;
        // A null Resources throws a NullPointerException before the field is set.
        resources.getClass();
        this.target = resources;
    }

    public TrackLabelFormatter(ViewStub stub, int layoutResource) {
        kind = 7;
        // The stub is inflated during construction, and target holds the inflated view, not the
        // stub.
        stub.setLayoutResource(layoutResource);
        target = stub.inflate();
    }

    public TrackLabelFormatter(boolean initialValue) {
        kind = 5;
        target = new AtomicBoolean(initialValue);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
