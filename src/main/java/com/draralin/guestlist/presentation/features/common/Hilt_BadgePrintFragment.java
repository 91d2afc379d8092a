/*
 * Gives a badge-print fragment access to Hilt's fragment component and runs injection through
 * BadgePrintEntryPoint during attach. Both onAttach overloads follow the same order: wrap the host
 * context, check the injected flag, then get the component from get(), cast it and call inject.
 * getContext hands out the wrapped context, and onGetLayoutInflater rebuilds the inflater on a
 * wrapped context. get() builds one FragmentComponentManager per instance, guarded by
 * componentLock.
 */
package com.draralin.guestlist.presentation.features.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import checkin.BadgePrintEntryPoint;

public abstract class Hilt_BadgePrintFragment extends Fragment implements Supplier {
    /**
     * Stays null until the first ensureContextWrapper call; getContext returns it afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Written in the same step as contextWrapper from FragmentGetContextFix; false makes
     * getContext return null once the base context is gone.
     */
    public boolean contextAvailable;
    /**
     * Volatile so a thread skipping the lock in get() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards both onAttach overloads, so inject is called at most once per instance.
     */
    public boolean injected = false;

    public Hilt_BadgePrintFragment() {
    }

    /**
     * The int is forwarded to the androidx Fragment constructor as the content layout id.
     */
    public Hilt_BadgePrintFragment(int i) {
        super(i);
    }

    public final void ensureContextWrapper() {
        // Created once; contextAvailable is computed from the same base context at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: detached with super.getContext() null and contextAvailable false, this returns
        // null; with contextAvailable true it returns the wrapper from the first attach.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The helper receives the base default factory and returns the one used for this
        // fragment's ViewModels.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection so getContext returns it from this point on.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BadgePrintEntryPoint entryPoint = (BadgePrintEntryPoint) get();
            // The cast fails at run time unless this object is a BadgePrintFragment.
            BadgePrintFragment fragment = (BadgePrintFragment) this;
            entryPoint.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so that inflated views resolve against this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity, or the check fails
        // with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BadgePrintEntryPoint entryPoint = (BadgePrintEntryPoint) get();
            BadgePrintFragment fragment = (BadgePrintFragment) this;
            entryPoint.inject();
        }
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        // Double-checked locking: the fast path skips the lock once a manager is set, and the
        // inner check keeps a single instance when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // This component object is what onAttach casts to BadgePrintEntryPoint.
        return this.componentManager.generatedComponent();
    }
}
