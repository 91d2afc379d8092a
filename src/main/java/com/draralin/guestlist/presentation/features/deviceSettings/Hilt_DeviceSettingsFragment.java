/*
 * Binds a device settings fragment to Hilt's fragment component and, on attach, casts that
 * component to ActionListener and calls onAction. Both onAttach overloads wrap the host context
 * first and then make that call, with the injected flag keeping it to the first attach callback.
 * getContext returns the wrapped context, and onGetLayoutInflater wraps the inflater's context as
 * well. get() holds one FragmentComponentManager per instance, created under componentLock on
 * first use.
 */
package com.draralin.guestlist.presentation.features.deviceSettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dalleLix.ActionListener;

import viewmodel.FragmentViewModelFactoryHelper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_DeviceSettingsFragment extends Fragment implements Supplier {
    /**
     * Null until ensureContextWrapper runs; getContext then returns it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set in the same step as contextWrapper; false makes getContext return null when the base
     * fragment has no context.
     */
    public boolean contextAvailable;
    /**
     * Volatile so that get()'s first null check, made without the lock, is reliable across
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before onAction runs in either overload, so a single attach that reaches both overloads
     * calls it once.
     */
    public boolean injected = false;

    public Hilt_DeviceSettingsFragment() {
    }

    /**
     * The int goes to the androidx Fragment constructor as the content layout id.
     */
    public Hilt_DeviceSettingsFragment(int i) {
        super(i);
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; a later attach keeps it.
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: detached with super.getContext() null, this returns null when contextAvailable
        // is false and the earlier wrapper when it is true.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base default factory is passed to the helper, whose result becomes this fragment's
        // default ViewModel factory.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set up before the component is fetched, so getContext already returns the wrapper when
        // onAction runs.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ActionListener listener = (ActionListener) get();
            // The cast fails at run time unless this object is a DeviceSettingsFragment.
            DeviceSettingsFragment fragment = (DeviceSettingsFragment) this;
            listener.onAction();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapped around this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, or the check
        // fails with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ActionListener listener = (ActionListener) get();
            DeviceSettingsFragment fragment = (DeviceSettingsFragment) this;
            listener.onAction();
        }
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check keeps the first thread's manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The component returned here is what onAttach casts to ActionListener.
        return this.componentManager.generatedComponent();
    }
}
