/*
 * Binds the attendee details modal's container, a LinearLayout root with one included toolbar.
 * With only one child to find, bind checks that lookup directly instead of using a labelled block,
 * and throws naming the ID if it is absent.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.IncludeSlideModalToolbarBinding;

import com.draralin.guestlist.android.R;

/**
 * The attendee details modal's container (fragment_attendee_details_container) under its
 * LinearLayout root: its included toolbar.
 */
public final class FragmentAttendeeDetailsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view, giving typed access to the toolbar layout's own
   * children.
   */
  @NonNull
  public final IncludeSlideModalToolbarBinding includeSlideModalToolbar;

  private FragmentAttendeeDetailsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSlideModalToolbarBinding includeSlideModalToolbar) {
    this.rootView = rootView;
    this.includeSlideModalToolbar = includeSlideModalToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeDetailsContainerBinding bind(@NonNull View rootView) {
    int id = R.id.includeSlideModalToolbar;
    View includeSlideModalToolbar = ViewBindings.findChildViewById(rootView, id);
    if (includeSlideModalToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The found view is wrapped by IncludeSlideModalToolbarBinding.bind before the outer binding
    // is constructed, so both are created in one call.
    return new FragmentAttendeeDetailsContainerBinding((LinearLayout) rootView,
        IncludeSlideModalToolbarBinding.bind(includeSlideModalToolbar));
  }
}
