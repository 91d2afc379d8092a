/*
 * Provides injection and context wrapping for a printer setup fragment. get() creates a single
 * FragmentComponentManager under a lock and returns its component. Both onAttach overloads build
 * the context wrapper, then cast get() to SetupPrinterComponent and inject on the first attach
 * only. getContext and onGetLayoutInflater expose the wrapped context.
 * getDefaultViewModelProviderFactory builds its factory with FragmentViewModelFactoryHelper. The
 * injected flag is the state the two attach paths share.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.printer.SetupPrinterComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

public abstract class Hilt_SetupPrinterFragment extends Fragment implements Supplier {

  /**
   * Built the first time ensureContextWrapper runs and kept afterwards. Its presence tells
   * onAttach(Activity) that an earlier attach already happened.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Stores isFragmentGetContextFixDisabled. getContext uses it to allow a wrapper when the base
   * context is null.
   */
  public boolean hasHiltContext;

  /**
   * Volatile so that the double-checked creation in get() publishes the manager correctly to other
   * threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards the one-time inject; nothing in this class sets it back to false.
   */
  public boolean injected = false;

  public Hilt_SetupPrinterFragment() {
    super();
  }

  public Hilt_SetupPrinterFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object get() {
    // The component manager is created lazily and only once, even across threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // The manager is reused, and the component is fetched from it on every call.
    return componentManager.generatedComponent();
  }

  /**
   * Wraps super.getContext(); calling the overridden getContext from here would loop back into
   * this method.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final @Nullable Context getContext() {
    // Null results only when both the base context is missing and the flag is false.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails with the message below if an existing wrapper resolves to a different activity than
    // this attach.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    // Raising the flag first keeps the Context overload from injecting twice when both overloads
    // run.
    if (!injected) {
      injected = true;
      SetupPrinterComponent component = (SetupPrinterComponent) get();
      SetupPrinterFragment fragment = (SetupPrinterFragment) this;
      component.inject();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Same steps as the Activity overload, without the activity check.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SetupPrinterComponent component = (SetupPrinterComponent) get();
      SetupPrinterFragment fragment = (SetupPrinterFragment) this;
      component.inject();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so views inflated for this fragment receive the wrapped
    // context.
    return LayoutInflater.from(
        (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The helper receives this fragment and the superclass default factory and returns the factory
    // used for view models.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
