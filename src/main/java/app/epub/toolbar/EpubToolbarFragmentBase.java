/*
 * Base for the e-book toolbar fragment that wires it into Hilt injection. It lazily builds a
 * component manager and wraps the host context so injected types resolve through this fragment's
 * component. It also marks the fragment injected on its first attach. getContext and the layout
 * inflater both hand out the wrapped context, and the view-model factory is routed through Hilt's
 * fragment factory.
 */
package app.epub.toolbar;

import app.fragment.base.InsetsFragment;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class EpubToolbarFragmentBase extends InsetsFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once under componentLock by generatedComponent; it is volatile so the unlocked first
   * check sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is built; when set, getContext goes on to return
   * the wrapper even after the host context is gone.
   */
  public boolean contextFixDisabled;

  public final Object componentLock = new Object();

  /**
   * Guards the first-attach step so that the two onAttach overloads together run it at most once
   * per instance.
   */
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // With no host context and the fix enabled, this returns null, as a detached fragment does.
    if (super.getContext() == null && !this.contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails if the fragment is reattached to a different activity than the one its existing
    // wrapper was built for.
    AppUtil.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((EpubToolbarComponent) generatedComponent()).getClass();
      EpubToolbarFragment epubToolbarFragment = (EpubToolbarFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((EpubToolbarComponent) generatedComponent()).getClass();
      EpubToolbarFragment epubToolbarFragment = (EpubToolbarFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped for this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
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
