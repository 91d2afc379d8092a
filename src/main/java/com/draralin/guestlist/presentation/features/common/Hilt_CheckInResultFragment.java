/*
 * Links a check-in result fragment to Hilt's fragment component and injects it through
 * CheckInResultEntryPoint when it attaches. Each onAttach overload wraps the host context, and
 * then, if the injected flag is not yet set, gets the component from get(), casts it and calls
 * inject. getContext and onGetLayoutInflater expose the wrapped context instead of the raw one.
 * get() lazily creates a single FragmentComponentManager, locking on componentLock only while none
 * exists.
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

import checkin.CheckInResultEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CheckInResultFragment extends Fragment implements Supplier {
    /**
     * Lazily built wrapper around the host context, returned by getContext once it exists.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Assigned together with contextWrapper; while false, getContext returns null whenever
     * super.getContext() is null.
     */
    public boolean contextAvailable;
    /**
     * Volatile so the lock-free read in get() sees a manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection happens once even when both run on one
     * attach.
     */
    public boolean injected = false;

    public Hilt_CheckInResultFragment() {
    }

    /**
     * The int is passed to the androidx Fragment constructor, where it is the content layout
     * resource id.
     */
    public Hilt_CheckInResultFragment(int i) {
        super(i);
    }

    public final void ensureContextWrapper() {
        // Built once; a later attach reuses this wrapper and the contextAvailable value computed
        // with it.
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: after detach, super.getContext() is null; if contextAvailable is false this
        // returns null, otherwise the wrapper from the earlier attach.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base default factory is handed to the helper, which returns the default factory for
        // this fragment's ViewModels.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Done before injection so the wrapped context is in place while dependencies are
        // injected.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            CheckInResultEntryPoint entryPoint = (CheckInResultEntryPoint) get();
            // The cast fails at run time unless this object is a CheckInResultFragment.
            CheckInResultFragment fragment = (CheckInResultFragment) this;
            entryPoint.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Rebuilds the inflater on a wrapped context so inflated views are tied to this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Passes on a first attach, when no wrapper exists, or when the wrapper's activity matches
        // this one; otherwise the check fails with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            CheckInResultEntryPoint entryPoint = (CheckInResultEntryPoint) get();
            CheckInResultFragment fragment = (CheckInResultFragment) this;
            entryPoint.inject();
        }
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        // The outer check avoids locking after the manager is set, and the inner one keeps two
        // racing threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Returns the component that the onAttach overloads cast to CheckInResultEntryPoint.
        return this.componentManager.generatedComponent();
    }
}
