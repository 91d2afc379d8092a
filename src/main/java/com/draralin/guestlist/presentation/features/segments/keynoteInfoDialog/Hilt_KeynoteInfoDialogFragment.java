/*
 * Serves as the base for KeynoteInfoDialogFragment, a dialog fragment that gets its dependencies
 * from a component built on demand. Attaching first creates a context wrapper tied to this
 * fragment. Only the first time, it then casts the component to KeynoteInfoDialogComponent and
 * calls inject(). getContext() and onGetLayoutInflater() return wrapped contexts, so views
 * inflated here go through the fragment-bound wrapping.
 */
package com.draralin.guestlist.presentation.features.segments.keynoteInfoDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import keynote.KeynoteInfoDialogComponent;
import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_KeynoteInfoDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created once by initializeComponentContext() from the base context and kept afterwards, even
   * when the base context later changes or goes away.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read from the base context when the wrapper is created; while false, getContext() returns null
   * whenever the base context is null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_KeynoteInfoDialogFragment() {
  }

  public Hilt_KeynoteInfoDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the first null test skips the lock once the manager exists, and the
    // second stops two racing threads from each building one.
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
    initializeComponentContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Fragment default factory is handed to FragmentViewModelFactoryHelper, and whatever it
    // builds becomes this dialog's default ViewModel factory.
    return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injects the fragment only once.
    if (!injected) {
      injected = true;
      // A component that is not a KeynoteInfoDialogComponent, or a subclass that is not
      // KeynoteInfoDialogFragment, makes these casts throw ClassCastException during attach.
      KeynoteInfoDialogComponent component = (KeynoteInfoDialogComponent) generatedComponent();
      KeynoteInfoDialogFragment fragment = (KeynoteInfoDialogFragment) this;
      component.inject();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      KeynoteInfoDialogComponent component = (KeynoteInfoDialogComponent) generatedComponent();
      KeynoteInfoDialogFragment fragment = (KeynoteInfoDialogFragment) this;
      component.inject();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater's context for this fragment, so inflated views
    // carry a fragment-bound context too.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
