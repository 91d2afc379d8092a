/*
 * Binds the views of a check-in result overlay under a LinearLayout root: a round attendee photo,
 * a status icon and texts for full name, check-in status and registration type. The layout can be
 * inflated here or bound from an existing view; either way bind finds the five children in order
 * and throws naming the first absent one.
 */
package com.draralin.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the check-in result overlay (fragment_check_in_result) under its LinearLayout root.
 */
public final class FragmentCheckInResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivAttendee;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final TextView tvAttendeeFullName;

  @NonNull
  public final TextView tvCheckInStatus;

  @NonNull
  public final TextView tvRegistrationType;

  private FragmentCheckInResultBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAttendee, @NonNull ImageView ivCheckIcon, @NonNull TextView tvAttendeeFullName, @NonNull TextView tvCheckInStatus, @NonNull TextView tvRegistrationType) {
    this.rootView = rootView;
    this.ivAttendee = ivAttendee;
    this.ivCheckIcon = ivCheckIcon;
    this.tvAttendeeFullName = tvAttendeeFullName;
    this.tvCheckInStatus = tvCheckInStatus;
    this.tvRegistrationType = tvRegistrationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is sized without any parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false; attaching, when asked for, is done by addView below so
    // the inflated root itself is what gets bound.
    View root = inflater.inflate(R.layout.fragment_check_in_result, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInResultBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so on a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivAttendee;
      CircleImageView ivAttendee = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendee == null) {
        break missingId;
      }
      id = R.id.ivCheckIcon;
      ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }
      id = R.id.tvAttendeeFullName;
      TextView tvAttendeeFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendeeFullName == null) {
        break missingId;
      }
      id = R.id.tvCheckInStatus;
      TextView tvCheckInStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInStatus == null) {
        break missingId;
      }
      id = R.id.tvRegistrationType;
      TextView tvRegistrationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationType == null) {
        break missingId;
      }
      return new FragmentCheckInResultBinding((LinearLayout) rootView, ivAttendee, ivCheckIcon, tvAttendeeFullName, tvCheckInStatus, tvRegistrationType);
    }
    // Example: a layout lacking tvCheckInStatus breaks after tvAttendeeFullName is found, and the
    // exception names R.id.tvCheckInStatus by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
