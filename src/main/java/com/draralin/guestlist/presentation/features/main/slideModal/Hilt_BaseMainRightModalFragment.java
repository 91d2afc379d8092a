/*
 * Base for BaseMainRightModalFragment that ties Hilt injection to the fragment lifecycle. Unlike a
 * fully final base, it leaves getContext(), inject(), both onAttach overloads and
 * onGetLayoutInflater() open to overriding. get() lazily builds one component manager per
 * instance. Attaching builds a context wrapper and then calls inject(), and that wrapper is what
 * getContext() and inflated views receive. Because inject() is public and non-final, the onAttach
 * methods here run whichever override is most derived.
 */
package com.draralin.guestlist.presentation.features.main.slideModal;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import modalinjector.BaseMainRightModalFragment_GeneratedInjector;

public abstract class Hilt_BaseMainRightModalFragment extends Fragment implements app.supplier.Supplier {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public Hilt_BaseMainRightModalFragment() {
  }

  public Hilt_BaseMainRightModalFragment(
      @androidx.annotation.LayoutRes
      int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * get() is final, so subclasses share this one lazily built manager and the component it
   * produces.
   */
  @Override
  public final Object get() {
    if (componentManager == null) {
      // Double-checked locking means two threads that reach get() first together still create only
      // one manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Creates the Hilt context wrapper once and records whether the getContext() fix is disabled.
  public final void initializeComponentContext() {
    // The null check keeps the first wrapper for the life of the instance, even across later
    // attaches.
    if (componentContext == null) {
      componentContext =
          (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is made, and later getContext() calls rely on this
      // stored value.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment and the superclass default factory go to the helper, and its result serves as
    // this fragment's default ViewModel factory.
    return viewmodel.FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public android.content.Context getContext() {
    // While detached this returns null, unless the flag was found disabled when the wrapper was
    // made, in which case the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  // Subclasses may replace the injection with their own.
  public void inject() {
    // Repeat calls return here, so both onAttach overloads can call inject() safely.
    if (injected) {
      return;
    }
    injected = true;
    BaseMainRightModalFragment_GeneratedInjector injector = (BaseMainRightModalFragment_GeneratedInjector) get();
    // Fails fast if this base class is extended by another fragment type.
    BaseMainRightModalFragment fragment = (BaseMainRightModalFragment) this;
    injector.injectBaseMainRightModalFragment();
  }

  /**
   * Set before the injector runs and never reset, so this version of inject() calls the injector
   * at most once per instance.
   */
  public boolean injected = false;

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Virtual dispatch runs the most derived inject(), so a subclass override runs here in place
    // of the one above.
    inject();
  }

  // Inflated views get a context wrapper that carries the Hilt component.
  @Override
  public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    // Subclasses that call super receive this wrapped inflater and may wrap it again.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Captured before initialization so that the check looks at a wrapper from an earlier attach.
    dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper currentContext = componentContext;
    // Throws if the kept wrapper belongs to a different activity than the one now attaching. A
    // first attach and a re-attach to the same activity both pass.
    dagger.hilt.internal.Preconditions.checkState(currentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
