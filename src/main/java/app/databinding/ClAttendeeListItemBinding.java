/*
 * Holds typed references to the seven child views of one attendee row and the ConstraintLayout
 * that contains them. bind looks up each child by resource ID in a fixed order and throws a
 * NullPointerException naming the first ID it can't find. When all are found, it casts the root
 * and passes every view to the private constructor. getRoot returns that same root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of one attendee row (cl_attendee_list_item) under its ConstraintLayout root.
 */
public final class ClAttendeeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckInButton checkInBt;

  @NonNull
  public final CircleImageView ivAttendee;

  @NonNull
  public final LinearLayout llAttendeeInfo;

  @NonNull
  public final TextView tvCheckInStatus;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvRegistrationType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * against null.
   */
  private ClAttendeeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckInButton checkInBt, @NonNull CircleImageView ivAttendee,
      @NonNull LinearLayout llAttendeeInfo, @NonNull TextView tvCheckInStatus,
      @NonNull TextView tvFullName, @NonNull TextView tvRegistrationType,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkInBt = checkInBt;
    this.ivAttendee = ivAttendee;
    this.llAttendeeInfo = llAttendeeInfo;
    this.tvCheckInStatus = tvCheckInStatus;
    this.tvFullName = tvFullName;
    this.tvRegistrationType = tvRegistrationType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClAttendeeListItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup. After a break it still names the view whose lookup returned
    // null.
    int id;
    // The labeled block lets any failed lookup skip past the return with a single break. The lines
    // after the block are reached only through such a break.
    missingId: {
      id = R.id.checkInBt;
      CheckInButton checkInBt = ViewBindings.findChildViewById(rootView, id);
      if (checkInBt == null) break missingId;
      id = R.id.ivAttendee;
      CircleImageView ivAttendee = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendee == null) break missingId;
      id = R.id.llAttendeeInfo;
      LinearLayout llAttendeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAttendeeInfo == null) break missingId;
      id = R.id.tvCheckInStatus;
      TextView tvCheckInStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInStatus == null) break missingId;
      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) break missingId;
      id = R.id.tvRegistrationType;
      TextView tvRegistrationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationType == null) break missingId;
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      // The cast requires the view passed in to be the ConstraintLayout at the top of
      // cl_attendee_list_item. Any other root type throws ClassCastException here, after all seven
      // children were found.
      return new ClAttendeeListItemBinding((ConstraintLayout) rootView, checkInBt, ivAttendee,
          llAttendeeInfo, tvCheckInStatus, tvFullName, tvRegistrationType, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a row lacking tvTitle passes six lookups and then reports tvTitle's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
