/*
 * Supplies an abstract fragment base with a lazily created component, a wrapped context and a
 * setup step run once on attach. get() lazily creates a FragmentComponentManager and returns its
 * component. Both onAttach overloads make the context wrapper first, then cast the component to
 * KioskAttendeeInfoFragmentInjector and call inject() unless the injected flag is set.
 * getContext() and onGetLayoutInflater() expose the wrapper, and FragmentViewModelFactoryHelper
 * builds the default ViewModel factory.
 */
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.attendeeInfo;

import app.attendeeinfo.KioskAttendeeInfoFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

public abstract class Hilt_KioskAttendeeInfoFragment extends Fragment implements Supplier {
  /**
   * Volatile so the first, unlocked null check in get() reads a completely constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock used only while componentManager is being created.
   */
  public final Object componentManagerLock = new Object();

  // Wraps the fragment's context; created lazily on first access or on attach.
  public FragmentContextWrapper contextWrapper;

  /**
   * Set before inject() is called, so only the first attach callback to run performs setup.
   */
  public boolean injected;

  // When set, getContext() returns the wrapper even while the fragment has no context.
  public boolean disableGetContextFix;

  public Hilt_KioskAttendeeInfoFragment() {}

  public Hilt_KioskAttendeeInfoFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object get() {
    // Double-checked locking: inside the lock the field is tested again, so two racing threads
    // still build only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Wraps Fragment's context rather than this override's, avoiding a wrapper around itself. It
      // runs only after a context exists: from onAttach after super.onAttach, or from getContext()
      // when super.getContext() is non-null, since the flag below starts false.
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // The flag is false until ensureContextWrapper runs, so a fragment with no context returns
    // null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    final FragmentContextWrapper wrapper = contextWrapper;
    // The same activity attaching again passes this check. A different activity causes checkState
    // to throw IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    // When an activity hosts the fragment, androidx's onAttach(Context) calls this overload too,
    // and the flag keeps setup to a single run.
    if (!injected) {
      injected = true;
      KioskAttendeeInfoFragmentInjector injector = (KioskAttendeeInfoFragmentInjector) get();
      // The cast checks that this base class belongs to KioskAttendeeInfoFragment.
      KioskAttendeeInfoFragment fragment = (KioskAttendeeInfoFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      KioskAttendeeInfoFragmentInjector injector = (KioskAttendeeInfoFragmentInjector) get();
      // The cast checks that this base class belongs to KioskAttendeeInfoFragment.
      KioskAttendeeInfoFragment fragment = (KioskAttendeeInfoFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped with this fragment, so views inflated here see a
    // fragment-bound context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory goes to the helper, whose result serves ViewModel requests
    // made without an explicit factory.
    return FragmentViewModelFactoryHelper.createFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
