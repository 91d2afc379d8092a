/*
 * Base that the post-check-in kiosk fragment extends to join a Hilt fragment component. get()
 * lazily builds one FragmentComponentManager. Each onAttach overload casts that manager's
 * component to the injector and runs its inject call at most once per instance. The first attach
 * also fixes the context wrapper that getContext() returns afterwards.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.kiosk.postcheckin.PostCheckInFragmentInjector;
import app.supplier.Supplier;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_KioskPostCheckInFragment extends Fragment implements Supplier {
  /**
   * Null until the first get(). It is volatile so that a manager set inside the lock is seen fully
   * by readers outside it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  @Override
  public final Object get() {
    if (componentManager == null) {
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
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, from the host context, when the wrapper is first built. Later calls never
      // refresh it.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // The flag stays false until a wrapper exists, so a fragment with no host context reports null
    // here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    // AndroidX's onAttach(Context) forwards to onAttach(Activity) when the host has an activity,
    // so that overload may already have injected. This check stops a second run.
    if (!injected) {
      injected = true;
      PostCheckInFragmentInjector injector = (PostCheckInFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskPostCheckInFragment fragment = (KioskPostCheckInFragment) this;
      injector.injectKioskPostCheckInFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet. After that, the wrapper is never
    // rebuilt, so it must belong to this same activity.
    boolean hasAttachedContext = contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(
        hasAttachedContext,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      PostCheckInFragmentInjector injector = (PostCheckInFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskPostCheckInFragment fragment = (KioskPostCheckInFragment) this;
      injector.injectKioskPostCheckInFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the default inflater's context on every call, so layouts inflated for this fragment
    // get a context wrapped for it.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_KioskPostCheckInFragment() {
  }

  public Hilt_KioskPostCheckInFragment(int contentLayoutId) {
    // The id goes to Fragment(int), which inflates that layout as the default view.
    super(contentLayoutId);
  }
}
