/*
 * Holds the scan result layout's views. inflate inflates the layout and hands its root to bind.
 * bind looks up each required child by ID in a fixed order and either builds the binding or
 * throws, naming the first absent ID. The root must be a LinearLayout and serves as both rootView
 * and container. Every field is final and set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * Views of the scan result screen (activity_scan_result) under its LinearLayout root, which is also its container.
 */
public final class ActivityScanResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated layout's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * The same object as rootView, taken from the root itself rather than looked up by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivAttendee;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final TextView tvAttendeeFullName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRegistrationType;

  @NonNull
  public final TextView tvTitle;

  private ActivityScanResultBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull ImageView ivAttendee, @NonNull ImageView ivCheckIcon, @NonNull TextView tvAttendeeFullName, @NonNull TextView tvDescription, @NonNull TextView tvRegistrationType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = rootView;
    this.btnClose = btnClose;
    this.ivAttendee = ivAttendee;
    this.ivCheckIcon = ivCheckIcon;
    this.tvAttendeeFullName = tvAttendeeFullName;
    this.tvDescription = tvDescription;
    this.tvRegistrationType = tvRegistrationType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of the parent. That
    // root is what bind needs, and the view is added to the parent explicitly below.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Each failed lookup breaks out of this block with id still set. Falling through to the return
    // means all seven views were found.
    missingId: {
      id = R.id.btnClose;
      // Searches the descendants of rootView, not only its direct children.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivAttendee;
      ImageView ivAttendee = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRegistrationType;
      TextView tvRegistrationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityScanResultBinding((LinearLayout) rootView, btnClose, ivAttendee, ivCheckIcon, tvAttendeeFullName, tvDescription, tvRegistrationType, tvTitle);
    }
    // If btnClose through tvAttendeeFullName are found but tvDescription is absent, id holds
    // R.id.tvDescription and the message names it. tvRegistrationType and tvTitle are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
