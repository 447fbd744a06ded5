/*
 * Injects once per activity, when the activity's context first becomes available. The activity's
 * injected flag turns later calls into no-ops. The first call fetches the activity's generated
 * component and casts it and the activity to their concrete types.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    public final BaseMviActivity activity;

    public ActivityInjector(final BaseMviActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final BaseMviActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            final SearchComponent component = (SearchComponent) activity.generatedComponent();
            final SearchActivity searchActivity = (SearchActivity) activity;
            // Only checks that the component is not null.
            component.getClass();
        }
    }
}
