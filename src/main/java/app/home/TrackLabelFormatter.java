/*
 * Serves several unrelated callbacks, chosen by kind, with target's type decided by the role in
 * use. As a CompletableObserver, onComplete renews the SSO session for a HomeViewModel (kind 0) or
 * finishes a login (kind 2). For any other kind it treats target as a ReadListController and
 * republishes its items. As an ExoPlayer TrackNameProvider, target must be Resources. Labels are
 * built by settling the track type, joining language, role, resolution, channel and bitrate parts,
 * and falling back to an unknown-track string. As zzim, target is a Context handed to the
 * measurement library's flag-override reader. The error and subscription callbacks do nothing.
 */
package app.home;

import tw.com.dordalor.app.books_ebook_android.R;
import app.task.dispatch.MultiPurposeAdapter;


import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.MimeTypes;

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

import com.google.android.gms.internal.measurement.zzho;
import com.google.android.gms.internal.measurement.zzim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;


import support.util.AppLogger;

import app.sso.SsoApi;

import sso.SiblingAccountStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.login.LoginViewModel;
import app.login.MemberLoginHandler;

import tw.com.dordalor.app.books_ebook_android.model.UserVO;

public class TrackLabelFormatter implements CompletableObserver, TrackNameProvider, zzim {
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
        switch (kind) {
            case 0:
                {
                    HomeViewModel homeViewModel = (HomeViewModel) target;
                    homeViewModel.getClass();
                    AppLogger.log(Log.INFO, "Home");
                    SsoApi ssoApi = homeViewModel.sessionStore;
                    // The stored SSO config is turned into a UserVO, whose email chooses the group
                    // id for the renewal.
                    UserVO user = UserVO.from(ssoApi.getSsoConfig());
                    // Empty strings are passed for the first two renewal arguments. The result is
                    // delivered on the main thread to a kind-1 MultiPurposeAdapter bound to the
                    // view model.
                    ssoApi.renewAppSso("", "", SiblingAccountStore.resolveSsoGroupId(homeViewModel.application, user.email)).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiPurposeAdapter(1, homeViewModel));
                    return;
                }
            case 2:
                LoginViewModel.finishLogin(((MemberLoginHandler) target).viewModel);
                return;
            default:
                {
                    ReadListController readListController = (ReadListController) target;
                    // With keepState set, the pending-reload and loading flags are left alone.
                    // Either way the current items are posted again, for the list's adapter.
                    if (!readListController.keepState) {
                        if (readListController.pendingReload) {
                            readListController.pendingReload = false;
                        }
                        readListController.loading = false;
                    }
                    readListController.getState().readLists.setContent(readListController.getItems());
                    // Called after setContent, so what gets published already holds the current
                    // items.
                    readListController.publishState();
                    return;
                }
        }
    }

    // Loads flag overrides from the hermetic overrides file; only debug builds with dev or test keys read it.
    // The measurement library's own reader (zzho) reads and caches them.
    @Override
    public Object zza() {
        return zzho.zza((Context) target);
    }

    /**
     * Every kind ignores errors, so a failed completable leaves its target untouched.
     */
    @Override
    public void onError(Throwable error) {
        int kind = this.kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        int kind = this.kind;
    }

    /**
     * Kind is not checked here. The method only needs target to be Resources, the type the
     * Resources constructor stores.
     */
    @Override
    public String getTrackName(Format format) {
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        // With no recognised sample MIME type, the type is inferred. Codec strings are tried
        // first. Then any width or height means video (2), and a channel count or sample rate means audio
        // (1). With none of these it stays -1.
        if (trackType == -1) {
            String codecs = format.codecs;
            if (MimeTypes.getVideoMediaMimeType(codecs) == null) {
                if (MimeTypes.getAudioMediaMimeType(codecs) == null) {
                    // For example, with no codecs, width 1280 and no height, the track counts as
                    // video, because one known dimension is enough.
                    if (width != Format.NO_VALUE || height != Format.NO_VALUE) {
                        trackType = 2;
                    } else if (channelCount == Format.NO_VALUE && format.sampleRate == Format.NO_VALUE) {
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
        int bitrate = format.bitrate;
        String label;
        // Resolution is added only when both dimensions are known. Bitrate is passed as megabits,
        // so 2500000 becomes 2.5f for the format string.
        if (trackType == 2) {
            label = joinNonEmpty(getTrackTypeName(format),
                    width != Format.NO_VALUE && height != Format.NO_VALUE ? resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height))
                    : "", bitrate != Format.NO_VALUE ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : none);
        } else {
            // Every non-video type begins with the language name, which already carries the role
            // names. Only audio then adds channels and bitrate, so text and unknown tracks get the
            // language part alone.
            label = getLanguageName(format);
            if (trackType == 1) {
                // Channel counts map as follows: 1 is mono, 2 is stereo, 6 or 7 is 5.1, 8 is 7.1,
                // and any other count from 3 up is plain surround. Zero, negative or unknown
                // counts add nothing, so 4 channels gives surround.
                label = joinNonEmpty(label,
                        channelCount != Format.NO_VALUE && channelCount >= 1
                        ? resources.getString(channelCount != 1
                        ? channelCount != 2 ? channelCount != 6 && channelCount != 7 ? channelCount != 8 ? R.string.exo_track_surround : R.string.exo_track_surround_7_point_1 : R.string.exo_track_surround_5_point_1 : R.string.exo_track_stereo
                        : R.string.exo_track_mono) : "", bitrate != Format.NO_VALUE ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : none);
            }
        }
        // An empty label appears, for example, for a type that stays -1 with no language, roles or
        // label, and it becomes the unknown-track string.
        return label.length() == 0 ? resources.getString(R.string.exo_track_unknown) : label;
    }

    /**
     * The parts are tried in a fixed order. The language's display name comes first, then the role
     * names are joined after it, and format.label is used only when both are empty.
     */
    public String getLanguageName(Format format) {
        String language = format.language;
        boolean empty = TextUtils.isEmpty(language);
        String fallback = "";
        String displayName;
        // An empty language, or the BCP 47 tag und (undetermined), skips the locale lookup.
        if (!empty && !"und".equals(language)) {
            int sdkInt = Util.SDK_INT;
            // forLanguageTag exists only from API 21, so older devices pass the whole tag to the
            // Locale constructor as a bare language.
            Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale;
            // From API 24 the DISPLAY-category default is used, so names follow the user's display
            // language rather than the formatting locale.
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Only the first code point is uppercased, in the display locale, so français
                    // becomes Français and a surrogate pair stays whole.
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
        // For an English commentary track this joins English with the commentary string through
        // the list format.
        String languageName = joinNonEmpty(displayName, getTrackTypeName(format));
        if (TextUtils.isEmpty(languageName)) {
            String trackLabel = format.label;
            languageName = !TextUtils.isEmpty(trackLabel) ? trackLabel : fallback;
        }
        return languageName;
    }

    /**
     * Role names are collected in a fixed order, keyed by flag value: 2 alternate, 4
     * supplementary, 8 commentary, then closed captions for 0x40 or 0x400.
     */
    public String getTrackTypeName(Format format) {
        int mainFlag = format.roleFlags & 2;
        Resources resources = (Resources) target;
        String string;
        if (mainFlag != 0) {
            string = resources.getString(R.string.exo_track_role_alternate);
        } else {
            string = "";
        }
        int roleFlags = format.roleFlags;
        if ((roleFlags & 4) != 0) {
            string = joinNonEmpty(string, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            string = joinNonEmpty(string, resources.getString(R.string.exo_track_role_commentary));
        }
        // 0x440 combines 0x40 and 0x400, so either flag on its own adds the closed-captions name.
        return (roleFlags & 0x440) != 0 ? joinNonEmpty(string, resources.getString(R.string.exo_track_role_closed_captions)) : string;
    }

    /**
     * The first non-empty part starts the result, and each later one is folded in through the
     * exo_item_list format. So A, empty, B, C gives list(list(A, B), C). Empty parts are skipped,
     * and a null part throws at length().
     */
    public String joinNonEmpty(String... parts) {
        String joined = "";
        for (String part : parts) {
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    Object[] formatArgs = {joined, part};
                    joined = ((Resources) target).getString(R.string.exo_item_list, formatArgs);
                }
            }
        }
        return joined;
    }

    /**
     * Kind 1 puts the track-naming methods to use. getClass throws for null Resources here, so a
     * null never reaches getString later.
     */
    public TrackLabelFormatter(Resources resources) {
        kind = 1;
        resources.getClass();
        this.target = resources;
    }

    /**
     * Kind 7 inflates the stub at construction, and target holds the inflated view.
     * ViewStub.inflate throws if the stub has no parent, for example when it has already been
     * inflated.
     */
    public TrackLabelFormatter(ViewStub stub, int layoutResource) {
        kind = 7;
        stub.setLayoutResource(layoutResource);
        target = stub.inflate();
    }

    /**
     * Kind 5 wraps the initial flag in a new AtomicBoolean stored as target.
     */
    public TrackLabelFormatter(boolean initialValue) {
        kind = 5;
        target = new AtomicBoolean(initialValue);
    }

    /**
     * T is erased at run time, so the cast does nothing and any Throwable, checked ones included,
     * is thrown without a throws clause for its real type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
