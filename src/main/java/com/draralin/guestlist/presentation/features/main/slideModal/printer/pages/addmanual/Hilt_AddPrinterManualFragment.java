/*
 * Supplies injection and context wrapping for a manual printer-entry fragment built on
 * RightModalChildFragment. get() lazily creates one FragmentComponentManager under componentLock.
 * Both onAttach overloads build the context wrapper, then inject through AddPrinterManualComponent
 * the first time. The injected flag, declared at the end of the class, stops a repeat. getContext
 * and onGetLayoutInflater return wrapped contexts. getDefaultViewModelProviderFactory delegates to
 * FragmentViewModelFactoryHelper.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.addmanual;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import com.draralin.guestlist.presentation.features.main.slideModal.RightModalChildFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import addprinter.AddPrinterManualComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

public abstract class Hilt_AddPrinterManualFragment extends RightModalChildFragment implements Supplier {
  /**
   * Created once by ensureContextWrapper and not cleared here. onAttach(Activity) relies on it to
   * spot a different activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Value of isFragmentGetContextFixDisabled. When true, getContext hands out a wrapper even
   * without a base context.
   */
  public boolean hasHiltContext;

  /**
   * Volatile, so a thread passing the unlocked null check in get() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public Hilt_AddPrinterManualFragment(int contentLayoutId) {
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
    // Only the manager is stored; each call returns its current generatedComponent.
    return componentManager.generatedComponent();
  }

  /**
   * Reads super.getContext(), since the getContext override below calls this method and would
   * recurse.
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
    // Example: before attach with the flag false, null is returned. After attach, the wrapper is
    // returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this fragment and the superclass default factory to the helper, which builds the
    // returned factory.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // injected is set before injecting, so the Activity overload skips injection if it also runs.
    if (!injected) {
      injected = true;
      AddPrinterManualComponent component = (AddPrinterManualComponent) get();
      AddPrinterManualFragment fragment = (AddPrinterManualFragment) this;
      component.inject();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped, so inflated views receive the fragment's wrapped context.
    return LayoutInflater.from(
        (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // An existing wrapper must resolve to the activity passed here, or checkState throws.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Same one-time guard as the Context overload, so only the first of the two injects.
    if (!injected) {
      injected = true;
      AddPrinterManualComponent component = (AddPrinterManualComponent) get();
      AddPrinterManualFragment fragment = (AddPrinterManualFragment) this;
      component.inject();
    }
  }

  /**
   * Plain field initialised to false at construction, so it is false before either onAttach reads
   * it.
   */
  public boolean injected = false;
}
