/*
 * Backs an abstract fragment with a lazily created component, a context wrapper and setup that
 * runs once when it attaches. The first get() creates a FragmentComponentManager under a lock and
 * returns its component. Each onAttach overload builds the wrapper and then, if injected is still
 * false, casts the component to PrivaVanFragmentInjector and calls inject(). The wrapper also
 * backs getContext() and the layout inflater, while ViewModel creation goes through
 * FragmentViewModelFactoryHelper.
 */
package com.draralin.guestlist.presentation.features.privaVan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import privavan.PrivaVanFragmentInjector;

import viewmodel.FragmentViewModelFactoryHelper;

/**
 * Hilt base for PrivaVanFragment. It owns the component, the context wrapper and one-time
 * injection, and every override is final.
 */
public abstract class Hilt_PrivaVanFragment extends Fragment implements Supplier {
  /**
   * Volatile so that the fast-path read in get() needs no lock once the manager exists.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Serialises only the first creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  // Wraps the fragment's context; created lazily on first access or on attach.
  public FragmentContextWrapper contextWrapper;

  /**
   * Flipped before inject() runs, so a second attach or the other overload skips setup.
   */
  public boolean injected;

  // When set, getContext() returns the wrapper even while the fragment has no context.
  public boolean disableGetContextFix;

  public Hilt_PrivaVanFragment() {}

  public Hilt_PrivaVanFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object get() {
    // Double-checked: a thread that waited on the lock rechecks and reuses the manager another
    // thread just stored.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses Fragment's own context so the wrapper does not wrap itself. Callers reach this only
      // with a context present: onAttach runs it after super.onAttach, and getContext() runs it
      // only when super.getContext() is non-null, since the flag below is still false.
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the wrapper exists the flag reads false, so a fragment without a context returns
    // null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    final FragmentContextWrapper wrapper = contextWrapper;
    // A repeat attach to the same activity passes. Attaching to another activity fails the check
    // and throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    // Fragment's onAttach(Context) also invokes this overload when an activity hosts the fragment,
    // so this guard stops setup from running twice.
    if (!injected) {
      injected = true;
      PrivaVanFragmentInjector injector = (PrivaVanFragmentInjector) get();
      // The cast checks that this base class belongs to PrivaVanFragment.
      PrivaVanFragment fragment = (PrivaVanFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      PrivaVanFragmentInjector injector = (PrivaVanFragmentInjector) get();
      // The cast checks that this base class belongs to PrivaVanFragment.
      PrivaVanFragment fragment = (PrivaVanFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflater contexts are wrapped with this fragment, so inflated views see the fragment's
    // context rather than the bare host.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The helper receives the fragment and the superclass default factory. Its result serves any
    // ViewModel request made without a factory.
    return FragmentViewModelFactoryHelper.createFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
