package app.listeners;

import app.fragment.base.EdgeToEdgeFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Both attach hooks cast this to EpubVideoPlayerFragment, so any other subclass throws
 * ClassCastException on its first attach.
 */
public abstract class HiltBaseFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    /**
     * The context wrapper handed out as this fragment's context.
     * It is created lazily from the base context.
     */
    public ContextWrapper fragmentContextWrapper;

    /**
     * Computed from the base context when the wrapper is created; when set, the wrapper is
     * returned even after the base context is gone.
     */
    public boolean contextReady;

    /** Lazily created component manager. */
    public volatile FragmentComponentManager componentManager;

    /** Lock used to lazily create the {@link #componentManager}. */
    public final Object componentLock = new Object();

    /** Bool used to track if the Fragment has been injected. */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextReady is false. Once
        // contextReady is true, the wrapper is returned even after the base context is gone.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return fragmentContextWrapper;
    }

    public final void ensureComponentManager() {
        // The wrapper is built once, and later calls keep the first base context even if it
        // changes.
        if (fragmentContextWrapper == null) {
            Context ctx = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(ctx, this);
            // contextReady is computed only here, from the base context at the time the wrapper is
            // created.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Attaches to the given activity; the wrapped context must belong to the same activity.
     *
     * @param activity the activity being attached to
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = fragmentContextWrapper;
        // The first attach always passes because there is no wrapper yet. A later attach to a
        // different activity fails this check with the message below.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureComponentManager();

        // The flag makes onAttach and onAttach resolve the component only once, whichever of them runs first.
        if (!injected) {
            injected = true;
            // Resolve the component; nothing is injected into this fragment.
            VideoPlayerFragmentInjector injector = (VideoPlayerFragmentInjector) generatedComponent();
            EpubVideoPlayerFragment fragment = (EpubVideoPlayerFragment) this;
        }
    }

    /**
     * Called when the Fragment is attached to a Context.
     *
     * @param context context to init injection with
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();

        if (!injected) {
            injected = true;
            // Resolve the component; nothing is injected into this fragment.
            VideoPlayerFragmentInjector injector = (VideoPlayerFragmentInjector) generatedComponent();
            EpubVideoPlayerFragment fragment = (EpubVideoPlayerFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned, so views inflated through it get a context that wraps this
        // fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @Override
    public final Object generatedComponent() {
        // The double-checked lock creates at most one manager, and volatile ensures other threads
        // see it fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
