/*
 * Supplies GalneZaAttendeeFragment with a component built on demand and a context bound to the
 * fragment. Each attach overload first checks or creates the context wrapper. Once per instance,
 * it then casts the component to Listener and calls onUpdate(). Later getContext() calls return
 * that wrapper. The layout inflater and the default ViewModel factory are both routed through
 * fragment-aware helpers.
 */
package com.draralin.guestlist.presentation.features.segments.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import galneza.ui.Listener;
import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for GalneZaAttendeeFragment. The component must be a Listener and this must be that
 * subclass, or onAttach throws ClassCastException.
 */
public abstract class Hilt_GalneZaAttendeeFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the first onUpdate() call, so even if that call throws, a later attach does not
   * retry it.
   */
  public boolean injected = false;

  public Hilt_GalneZaAttendeeFragment() {
  }

  public Hilt_GalneZaAttendeeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // The wrapper and the flag below are computed only while contextWrapper is null, so the
      // first attach fixes both for the life of this instance.
      contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Nullable
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reaching here with a null base context requires the flag to be true, and the flag is only
    // set alongside the wrapper, so the earlier wrapper is returned unchanged.
    initializeComponentContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injects the fragment only once.
    if (!injected) {
      injected = true;
      Listener listener = (Listener) generatedComponent();
      GalneZaAttendeeFragment fragment = (GalneZaAttendeeFragment) this;
      listener.onUpdate();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Compares the activity behind any existing wrapper with the new one; a mismatch means the
    // instance outlived its first host, and checkState stops the attach with the given message.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      Listener listener = (Listener) generatedComponent();
      GalneZaAttendeeFragment fragment = (GalneZaAttendeeFragment) this;
      listener.onUpdate();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context for this fragment, so views inflated here get a fragment-bound
    // context rather than the bare one.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
