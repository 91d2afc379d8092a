/*
 * Base fragment for AttendeeDetailsContainerFragment, built on BaseMainRightModalFragment, that
 * wraps the fragment's context and layout inflater and runs injection once on attach. It keeps no
 * component manager of its own: inject() asks the inherited get() for the component and casts it
 * to AttendeeDetailsContainerComponent. Each onAttach overload first builds the context wrapper
 * and then calls inject(), whose injected2 flag turns every call after the first into a no-op.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draralin.guestlist.presentation.features.main.slideModal.BaseMainRightModalFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import attendeedetails.AttendeeDetailsContainerComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AttendeeDetailsContainerFragment extends BaseMainRightModalFragment {

    /**
     * Created on the first initContextWrapper call and kept afterwards; getContext returns it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix; when true, getContext still returns the wrapper once the
     * base context is null.
     */
    public boolean isHiltContext;

    /**
     * Set by the first inject() and never cleared, so later calls from either onAttach return
     * without touching the component.
     */
    public boolean injected2 = false;

    /**
     * The layout resource id is forwarded unchanged to BaseMainRightModalFragment.
     */
    public Hilt_AttendeeDetailsContainerFragment(int layoutResId) {
        super(layoutResId);
    }

    /* Context Wrapper */
    private void initContextWrapper() {
        // Builds a wrapper only once; a later null base context does not replace it.
        if (contextWrapper == null) {
            Context context = super.getContext();

            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);

            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overrides inject() from a supertype and is final, so subclasses cannot bypass the one-time
     * guard.
     */
    @Override
    public final void inject() {
        if (!injected2) {
            injected2 = true;
            // get() is inherited; its result must be an AttendeeDetailsContainerComponent, or the
            // cast throws ClassCastException.
            AttendeeDetailsContainerComponent component = (AttendeeDetailsContainerComponent) get();
            AttendeeDetailsContainerFragment castedFragment = (AttendeeDetailsContainerFragment) this;
            component.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Detached fragments return null unless isHiltContext was set.
        if (super.getContext() == null && !isHiltContext) {
            // With no base context and isHiltContext false, null is returned rather than a wrapper
            // around a null context.
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /* Injection */
    @Override
    public final void onAttach(Context context) {
        // super runs first because the AndroidX Fragment forwards onAttach(Context) to
        // onAttach(Activity) when a host activity exists. The wrapper and injection may already be
        // done there, which leaves both calls below as no-ops.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Inflates views with a context wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated from it carry this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is the same instance as
        // activity; attaching again to a different activity fails with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }
}
