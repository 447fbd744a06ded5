/*
 * Gives a fragment its Hilt wiring. It lazily builds one shared component and wraps the fragment's
 * context and layout inflater with this fragment. It also routes default ViewModel creation
 * through Hilt's factory, which wraps the superclass factory. Either onAttach overload builds the
 * context wrapper and, once per instance, fetches the generated component. Later getContext calls
 * return that same wrapper.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.base.EdgeToEdgeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.dispatch.AppUtil;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class HiltBaseFragment extends EdgeToEdgeFragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily in generatedComponent. It is volatile so the double-checked lock there sees a
     * fully published instance from any thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes sure the entry-point step in onAttach runs once, so a second attach through either
     * overload skips it.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper contextWrapper;
    public boolean hasContextFallback;

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so null is returned. Once hasContextFallback is
        // true, the wrapper built earlier is still returned after the base context is gone.
        if (super.getContext() == null && !hasContextFallback) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // The wrapper is built once only, so later calls keep the first context even if the
        // fragment is attached again.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The wrapper is kept across attaches, so reattaching to a different activity would leave
        // it tied to the old one. This check fails in that case instead.
        AppUtil.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the component and the fragment are only cast.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) this.generatedComponent();
            EpubAudioPlayerFragment fragment = (EpubAudioPlayerFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) this.generatedComponent();
            EpubAudioPlayerFragment fragment = (EpubAudioPlayerFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by this fragment get the wrapped context rather
        // than the plain one.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both passed the outer check from each creating a manager.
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
