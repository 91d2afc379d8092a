/*
 * Backs an abstract fragment with a lazily built component, a wrapped context and a one-time
 * attach step. get() creates a FragmentComponentManager when first needed and returns its
 * component. Each onAttach overload builds the wrapper, then casts the component to Callback and
 * calls onEvent() once, guarded by injected. getContext() and onGetLayoutInflater() hand out the
 * wrapper, and the default ViewModel factory is built by FragmentViewModelFactoryHelper.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.finalMessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.callback.Callback;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

public abstract class Hilt_KioskFinalMessageFragment extends Fragment implements Supplier {
  /**
   * Volatile so that the unlocked check in get() never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the first creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  // Wraps the fragment's context; created lazily on first access or on attach.
  public FragmentContextWrapper contextWrapper;

  /**
   * Set before onEvent() runs, so later attaches and the other overload skip the step.
   */
  public boolean injected;

  // When set, getContext() returns the wrapper even while the fragment has no context.
  public boolean disableGetContextFix;

  public Hilt_KioskFinalMessageFragment() {}

  public Hilt_KioskFinalMessageFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object get() {
    // Double-checked locking: the second check inside the lock stops a waiting thread from
    // building another manager.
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
      // Wraps Fragment's context, not this override's, so the wrapper does not wrap itself. It
      // runs only with a context present: from onAttach after super.onAttach, or from getContext()
      // when super.getContext() is non-null, since the flag below is still false.
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // The flag is false until the wrapper is built, so a fragment without a context returns null.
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
    // The same activity attaching again passes. A different activity makes checkState throw
    // IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    // When an activity hosts the fragment, androidx's onAttach(Context) also calls this overload,
    // so the flag keeps the attach step to one run.
    if (!injected) {
      injected = true;
      // Here the component is cast to Callback, and onEvent() serves as the one-time attach step.
      Callback injector = (Callback) get();
      // The cast checks that this base class belongs to KioskFinalMessageFragment.
      KioskFinalMessageFragment fragment = (KioskFinalMessageFragment) this;
      injector.onEvent();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      Callback injector = (Callback) get();
      // The cast checks that this base class belongs to KioskFinalMessageFragment.
      KioskFinalMessageFragment fragment = (KioskFinalMessageFragment) this;
      injector.onEvent();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflater contexts are wrapped with this fragment, so inflated views get a fragment-bound
    // context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to the helper, whose result serves ViewModel requests
    // made without an explicit factory.
    return FragmentViewModelFactoryHelper.createFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
