/*
 * Holds the attendee list screen's views as final fields set once by the constructor: plain
 * widgets are stored directly, while each included section arrives as its own binding whose views
 * are reached through that field. No lookup happens here, so whoever builds it must pass views
 * taken from the same root; getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the attendee list screen (fragment_attendees): list, add and scan buttons, event name and date, the shimmers and five
 * included layouts.
 */
public final class ScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button primaryButton;

  /**
   * A nested binding, not a View; call its getRoot when the included section itself must be shown
   * or hidden.
   */
  @NonNull
  public final IncludeAttendeeHeaderBinding headerSection;

  /**
   * Another nested binding; its views are reached through its own fields.
   */
  @NonNull
  public final IncludeAttendeeListAndHeaderShimmerBinding summarySection;

  @NonNull
  public final IncludeNoAttendeesBinding includeNoAttendees;

  @NonNull
  public final IncludeNoAttendeesFromSearchBinding includeNoAttendeesFromSearch;

  /**
   * Plain containers are held for visibility or layout changes; their children are not held in
   * this class.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final IncludeTryAgainBinding includeTryAgain;

  @NonNull
  public final LinearLayout llScanOrAdd;

  /**
   * Only the reference is stored; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvAttendeeList;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventName;

  /**
   * The two Buttons are adjacent and so are tvEventDate and tvEventName; same-typed neighbours can be
   * swapped without a compile error.
   */
  public ScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button secondaryButton, @NonNull Button primaryButton,
      @NonNull IncludeAttendeeHeaderBinding headerSection,
      @NonNull IncludeAttendeeListAndHeaderShimmerBinding summarySection,
      @NonNull IncludeNoAttendeesBinding includeNoAttendees,
      @NonNull IncludeNoAttendeesFromSearchBinding includeNoAttendeesFromSearch,
      @NonNull FrameLayout frame,
      @NonNull IncludeTryAgainBinding includeTryAgain, @NonNull LinearLayout llScanOrAdd,
      @NonNull RecyclerView rvAttendeeList, @NonNull TextView tvEventDate, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.headerSection = headerSection;
    this.summarySection = summarySection;
    this.includeNoAttendees = includeNoAttendees;
    this.includeNoAttendeesFromSearch = includeNoAttendeesFromSearch;
    this.frame = frame;
    this.includeTryAgain = includeTryAgain;
    this.llScanOrAdd = llScanOrAdd;
    this.rvAttendeeList = rvAttendeeList;
    this.tvEventDate = tvEventDate;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
