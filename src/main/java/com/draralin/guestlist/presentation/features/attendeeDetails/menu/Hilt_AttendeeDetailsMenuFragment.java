/*
 * Base fragment that injects AttendeeDetailsMenuFragment once on attach and wraps its context and
 * layout inflater, extending RightModalChildFragment. The first onAttach creates a context wrapper
 * through FragmentComponentManager. Then, if the injected flag is still false, it casts get()'s
 * component to AttendeeDetailsMenuComponent and calls inject(). get() creates a single component
 * manager on first use, using double-checked locking. getContext and onGetLayoutInflater return
 * wrapped contexts, and the default ViewModel factory is routed through
 * FragmentViewModelFactoryHelper.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import com.draralin.guestlist.presentation.features.main.slideModal.RightModalChildFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import daltazo.AttendeeDetailsMenuComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

/** 
 * A fragment base class automatically injected by Hilt.
 */

public abstract class Hilt_AttendeeDetailsMenuFragment extends RightModalChildFragment implements Supplier {

    /**
     * Created once by initContextWrapper and reused by getContext for the rest of the fragment's
     * life.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix; when true, getContext returns the wrapper even though the
     * base context is null.
     */
    public boolean isHiltContext;

    // Created lazily in get().
    public volatile FragmentComponentManager componentManager;

    /**
     * Serialises the one-time creation of componentManager inside get().
     */
    public final Object componentManagerLock = new Object();

    /**
     * Checked and set by both onAttach overloads, so injection happens at most once however many
     * times the fragment attaches.
     */
    public boolean injected = false;

    /**
     * The layout resource id passes straight to RightModalChildFragment.
     */
    public Hilt_AttendeeDetailsMenuFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final Object get() {
        // Double-checked locking: the outer test skips the lock after the first creation, and the
        // inner test stops a second thread that also saw null from building another manager;
        // volatile makes the assignment visible to readers that skip the lock.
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
        // Only the first call builds a wrapper; a null base context later does not replace it.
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
            // With no base context and isHiltContext false, for example before the first attach,
            // null is returned.
            return null;
        }
        // Reached when a base context exists, or after detach when isHiltContext is true, in which
        // case the earlier wrapper is returned.
        initContextWrapper();
        return contextWrapper;
    }

    /* ViewModel retrieval setup */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The helper receives this fragment and the framework's default factory, and its result
        // serves ViewModel requests that name no factory.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /* Injection */
    @Override
    public final void onAttach(Context context) {
        // super runs first; the AndroidX Fragment forwards it to onAttach(Activity) when a host
        // activity exists, so that overload may already have built the wrapper and injected.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // If get() returns anything other than an AttendeeDetailsMenuComponent, this cast
            // throws ClassCastException.
            AttendeeDetailsMenuComponent component = (AttendeeDetailsMenuComponent) get();
            AttendeeDetailsMenuFragment castedFragment = (AttendeeDetailsMenuFragment) this;
            component.inject();
        }
    }

    /**
     * Inflates views with a context wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the inflater's context so inflated views see this
        // fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, while contextWrapper is null, and on a reattach to the same
        // activity instance; a different activity fails the check with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        // Does nothing when a previous attach already created the wrapper.
        initContextWrapper();
        if (!injected) {
            injected = true;
            AttendeeDetailsMenuComponent component = (AttendeeDetailsMenuComponent) get();
            AttendeeDetailsMenuFragment castedFragment = (AttendeeDetailsMenuFragment) this;
            component.inject();
        }
    }
}
