/*
 * Provides the login scanning fragment's Hilt base: component lookup, context wrapping and a
 * one-time inject at attach. get() creates the FragmentComponentManager lazily under
 * componentManagerLock and returns its generated component. initializeContext builds the wrapper
 * once after attach, which getContext returns and onGetLayoutInflater reuses for inflation. Both
 * onAttach overloads call super, then initializeContext, then inject on the LorsaTiaComponent. The
 * shared injected flag limits that last step to the first attach.
 */
package com.draralin.guestlist.presentation.features.scanner.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import com.draralin.guestlist.android.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import loginscanner.LorsaTiaComponent;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class that sets up the Hilt component and injection for the fragment.
 */
public abstract class Hilt_LorsaTiaFragment extends Fragment implements Supplier {
  /**
   * Null before attach; set once by initializeContext and reused by getContext afterwards.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix when the wrapper is created; true lets getContext return the
   * wrapper with no base context.
   */
  public boolean contextInjected;

  /**
   * volatile, so the unlocked read in get() either sees null or a manager whose constructor has
   * finished.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards the inject call so that it runs once, whichever onAttach overload is reached first.
   */
  public boolean injected = false;

  public Hilt_LorsaTiaFragment() {
  }

  // The layout is fixed; the argument is not used.
  public Hilt_LorsaTiaFragment(int contentLayoutId) {
    super(R.layout.fragment_login_scanning);
  }

  /**
   * Returns the component used for injection into this fragment, creating its manager on first use.
   */
  @Override
  public final Object get() {
    // Two checks around the lock: the first avoids locking once the manager exists, and the second
    // stops racing threads from creating a second manager.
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
    // An unattached fragment has a null base context, and this returns null instead of wrapping
    // it, unless contextInjected says otherwise.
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
    // Must precede initializeContext, which wraps super.getContext() and would get null before the
    // base attach.
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if get() does not return a LorsaTiaComponent.
      LorsaTiaComponent component = ((LorsaTiaComponent)get());
      LorsaTiaFragment lorsaTiaFragment = (LorsaTiaFragment)this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rebuilds the inflater from a wrapper around the base one, so inflated views carry this
    // fragment's context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // The wrapper is null on the first attach, so the check passes; later it must still belong to
    // the same activity, or IllegalStateException is thrown.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      LorsaTiaComponent component = ((LorsaTiaComponent)get());
      LorsaTiaFragment lorsaTiaFragment = (LorsaTiaFragment)this;
      component.inject();
    }
  }
}
