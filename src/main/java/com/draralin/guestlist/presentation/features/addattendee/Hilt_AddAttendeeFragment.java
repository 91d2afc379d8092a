/*
 * Base fragment that wraps AddAttendeeFragment's context and layout inflater and injects it once
 * when it attaches. On the first onAttach the host context is wrapped through
 * FragmentComponentManager. Then, guarded by the injected flag, the component comes from get() and
 * inject() is called on it. get() creates a single FragmentComponentManager lazily and returns
 * that manager's component. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * ViewModel lookups without an explicit factory go through FragmentViewModelFactoryHelper.
 */
package com.draralin.guestlist.presentation.features.addattendee;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import addattendee.AddAttendeeComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

/** 
 * A fragment base class automatically injected by Hilt.
 */

public abstract class Hilt_AddAttendeeFragment extends Fragment implements Supplier {

    /**
     * Built once by initContextWrapper and never reset, so every later getContext call returns
     * this same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Holds what FragmentGetContextFix reports for the base context; when true, getContext keeps
     * returning the wrapper after the base context has gone null.
     */
    public boolean isHiltContext;

    // Created lazily in get().
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor held only while get() creates componentManager, so concurrent first calls build one
     * manager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads so that inject() on the component runs at most once per
     * instance.
     */
    public boolean injected = false;

    public Hilt_AddAttendeeFragment() {
    }

    @Override
    public final Object get() {
        // Double-checked locking: the outer read skips the lock once the manager exists, and the
        // inner read stops a second thread that also saw null from creating another manager;
        // volatile makes the stored reference visible across threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /* Context Wrapper */
    public final void initContextWrapper() {
        // Only the first call builds a wrapper; later calls, including ones after a detach, keep
        // the first one.
        if (contextWrapper == null) {
            Context context = super.getContext();

            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached fragments return null unless isHiltContext was set.
        if (super.getContext() == null && !isHiltContext) {
            // Before the first attach both the base context and the wrapper are null and
            // isHiltContext is false, so null is returned instead of wrapping a null context.
            return null;
        }
        // Also reached after a detach when isHiltContext is true: super.getContext() is null, but
        // the wrapper built at attach is returned.
        initContextWrapper();
        return contextWrapper;
    }

    /* ViewModel retrieval setup */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the framework's default factory to the helper, and its result
        // becomes the factory for ViewModels requested without one.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /* Injection */
    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) runs first, and the AndroidX Fragment forwards it to
        // onAttach(Activity) when a host activity exists. By the next line that overload may
        // already have wrapped the context and injected, leaving both steps below as no-ops.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component from get() must be an AddAttendeeComponent, or this cast throws
            // ClassCastException.
            AddAttendeeComponent component = (AddAttendeeComponent) get();
            AddAttendeeFragment castedFragment = (AddAttendeeFragment) this;
            component.inject();
        }
    }

    /**
     * Inflates views with a context wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context rather than reusing contextWrapper, so views inflated
        // from it get a context bound to this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    /**
     * The layout resource id goes to Fragment, which inflates it as the default view.
     */
    public Hilt_AddAttendeeFragment(
        int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // On a first attach contextWrapper is null and the check passes. On a later attach it
        // passes only when the wrapper's activity is the same instance as activity, so reattaching
        // to a new activity fails with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        // Does nothing if an earlier attach already built the wrapper.
        initContextWrapper();
        if (!injected) {
            injected = true;
            AddAttendeeComponent component = (AddAttendeeComponent) get();
            AddAttendeeFragment castedFragment = (AddAttendeeFragment) this;
            component.inject();
        }
    }
}
