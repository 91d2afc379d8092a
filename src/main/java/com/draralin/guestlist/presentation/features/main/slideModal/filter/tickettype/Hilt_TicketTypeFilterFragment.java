/*
 * Supplies dependency injection and context wrapping for a ticket-type filter fragment. get()
 * lazily builds a single FragmentComponentManager. Both onAttach overloads build the context
 * wrapper first, then cast get() to TicketTypeFilterComponent and inject on the first attach.
 * getContext and onGetLayoutInflater hand out contexts wrapped by createContextWrapper.
 * getDefaultViewModelProviderFactory delegates to FragmentViewModelFactoryHelper. The injected
 * flag is shared state that stops a later attach from injecting a second time.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype;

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

import app.ticketfilter.TicketTypeFilterComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

public abstract class Hilt_TicketTypeFilterFragment extends Fragment implements Supplier {

  /**
   * Set once by ensureContextWrapper and never cleared in this class. Because it persists,
   * onAttach(Activity) can compare the activity from an earlier attach with the new one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled. getContext reads it to decide whether to
   * return the wrapper even when the base context is null.
   */
  public boolean hasHiltContext;

  /**
   * Volatile, so the unlocked null check in get() sees a manager that was fully published by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads. It starts false and nothing here resets it, so only the
   * first attach injects.
   */
  public boolean injected = false;

  public Hilt_TicketTypeFilterFragment() {
    super();
  }

  public Hilt_TicketTypeFilterFragment(int contentLayoutId) {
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
    // Only the manager is cached here. Each call asks it for the component again.
    return componentManager.generatedComponent();
  }

  /**
   * Reads super.getContext() because the overriding getContext calls this method, and going
   * through the override would recurse.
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
    // Returns null only when there is no base context and the flag is false. Before attach with
    // the flag true, a wrapper is built from the null base context and returned.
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
    // If a wrapper exists from an earlier attach, it must resolve to the same activity. Otherwise
    // checkState throws with the message below.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    // The flag is set before injecting, so the other onAttach overload cannot inject again if it
    // also runs during this attach.
    if (!injected) {
      injected = true;
      TicketTypeFilterComponent component = (TicketTypeFilterComponent) get();
      TicketTypeFilterFragment fragment = (TicketTypeFilterFragment) this;
      component.inject();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Same wrapper setup and one-time injection as the Activity overload, without the
    // same-activity check.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      TicketTypeFilterComponent component = (TicketTypeFilterComponent) get();
      TicketTypeFilterFragment fragment = (TicketTypeFilterFragment) this;
      component.inject();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The base inflater's context is wrapped, so views inflated through it receive a context built
    // from this fragment.
    return LayoutInflater.from(
        (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this fragment and the superclass default factory to the helper, which builds the
    // returned factory.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
