// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Helpers to read Bundleables back from Bundles. */
public final class BundleableUtil {
    public static <T extends Bundleable> ImmutableList<T> fromBundleList(Bundleable.Creator<T> creator, List<Bundle> bundleList) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (Bundle bundle : bundleList) {
            builder.add(creator.fromBundle(bundle));
        }
        return builder.build();
    }
}
