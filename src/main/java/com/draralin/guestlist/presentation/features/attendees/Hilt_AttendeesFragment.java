/*
 * Connects a plain androidx fragment to Hilt's fragment component and triggers injection through
 * AttendeesEntryPoint when the fragment attaches. Each onAttach overload wraps the host context,
 * gets the component from get(), casts it and calls inject. A shared injected flag makes only the
 * first of these calls run. getContext and the layout inflater hand out the wrapped context. get()
 * creates the FragmentComponentManager once, using double-checked locking on componentLock.
 */
package com.draralin.guestlist.presentation.features.attendees;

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

import app.attendees.tasks.AttendeesEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AttendeesFragment extends Fragment implements Supplier {
    /**
     * Wrapper around the host context, built lazily by ensureContextWrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Only ever assigned alongside contextWrapper; when false, getContext returns null as soon as
     * the base fragment loses its context.
     */
    public boolean contextAvailable;
    /**
     * Volatile so the first null check in get(), done without the lock, sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs once even if both are called.
     */
    public boolean injected = false;

    public Hilt_AttendeesFragment() {
    }

    /**
     * In androidx Fragment, the int is the content layout resource id.
     */
    public Hilt_AttendeesFragment(int i) {
        super(i);
    }

    public final void ensureContextWrapper() {
        // A second attach does not rebuild the wrapper, so both fields keep the values from the
        // first attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: when detached, super.getContext() is null; with contextAvailable false this
        // returns null, and with true it returns the stored wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base default ViewModel factory through the helper.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Called before injection, so the wrapped context is ready while injection runs.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AttendeesEntryPoint entryPoint = (AttendeesEntryPoint) get();
            // The cast fails at run time unless this object is an AttendeesFragment.
            AttendeesFragment fragment = (AttendeesFragment) this;
            entryPoint.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get a context wrapped around this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Allows a first attach (no wrapper yet) or another attach to the same activity; any other
        // activity fails this check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            AttendeesEntryPoint entryPoint = (AttendeesEntryPoint) get();
            AttendeesFragment fragment = (AttendeesFragment) this;
            entryPoint.inject();
        }
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        // The lock is taken only while no manager exists; the inner check stops a second thread
        // from replacing the manager the first one created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Returns the manager's component, which onAttach casts to AttendeesEntryPoint.
        return this.componentManager.generatedComponent();
    }
}
