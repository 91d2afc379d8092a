/*
 * Supplies the attendee scanning fragment with its Hilt component, its context wrapper and its
 * view model factory. get() lazily creates one FragmentComponentManager per instance and returns
 * that manager's component. initializeContext wraps the host context once, and getContext and
 * onGetLayoutInflater expose that wrapping. On the first attach through either onAttach overload,
 * the object from get() is treated as a ScanListener and onScanned is called. The injected flag
 * keeps this from running again.
 */
package com.draralin.guestlist.presentation.features.scanner.attendee;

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

import app.scanner.attendee.ScanListener;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class that sets up the Hilt component and injection for the fragment.
 */
public abstract class Hilt_AttendeeScanningFragment extends Fragment implements Supplier {
  /**
   * Stays null until the first initializeContext call after attach; that call fills it once, and
   * later calls reuse it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Decides whether getContext may return the wrapper while the base context is null.
   */
  public boolean contextInjected;

  /**
   * Guarded by componentManagerLock during creation; volatile makes the unlocked read in get() see
   * a fully constructed manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before the component is used, so a second onAttach call during the same attach skips
   * the block.
   */
  public boolean injected = false;

  public Hilt_AttendeeScanningFragment() {
  }

  // The layout is fixed; the argument is not used.
  public Hilt_AttendeeScanningFragment(int contentLayoutId) {
    super(R.layout.fragment_attendee_scanning);
  }

  /**
   * Returns the component used for injection into this fragment, creating its manager on first use.
   */
  @Override
  public final Object get() {
    // The second null test inside the lock keeps two threads that both saw null from creating two
    // managers.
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
    // Returning null here mirrors Fragment's behaviour when it is not attached, unless
    // contextInjected allows the stored wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from the base class is passed with this fragment to
    // FragmentViewModelFactoryHelper, whose result replaces it.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // The base attach runs first, because initializeContext reads super.getContext(), which is
    // null until then.
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      // Casting the result of get() to ScanListener throws ClassCastException if the component
      // does not implement it.
      ScanListener scanListener = ((ScanListener)get());
      AttendeeScanningFragment attendeeScanningFragment = (AttendeeScanningFragment)this;
      scanListener.onScanned();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rebuilt around a fragment-bound wrapper of the base inflater, so inflated
    // views see this fragment's context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // A non-null wrapper that belongs to another activity means this instance is being attached a
    // second time to a different host, and the check throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      ScanListener scanListener = ((ScanListener)get());
      AttendeeScanningFragment attendeeScanningFragment = (AttendeeScanningFragment)this;
      scanListener.onScanned();
    }
  }
}
