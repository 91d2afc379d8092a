/*
 * Prepares the segment scanning fragment for Hilt by building its component lazily, wrapping its
 * context and injecting it when it is first attached. get() guards creation of the
 * FragmentComponentManager with double-checked locking, and getContext and onGetLayoutInflater
 * both go through the context wrapper that initializeContext builds. Each onAttach overload calls
 * the base first, builds the wrapper, and injects through the SegmentScanningComponent if injected
 * is still false. That flag is never reset, so later attaches of the same instance skip injection.
 */
package com.draralin.guestlist.presentation.features.scanner.segment;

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

import segmentscanner.SegmentScanningComponent;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class that sets up the Hilt component and injection for the fragment.
 */
public abstract class Hilt_SegmentScanningFragment extends Fragment implements Supplier {
  /**
   * Created from the base context on the first initializeContext call and kept from then on.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * When true, getContext skips its null check and returns the wrapper even if the base context is
   * gone.
   */
  public boolean contextInjected;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set just before inject so that the other onAttach overload, if it runs in the same attach,
   * does nothing.
   */
  public boolean injected = false;

  public Hilt_SegmentScanningFragment() {
  }

  // The layout is fixed; the argument is not used.
  public Hilt_SegmentScanningFragment(int contentLayoutId) {
    super(R.layout.fragment_segment_scanning);
  }

  /**
   * Returns the component used for injection into this fragment, creating its manager on first use.
   */
  @Override
  public final Object get() {
    // The lock is only taken while the manager is missing; the re-check inside it keeps creation
    // to one manager per instance.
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
    // Returns null when the fragment has no base context and contextInjected is false, matching an
    // unattached Fragment.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory and this fragment are passed to FragmentViewModelFactoryHelper, and its
    // result is what view model lookups use.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // The base attach comes first so the context that initializeContext wraps is not null.
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      SegmentScanningComponent component = ((SegmentScanningComponent)get());
      SegmentScanningFragment segmentScanningFragment = (SegmentScanningFragment)this;
      component.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through a fragment-bound wrapper of the base inflater, so inflated views see
    // this fragment's context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when an existing wrapper's activity differs from the one now
    // attaching, as with a retained instance reattached to a new activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      SegmentScanningComponent component = ((SegmentScanningComponent)get());
      SegmentScanningFragment segmentScanningFragment = (SegmentScanningFragment)this;
      component.inject();
    }
  }
}
