/*
 * Base dialog fragment that wraps BadgePreviewFragment's context and inflater and injects it once
 * on attach, extending DialogFragment. On the first onAttach the host context is wrapped through
 * FragmentComponentManager. Then, guarded by the injected flag, get()'s component is cast to
 * BadgePreviewComponent and inject() is called. get() builds one FragmentComponentManager lazily
 * under a lock and returns its component. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and FragmentViewModelFactoryHelper supplies the default ViewModel factory.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.supplier.Supplier;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import badgepreview.BadgePreviewComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodel.FragmentViewModelFactoryHelper;

/** 
 * A fragment base class automatically injected by Hilt.
 */

public abstract class Hilt_BadgePreviewFragment extends DialogFragment implements Supplier {

    /**
     * Built by the first initContextWrapper call and then kept; getContext returns it from then
     * on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Taken from FragmentGetContextFix; when true, getContext keeps returning the wrapper after
     * the base context is gone.
     */
    public boolean isHiltContext;

    // Created lazily in get().
    public volatile FragmentComponentManager componentManager;

    /**
     * Held only while get() creates componentManager, so concurrent first calls produce a single
     * manager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Used by both onAttach overloads so the component's inject() runs at most once per instance.
     */
    public boolean injected = false;

    public Hilt_BadgePreviewFragment() {
    }

    @Override
    public final Object get() {
        // The unlocked read avoids synchronising once the manager exists. The locked re-read stops
        // two threads that both saw null from creating two managers, and volatile publishes the
        // reference.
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
        // Later calls keep the first wrapper, even once the base context is null.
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
            // Before the first attach the base context is null and isHiltContext is false, so null
            // is returned rather than a wrapper around null.
            return null;
        }
        // After a detach with isHiltContext true, the wrapper built at attach is returned despite
        // the null base context.
        initContextWrapper();
        return contextWrapper;
    }

    /* ViewModel retrieval setup */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default via the helper, which then serves ViewModel requests made
        // without a factory.
        return FragmentViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /* Injection */
    @Override
    public final void onAttach(Context context) {
        // super comes first because the AndroidX Fragment forwards onAttach(Context) to
        // onAttach(Activity) when a host activity exists. The wrapper and injection may already be
        // done there, which leaves the steps below as no-ops.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component must be a BadgePreviewComponent, or this cast throws
            // ClassCastException.
            BadgePreviewComponent component = (BadgePreviewComponent) get();
            BadgePreviewFragment castedFragment = (BadgePreviewFragment) this;
            component.inject();
        }
    }

    /**
     * Inflates views with a context wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context so that dialog views inflated from it get a context
        // bound to this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    /**
     * The layout resource id is passed to DialogFragment, which inflates it as the default view.
     */
    public Hilt_BadgePreviewFragment(
        int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // With no wrapper yet, as on the first attach, the check passes. Otherwise the wrapper's
        // activity must be the same instance as activity, or it fails with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        // Does nothing if an earlier attach already created the wrapper.
        initContextWrapper();
        if (!injected) {
            injected = true;
            BadgePreviewComponent component = (BadgePreviewComponent) get();
            BadgePreviewFragment castedFragment = (BadgePreviewFragment) this;
            component.inject();
        }
    }
}
