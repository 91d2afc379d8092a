/*
 * Base for the attendee-search kiosk fragment, wiring it into a Hilt fragment component. get()
 * supplies the component through a FragmentComponentManager that is created on first use. The
 * attach callbacks use that component to run the search injector's inject call at most once. State
 * set at first attach, namely the context wrapper and the get-context flag, stays for the
 * instance's life and decides what getContext() returns.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.kiosk.search.SearchAttendeeFragmentInjector;
import app.supplier.Supplier;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_KioskSearchAttendeeFragment extends Fragment implements Supplier {
  /**
   * Only get() assigns this field, and nothing here ever sets it back to null.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Shared by both onAttach overloads, so whichever runs first does the injection.
   */
  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  @Override
  public final Object get() {
    // Fast path: once the manager exists, callers skip the lock entirely.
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
      // The cast relies on createContextWrapper returning a FragmentContextWrapper when given a
      // Context and this fragment.
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Once attached, this returns the stored wrapper rather than the raw host context.
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Default ViewModel creation for this fragment uses the helper's factory, which is built
    // around the platform default.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // Casting the shared component is how this fragment reaches its injector, so the component
      // must implement SearchAttendeeFragmentInjector.
      SearchAttendeeFragmentInjector injector = (SearchAttendeeFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskSearchAttendeeFragment fragment = (KioskSearchAttendeeFragment) this;
      injector.injectKioskSearchAttendeeFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean hasAttachedContext = contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity;
    // Rejects an attach whose activity differs from the one the stored wrapper was built on.
    dagger.hilt.internal.Preconditions.checkState(
        hasAttachedContext,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      SearchAttendeeFragmentInjector injector = (SearchAttendeeFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskSearchAttendeeFragment fragment = (KioskSearchAttendeeFragment) this;
      injector.injectKioskSearchAttendeeFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation gets its own wrapper per call, derived from the default inflater and this
    // fragment.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_KioskSearchAttendeeFragment() {
  }

  public Hilt_KioskSearchAttendeeFragment(int contentLayoutId) {
    // Forwards the layout id to Fragment(int) for default view inflation.
    super(contentLayoutId);
  }
}
