/*
 * Base for SortByDialogFragment, a DialogFragment, that hooks Hilt injection into its lifecycle.
 * Both onAttach overloads build a context wrapper tied to the fragment and then call inject().
 * inject() casts the component from get() to the injector and runs it once. The component manager
 * behind get() is built lazily with double-checked locking. getContext() and the layout inflater
 * hand out wrappers that carry the component, and ViewModels come from a factory based on the
 * default one.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.pages;

import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import pagesinjector.SortByDialogFragment_GeneratedInjector;

public abstract class Hilt_SortByDialogFragment extends DialogFragment implements app.supplier.Supplier {
  /**
   * Volatile so that get() can read it without locking and still see a fully constructed manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Built once on first attach or getContext() and kept for the life of the instance.
   */
  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Only used when the host context is null: if true, the stored wrapper is still returned.
   */
  public boolean disableGetContextFix;

  public Hilt_SortByDialogFragment() {
  }

  public Hilt_SortByDialogFragment(
      @androidx.annotation.LayoutRes
      int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object get() {
    // The second null check inside the lock prevents two managers when two threads race on the
    // first call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Creates the Hilt context wrapper once and records whether the getContext() fix is disabled.
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The helper builds the default ViewModel factory from this fragment and the superclass
    // factory.
    return viewmodel.FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final android.content.Context getContext() {
    // Returns null while there is no host context, unless the flag was found disabled when the
    // wrapper was built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void inject() {
    // Returns early after the first run, so injection happens once even though both attach paths
    // call it.
    if (injected) {
      return;
    }
    // Set before the injector call, so any nested call to inject() returns at once.
    injected = true;
    SortByDialogFragment_GeneratedInjector injector = (SortByDialogFragment_GeneratedInjector) get();
    // Fails fast if this base class is extended by another fragment type.
    SortByDialogFragment fragment = (SortByDialogFragment) this;
    injector.injectSortByDialogFragment();
  }

  /**
   * Never reset, so a later attach does not repeat injection.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Inflated views get a context wrapper that carries the Hilt component.
  @Override
  public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context in a new wrapper rather than using componentContext.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext() so the check sees only a wrapper from a previous
    // attach.
    dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper currentContext = componentContext;
    // Throws when the kept wrapper's activity is not the activity now attaching. A null wrapper on
    // first attach passes.
    dagger.hilt.internal.Preconditions.checkState(currentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
