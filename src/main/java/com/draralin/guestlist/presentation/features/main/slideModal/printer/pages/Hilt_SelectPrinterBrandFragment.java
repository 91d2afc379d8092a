/*
 * Supplies dependency injection and context wrapping for a printer-brand selection fragment. get()
 * lazily creates a single FragmentComponentManager. Each onAttach overload prepares the context
 * wrapper and then injects through SelectPrinterBrandComponent on the first attach. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory route contexts and the view model
 * factory through the wrapper and FragmentViewModelFactoryHelper. The injected flag carries state
 * between the two attach overloads.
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

import app.printer.SelectPrinterBrandComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

public abstract class Hilt_SelectPrinterBrandFragment extends Fragment implements Supplier {

  /**
   * Assigned once in ensureContextWrapper and never cleared here. onAttach(Activity) uses it to
   * detect an attach to a different activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Flag from isFragmentGetContextFixDisabled. When true, getContext returns a wrapper even with
   * no base context.
   */
  public boolean hasHiltContext;

  /**
   * Volatile so the unlocked first check in get() cannot see a partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs and not reset in this class, so a second attach skips injection.
   */
  public boolean injected = false;

  public Hilt_SelectPrinterBrandFragment() {
    super();
  }

  public Hilt_SelectPrinterBrandFragment(int contentLayoutId) {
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
    // Only the manager is cached; the component comes from generatedComponent on every call.
    return componentManager.generatedComponent();
  }

  /**
   * Must read super.getContext(), because this class's getContext calls back into this method.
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
    // For example, before attach with the flag false this returns null. Once a base context
    // exists, it returns the wrapper.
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
    // A wrapper left from an earlier attach must resolve to the activity now passed in, or
    // checkState throws.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    // The flag is raised before injecting, so the Context overload does not inject again for the
    // same attach.
    if (!injected) {
      injected = true;
      SelectPrinterBrandComponent component = (SelectPrinterBrandComponent) get();
      SelectPrinterBrandFragment fragment = (SelectPrinterBrandFragment) this;
      component.inject();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Mirrors the Activity overload but skips the same-activity check.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SelectPrinterBrandComponent component = (SelectPrinterBrandComponent) get();
      SelectPrinterBrandFragment fragment = (SelectPrinterBrandFragment) this;
      component.inject();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The superclass inflater is rebuilt on a wrapped context, so inflated views receive a context
    // tied to this fragment.
    return LayoutInflater.from(
        (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this fragment and the superclass default factory to the helper, which builds the
    // returned factory.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
