/*
 * Adds the Hilt hooks for FilterContainerFragment on top of BaseMainRightModalFragment, with a
 * second context wrapper and an injection flag of its own. Each onAttach overload runs the
 * superclass attach first, then builds this class's wrapper from the superclass context and calls
 * inject(). The injected3 guard means the injector runs once however many paths reach inject().
 * getContext() and inflated views receive this second wrapper, layered over whatever the
 * superclass chain returns.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.filter;

import android.view.LayoutInflater;

import com.draralin.guestlist.presentation.features.main.slideModal.BaseMainRightModalFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import filterinjector.FilterContainerFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Inherits get() and so the parent's component manager; only the context wrapper and the injection
 * flag here are its own.
 */
public abstract class Hilt_FilterContainerFragment extends BaseMainRightModalFragment {
  /**
   * Kept apart from the superclass's componentContext and built from super.getContext(), so it
   * wraps the context the superclass hands out.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext2;

  /**
   * Plays the same role as disableGetContextFix, but for componentContext2 only.
   */
  public boolean disableGetContextFix2;

  public Hilt_FilterContainerFragment(@androidx.annotation.LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  // Creates this fragment's own Hilt context wrapper on top of the parent's context.
  private void initializeComponentContext2() {
    if (componentContext2 == null) {
      componentContext2 =
          (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once, when componentContext2 is first built.
      disableGetContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final android.content.Context getContext() {
    // Uses this class's flag: while detached it returns null unless that flag was found disabled.
    if (super.getContext() == null && !disableGetContextFix2) {
      return null;
    }
    initializeComponentContext2();
    return componentContext2;
  }

  @Override
  public final void inject() {
    // injected3 is separate from any superclass flag, so this injector runs once per instance even
    // if the superclass already marked itself injected.
    if (injected3) {
      return;
    }
    injected3 = true;
    // A ClassCastException is thrown here if the component from get() does not implement this
    // injector.
    FilterContainerFragment_GeneratedInjector injector = (FilterContainerFragment_GeneratedInjector) get();
    // Fails fast if this base class is extended by another fragment type.
    FilterContainerFragment fragment = (FilterContainerFragment) this;
    injector.injectFilterContainerFragment();
  }

  /**
   * Never reset, so re-attaching does not inject again.
   */
  public boolean injected3 = false;

  @Override
  public final void onAttach(android.content.Context context) {
    // The superclass attach runs first and may already reach this inject(). In that case the guard
    // turns the call below into a no-op.
    super.onAttach(context);
    initializeComponentContext2();
    inject();
  }

  // Inflated views get a context wrapper that carries the Hilt component.
  @Override
  public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    // super.onGetLayoutInflater may already return a wrapped inflater, and this wraps its context
    // once more for this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext2() so the check sees only a wrapper from an earlier
    // attach.
    ViewComponentManager.FragmentContextWrapper currentContext = componentContext2;
    // Applies the superclass's same-activity check to this class's own wrapper, and throws if that
    // wrapper points at a different activity.
    Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(componentContext2) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeComponentContext2();
    inject();
  }
}
