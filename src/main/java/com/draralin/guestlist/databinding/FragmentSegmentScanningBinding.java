/*
 * Binds the segment scanning screen under a ConstraintLayout root: the check-in/out toggle, the
 * close, search and camera-switch buttons, and the segment name with its container. bind finds
 * each child by ID in field order and builds the object only when all six are present. The first
 * absent child ends the search and is reported by resource name in a NullPointerException.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;
import com.draralin.guestlist.presentation.common.ui.views.SegmentCheckInButton;

/**
 * Views of the segment scanning screen (fragment_segment_scanning) under its ConstraintLayout root.
 */
public final class FragmentSegmentScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SegmentCheckInButton checkInStateBt;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final ImageView searchBt;

  @NonNull
  public final TextView segmentName;

  @NonNull
  public final ImageView switchCameraBt;

  private FragmentSegmentScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentCheckInButton checkInStateBt, @NonNull ImageView closeBt,
      @NonNull LinearLayout nameContainer, @NonNull ImageView searchBt,
      @NonNull TextView segmentName, @NonNull ImageView switchCameraBt) {
    this.rootView = rootView;
    this.checkInStateBt = checkInStateBt;
    this.closeBt = closeBt;
    this.nameContainer = nameContainer;
    this.searchBt = searchBt;
    this.segmentName = segmentName;
    this.switchCameraBt = switchCameraBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentScanningBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error lines after the block. The block ends in a
    // return, so the error path runs only for a missing view. With closeBt absent, checkInStateBt
    // is found, id becomes R.id.closeBt, the break fires and the message names closeBt.
    missingId: {
      id = R.id.checkInStateBt;
      // The result is cast to SegmentCheckInButton on assignment, so a view of another class under
      // this ID throws ClassCastException instead of taking the missing-view path.
      SegmentCheckInButton checkInStateBt = ViewBindings.findChildViewById(rootView, id);
      if (checkInStateBt == null) {
        break missingId;
      }
      id = R.id.closeBt;
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }
      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }
      id = R.id.searchBt;
      ImageView searchBt = ViewBindings.findChildViewById(rootView, id);
      if (searchBt == null) {
        break missingId;
      }
      id = R.id.segmentName;
      TextView segmentName = ViewBindings.findChildViewById(rootView, id);
      if (segmentName == null) {
        break missingId;
      }
      id = R.id.switchCameraBt;
      ImageView switchCameraBt = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraBt == null) {
        break missingId;
      }
      // The root cast to ConstraintLayout comes last, after every child lookup has passed.
      return new FragmentSegmentScanningBinding((ConstraintLayout) rootView, checkInStateBt, closeBt,
          nameContainer, searchBt, segmentName, switchCameraBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
