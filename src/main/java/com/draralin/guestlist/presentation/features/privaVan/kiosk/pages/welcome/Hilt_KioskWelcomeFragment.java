/*
 * Base for the kiosk welcome fragment, hooking it into a Hilt fragment component. A lazily built
 * FragmentComponentManager backs get(). Each onAttach overload creates the context wrapper if
 * needed and, guarded by the injected flag, calls the welcome injector once. getContext() then
 * returns that wrapper, and inflation and default ViewModel creation are wrapped as well.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.kiosk2.WelcomeFragmentInjector;
import app.supplier.Supplier;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_KioskWelcomeFragment extends Fragment implements Supplier {
  /**
   * Built lazily by get() using double-checked locking with componentManagerLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays false until the wrapper is created, so getContext() returns null for an unattached
   * fragment.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  /**
   * Set once and reused, and findActivity on it provides the activity compared in
   * onAttach(Activity).
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  @Override
  public final Object get() {
    if (componentManager == null) {
      // Rechecked inside the lock so that two threads that both saw null create only one manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() because this class's own getContext() would call back into this
      // method.
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Either the fragment is attached or the flag allows returning the existing wrapper; both
    // cases continue to the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in, so the helper can build on the default behaviour.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    // Checked after super.onAttach, which may already have run the Activity overload and injected.
    if (!injected) {
      injected = true;
      WelcomeFragmentInjector injector = (WelcomeFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskWelcomeFragment fragment = (KioskWelcomeFragment) this;
      injector.injectKioskWelcomeFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only a mismatch between an existing wrapper's activity and this activity trips the check
    // that follows.
    boolean hasAttachedContext = contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(
        hasAttachedContext,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      WelcomeFragmentInjector injector = (WelcomeFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskWelcomeFragment fragment = (KioskWelcomeFragment) this;
      injector.injectKioskWelcomeFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // LayoutInflater.from takes its inflater from the wrapper context built for this fragment.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_KioskWelcomeFragment() {
  }

  public Hilt_KioskWelcomeFragment(int contentLayoutId) {
    // The layout id goes to Fragment(int), which inflates it by default.
    super(contentLayoutId);
  }
}
