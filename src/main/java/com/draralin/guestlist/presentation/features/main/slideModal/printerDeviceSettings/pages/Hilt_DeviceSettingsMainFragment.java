/*
 * Gives the device settings fragment its Hilt setup, so that it is injected when it is first
 * attached. Each onAttach overload calls super.onAttach, builds a context wrapper with
 * initializeContext, and then, only on the first attach, fetches the component through get() and
 * calls inject. get() creates the FragmentComponentManager lazily under a lock. The wrapper built
 * once by initializeContext is what getContext returns, and onGetLayoutInflater uses the same
 * wrapping, so views and lookups reach this fragment's component rather than the bare activity.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import printersettings.DeviceSettingsComponent;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class that sets up the Hilt component and injection for the fragment.
 */
public abstract class Hilt_DeviceSettingsMainFragment extends Fragment implements Supplier {
  /**
   * Built on first use by initializeContext and never cleared here; getContext hands this out
   * instead of the host context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper even after the base context becomes null.
   */
  public boolean contextInjected;

  /**
   * volatile so that a thread reading it outside the lock sees a fully constructed manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads and never reset, so injection happens at most once per
   * instance.
   */
  public boolean injected = false;

  public Hilt_DeviceSettingsMainFragment() {
  }

  public Hilt_DeviceSettingsMainFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the component used for injection into this fragment, creating its manager on first use.
   */
  @Override
  public final Object get() {
    // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
    // test stops two racing threads from each creating one.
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
    // Before attach the base context is null; unless the flag is set, this returns null rather
    // than wrapping null.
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
    // super.onAttach must come first so that super.getContext() is set when initializeContext
    // wraps it.
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      DeviceSettingsComponent component = ((DeviceSettingsComponent)get());
      DeviceSettingsMainFragment deviceSettingsMainFragment = (DeviceSettingsMainFragment)this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Re-wraps the inflater supplied by the base class, so that views inflated for this fragment
    // get a context tied to it.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException if a wrapper already exists for a different activity, as with a
    // retained fragment reattached to a new one; on first attach the wrapper is null, so the check
    // passes.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      DeviceSettingsComponent component = ((DeviceSettingsComponent)get());
      DeviceSettingsMainFragment deviceSettingsMainFragment = (DeviceSettingsMainFragment)this;
      component.inject();
    }
  }
}
