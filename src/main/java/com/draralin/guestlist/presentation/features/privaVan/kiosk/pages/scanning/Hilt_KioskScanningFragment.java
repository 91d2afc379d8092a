/*
 * Base for the kiosk scanning fragment, tying it to a Hilt fragment component. The component
 * manager is created on the first get() and reused after that. Attaching builds the context
 * wrapper, checks that a repeat attach comes from the same activity, and runs the injector's
 * inject call once. The wrapper then serves getContext(), while inflation and default ViewModel
 * creation each get their own wrapped or helper-built object.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import viewmodel.FragmentViewModelFactoryHelper;

import com.draralin.guestlist.android.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import scanning.ScanningFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_KioskScanningFragment extends Fragment implements Supplier {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Captured together with the wrapper. When true, getContext() skips the null-host shortcut and
   * returns the stored wrapper even after the host context is gone.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  /**
   * Created at the first attach or at the first context request made while attached. It is then
   * kept for the fragment's lifetime.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  @Override
  public final Object get() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Only the null path takes the lock, so later calls read the volatile field without
        // blocking.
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
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // An unattached fragment has no host context, and while the flag is still false it gets null
    // here instead of a wrapper.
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
    // The flag stops injection from repeating when AndroidX's onAttach(Context) has already run
    // the Activity overload, and on any later reattach.
    if (!injected) {
      injected = true;
      ScanningFragmentInjector injector = (ScanningFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskScanningFragment fragment = (KioskScanningFragment) this;
      injector.injectKioskScanningFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // True when no wrapper exists or when the wrapper's activity is this one, so only a reattach
    // to a different activity fails.
    boolean hasAttachedContext = contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(
        hasAttachedContext,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ScanningFragmentInjector injector = (ScanningFragmentInjector) get();
      // The cast only checks that this is the concrete fragment.
      KioskScanningFragment fragment = (KioskScanningFragment) this;
      injector.injectKioskScanningFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the default inflater on each call, tied to this fragment. It
    // is not the stored contextWrapper.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_KioskScanningFragment() {
  }

  public Hilt_KioskScanningFragment(int contentLayoutId) {
    super(R.layout.fragment_kiosk_scanning);
  }
}
