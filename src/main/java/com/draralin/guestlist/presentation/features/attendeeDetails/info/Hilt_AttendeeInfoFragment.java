/*
 * Base fragment that wraps AttendeeInfoFragment's context and inflater and injects it once on
 * attach, extending RightModalChildFragment. The first onAttach builds a FragmentComponentManager
 * context wrapper. Then, under the injected flag, it casts get()'s component to
 * AttendeeInfoComponent and calls inject(). get() lazily creates one component manager under a
 * lock and returns that manager's component. Wrapped contexts come back from getContext and
 * onGetLayoutInflater, and the default ViewModel factory is passed through
 * FragmentViewModelFactoryHelper.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import com.draralin.guestlist.presentation.features.main.slideModal.RightModalChildFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import attendeeinfo.AttendeeInfoComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

/** 
 * A fragment base class automatically injected by Hilt.
 */

public abstract class Hilt_AttendeeInfoFragment extends RightModalChildFragment implements Supplier {

    /**
     * Assigned by the first initContextWrapper call and never cleared afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Result of FragmentGetContextFix for the base context; true keeps getContext returning the
     * wrapper after a detach.
     */
    public boolean isHiltContext;

    // Created lazily in get().
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used only while get() creates componentManager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * One flag for both onAttach overloads, so the component's inject() runs at most once.
     */
    public boolean injected = false;

    /**
     * The layout resource id is handed unchanged to RightModalChildFragment.
     */
    public Hilt_AttendeeInfoFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final Object get() {
        // The first null check avoids locking once the manager exists. The second, inside the
        // lock, stops two threads that both saw null from each creating one, and volatile
        // publishes the reference to other threads.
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
        // Later calls keep the first wrapper even if the base context becomes null.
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
            // Returns null before attach, or after detach when isHiltContext is false, instead of
            // wrapping a null context.
            return null;
        }
        // With isHiltContext true and the fragment detached, the wrapper from the earlier attach
        // is returned.
        initContextWrapper();
        return contextWrapper;
    }

    /* ViewModel retrieval setup */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without their own factory use whatever the helper builds from this
        // fragment and the framework default.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /* Injection */
    @Override
    public final void onAttach(Context context) {
        // super is called first; the AndroidX Fragment forwards to onAttach(Activity) when a host
        // activity exists, so the wrapper and injection may already be done and both steps below
        // then do nothing.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // A component that is not an AttendeeInfoComponent makes this cast throw
            // ClassCastException.
            AttendeeInfoComponent component = (AttendeeInfoComponent) get();
            AttendeeInfoFragment castedFragment = (AttendeeInfoFragment) this;
            component.inject();
        }
    }

    /**
     * Inflates views with a context wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context rather than reusing contextWrapper, so inflated views get a
        // context tied to this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because contextWrapper is still null. After that the wrapper's
        // activity must be the same instance as activity, or the check fails with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        // Does nothing when an earlier attach already built the wrapper.
        initContextWrapper();
        if (!injected) {
            injected = true;
            AttendeeInfoComponent component = (AttendeeInfoComponent) get();
            AttendeeInfoFragment castedFragment = (AttendeeInfoFragment) this;
            component.inject();
        }
    }
}
