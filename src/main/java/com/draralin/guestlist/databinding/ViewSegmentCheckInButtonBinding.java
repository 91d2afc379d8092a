/*
 * Holds the segment check-in toggle's selected-state background and its check-in and check-out
 * labels, with a plain View as root. There is no bind method: the views are found first and passed
 * to the public constructor.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the segment check-in toggle (view_segment_check_in_button, merged into the toggle);
 * BindSegmentCheckInButton looks them up.
 */
public final class ViewSegmentCheckInButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundSelected;

  @NonNull
  public final TextView checkIn;

  @NonNull
  public final TextView checkOut;

  public ViewSegmentCheckInButtonBinding(@NonNull View rootView, @NonNull View backgroundSelected,
      @NonNull TextView checkIn, @NonNull TextView checkOut) {
    this.rootView = rootView;
    this.backgroundSelected = backgroundSelected;
    this.checkIn = checkIn;
    this.checkOut = checkOut;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
