/*
 * Base for the viewer's book info dialog that hooks it into Hilt injection, on top of a dialog
 * base typed by its state and view model. The component manager is built lazily under a lock, the
 * host context is wrapped for this fragment, and the first attach marks it injected. getContext
 * and the layout inflater use that wrapper, and the default view-model factory goes through Hilt's
 * fragment factory.
 */
package app.viewer4;

import app.dispatch.AppUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.webdialog.DialogFragmentBase;
import app.webdialog.ViewModelBase;

import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class BookInfoFragmentBase<State, ViewModel extends ViewModelBase<State>> extends DialogFragmentBase<State, ViewModel> implements GeneratedComponentManager<Object> {
  /**
   * It is volatile for the double-checked creation in generatedComponent, where it is only set
   * while still null.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // With no host context and the context fix enabled, this returns null; otherwise the wrapper
    // is built on demand and returned.
    if (super.getContext() == null && !this.contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Built once; later calls keep the first wrapper and the flag that was read at that time.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Because the wrapper is never rebuilt, a fragment reattached to another activity would keep a
    // wrapper for the old one, so a mismatch is rejected here.
    AppUtil.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContextWrapper();
    // Runs only on the first attach, whichever overload fires.
    if (!this.injected) {
      this.injected = true;
      ((BookInfoComponent) generatedComponent()).getClass();
      ViewerBookInfoDialog viewerBookInfoDialog = (ViewerBookInfoDialog) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((BookInfoComponent) generatedComponent()).getClass();
      ViewerBookInfoDialog viewerBookInfoDialog = (ViewerBookInfoDialog) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that inflated views see a context wrapped for this fragment.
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

  public boolean contextFixDisabled;

  public ContextWrapper contextWrapper;
}
