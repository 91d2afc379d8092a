/*
 * Wires the barcode scanning fragment into Hilt by building its component, wrapping its context
 * and injecting it once. get() creates the FragmentComponentManager on demand, using
 * double-checked locking on componentManagerLock. initializeContext builds the wrapper that
 * getContext returns, and onGetLayoutInflater wraps inflation in the same way. Both onAttach
 * overloads call the base first, then build the wrapper, then call inject on the
 * BarcodeScanningComponent if the injected flag is still false.
 */
package com.draralin.guestlist.presentation.features.scanner.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import barcodescanner.BarcodeScanningComponent;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class that sets up the Hilt component and injection for the fragment.
 */
public abstract class Hilt_BarcodeScanningFragment extends Fragment implements Supplier {
  /**
   * Holds the wrapped host context; it is only assigned when it is null, so the first attached
   * context is the one kept.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read by getContext to decide whether a null base context should yield null.
   */
  public boolean contextInjected;

  public volatile FragmentComponentManager fragmentComponentManager;

  /**
   * Lock object used only while the component manager is first created.
   */
  public final Object componentManagerLock = new Object();

  /**
   * A single flag for both attach paths, so the component's inject runs on the first attach only.
   */
  public boolean injected = false;

  public Hilt_BarcodeScanningFragment() {
  }

  public Hilt_BarcodeScanningFragment(int contentLayoutId) {
    // Fragment keeps this layout id and inflates it as the default view in onCreateView.
    super(contentLayoutId);
  }

  /**
   * Returns the component used for injection into this fragment, creating its manager on first use.
   */
  @Override
  public final Object get() {
    // The volatile read without the lock is the fast path once the manager exists; the locked
    // re-check handles two threads that both start while it is null.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager.generatedComponent();
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context and the flag false, this returns null instead of building a wrapper
    // around null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // Calling super first makes the host context available to initializeContext.
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      BarcodeScanningComponent component = ((BarcodeScanningComponent)get());
      BarcodeScanningFragment barcodeScanningFragment = (BarcodeScanningFragment)this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Base inflater wrapped for this fragment, so that inflated views resolve their context
    // through it.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Rejects an attach to a different activity than the one the existing wrapper was made for;
    // before the first wrapper exists, any activity passes.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      BarcodeScanningComponent component = ((BarcodeScanningComponent)get());
      BarcodeScanningFragment barcodeScanningFragment = (BarcodeScanningFragment)this;
      component.inject();
    }
  }
}
