/*
 * Attaches a right-side modal child fragment to Hilt's fragment component and injects it through
 * AttendeeRegistrationDetailsEntryPoint. On attach, the fragment first wraps its host context,
 * then asks get() for the component, casts it to the entry point and calls inject with itself. The
 * injected flag keeps this to one call per instance. getContext and onGetLayoutInflater give out
 * wrapped contexts. get() lazily builds a single FragmentComponentManager under componentLock.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.registration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import com.draralin.guestlist.presentation.features.main.slideModal.RightModalChildFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel.FragmentViewModelFactoryHelper;

import app.registration.observers.AttendeeRegistrationDetailsEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AttendeeRegistrationDetailsFragment extends RightModalChildFragment implements Supplier {
    /**
     * Created once by ensureContextWrapper and returned by getContext from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper, so true means a wrapper already exists; while false,
     * getContext returns null whenever the base fragment has no context.
     */
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked null check in get() sees a manager written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call in either onAttach overload, so an attach that runs both
     * overloads injects only once.
     */
    public boolean injected = false;

    /**
     * The int goes to the superclass constructor unchanged.
     */
    public Hilt_AttendeeRegistrationDetailsFragment(int i) {
        super(i);
    }

    public final void ensureContextWrapper() {
        // Later calls, including a second attach, keep the first wrapper and its contextAvailable
        // value.
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: after detach, super.getContext() is null; if contextAvailable is false the
        // result is null, and if it is true the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base default factory is passed to the helper, and the factory it returns is used for
        // ViewModels requested without an explicit factory.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs before injection, so getContext already returns the wrapper while members are
        // injected.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AttendeeRegistrationDetailsEntryPoint) get()).inject((AttendeeRegistrationDetailsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so that views inflated for this fragment get a context
        // bound to the fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // If a wrapper is left from an earlier attach, its activity must be this activity;
        // otherwise the check fails with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AttendeeRegistrationDetailsEntryPoint) get()).inject((AttendeeRegistrationDetailsFragment) this);
        }
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The onAttach overloads cast this component to the entry point type.
        return this.componentManager.generatedComponent();
    }
}
