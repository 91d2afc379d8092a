/*
 * Adds context wrapping and one-time injection to a printer container fragment built on
 * BaseMainRightModalFragment. inject() fills in a hook declared by the base class. It casts get(),
 * which is not defined in this class, to PrinterContainerComponent, and containerInjected stops it
 * from running twice. Both onAttach overloads create the wrapper and then call inject(). The
 * Activity overload first checks that a repeat attach targets the same activity.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draralin.guestlist.presentation.features.main.slideModal.BaseMainRightModalFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.printer.coroutines.PrinterContainerComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PrinterContainerFragment extends BaseMainRightModalFragment {
  /**
   * Built lazily from the base context and kept afterwards. onAttach(Activity) reads it to learn
   * whether an earlier attach happened.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Result of isFragmentGetContextFixDisabled. It lets getContext return a wrapper even when the
   * base context is null.
   */
  public boolean hasHiltContext;

  public Hilt_PrinterContainerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void inject() {
    // containerInjected starts false and is set here before injecting. A repeat attach or a direct
    // call to inject() then does nothing.
    if (!containerInjected) {
      containerInjected = true;
      PrinterContainerComponent component = (PrinterContainerComponent) get();
      PrinterContainerFragment fragment = (PrinterContainerFragment) this;
      component.inject();
    }
  }

  /**
   * Uses super.getContext() because the getContext override below calls this method and would
   * otherwise recurse.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final @Nullable Context getContext() {
    // With no base context, a wrapper is returned only when hasHiltContext is true; otherwise the
    // result is null.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }


  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Every attach reaches inject(), but its guard limits injection to the first call.
    inject();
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

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws if a wrapper from an earlier attach resolves to a different activity than the one
    // passed in.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Declared after the methods, but it is an ordinary field initialised to false at construction,
   * before any attach can read it.
   */
  public boolean containerInjected = false;
}
