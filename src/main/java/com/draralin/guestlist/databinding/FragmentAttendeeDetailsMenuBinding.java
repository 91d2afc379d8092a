/*
 * Binds the attendee details menu layout: bind finds its one required child, the RecyclerView,
 * under the given root and returns both, or throws naming the view that is missing.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * Views of the attendee details menu (fragment_attendee_details_menu) under its ConstraintLayout root.
 */
public final class FragmentAttendeeDetailsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAttendeeDetails;

  private FragmentAttendeeDetailsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAttendeeDetails) {
    this.rootView = rootView;
    this.rvAttendeeDetails = rvAttendeeDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeDetailsMenuBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.rvAttendeeDetails;
      RecyclerView rvAttendeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendeeDetails == null) {
        break missingId;
      }

      // The root must be the layout's ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAttendeeDetailsMenuBinding((ConstraintLayout) rootView, rvAttendeeDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
