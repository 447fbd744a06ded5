/*
 * Restores a heart rating from a Bundle and also serves as a Firebase component factory, a tab
 * strategy and an analytics listener event. fromBundle accepts only rating type 0. create hands
 * back the UI executor instance. appendAndBuild adds a number and a suffix to a caller's builder.
 */
package app.notes.model;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Rating;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.annotations.concurrent.Background;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Provider;
import com.google.firebase.concurrent.UiExecutor;

import java.util.concurrent.ScheduledExecutorService;

public final class PlayerBundleCreator implements Bundleable.Creator, TabLayoutMediator.TabConfigurationStrategy,
        ListenerSet.Event, ComponentFactory {
    /**
     * Writes into the caller's builder, so the additions stay in it afterwards: a builder holding
     * "t=" with (42, "ms") returns "t=42ms".
     */
    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Throws IllegalArgumentException unless the stored rating type is 0, which is also the
        // case when the key is missing.
        Assertions.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 0);
        boolean rated = bundle.getBoolean(HeartRating.FIELD_RATED, false);
        // An unrated Bundle gives an unrated HeartRating; a rated one reads the heart flag, which
        // defaults to false.
        if (rated) {
            return new HeartRating(bundle.getBoolean(HeartRating.FIELD_IS_HEART, false));
        }
        return new HeartRating();
    }

    @Override
    public final Object create(ComponentContainer container) {
        Provider<ScheduledExecutorService> backgroundExecutor = container.getProvider(Qualified.qualified(Background.class, ScheduledExecutorService.class));
        return UiExecutor.INSTANCE;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {}
}
