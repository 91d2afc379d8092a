/*
 * Base for the badge-printing-error kiosk fragment, connecting it to a Hilt fragment component.
 * get() creates the component manager lazily and in a thread-safe way. Attach builds the context
 * wrapper and runs the injector's inject method at most once. getContext() hands out the stored
 * wrapper, onGetLayoutInflater() wraps each inflater for this fragment, and default ViewModel
 * creation goes through a factory from the helper.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.printingError;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import printingerror.PrintingErrorFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_KioskBadgePrintingErrorFragment extends Fragment implements Supplier {
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the first creation of componentManager. get() takes this lock only while that
   * field still reads null.
   */
  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Set true before get() is called, so injection is never retried on this instance, even if get()
   * or the inject call throws.
   */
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
    // The wrapper is made only once and never cleared, so later attaches keep the first host's
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the platform default factory and this fragment to the helper. ViewModels requested
    // without an explicit factory are then created by whatever the helper returns.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // The cast fails if the component does not implement PrintingErrorFragmentInjector.
      PrintingErrorFragmentInjector injector = (PrintingErrorFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskBadgePrintingErrorFragment fragment = (KioskBadgePrintingErrorFragment) this;
      injector.injectKioskBadgePrintingErrorFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean hasAttachedContext = contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity;
    // Fails with the message below when the stored wrapper resolves to a different activity. A
    // fragment reused under a new host stops here instead of keeping the old wrapper.
    dagger.hilt.internal.Preconditions.checkState(
        hasAttachedContext,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      PrintingErrorFragmentInjector injector = (PrintingErrorFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskBadgePrintingErrorFragment fragment = (KioskBadgePrintingErrorFragment) this;
      injector.injectKioskBadgePrintingErrorFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_KioskBadgePrintingErrorFragment() {
  }

  public Hilt_KioskBadgePrintingErrorFragment(int contentLayoutId) {
    // Passes the layout id on to Fragment(int), so that layout becomes the default view.
    super(contentLayoutId);
  }
}
