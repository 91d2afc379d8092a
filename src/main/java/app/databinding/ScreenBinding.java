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
 * Binds the attendee list screen: list, fallback buttons, status texts, photo areas and five
 * included layouts.
 */
public final class ScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button badgeEditFallbackPrimaryBtn;

  @NonNull
  public final Button badgeEditFallbackSecondaryBtn;

  /**
   * The included layouts are held as their own bindings; their views are reached through these
   * fields.
   */
  @NonNull
  public final IncludeAttendeeHeaderBinding attendeeHeader;

  @NonNull
  public final IncludeAttendeeListAndHeaderShimmerBinding attendeeListShimmer;

  @NonNull
  public final IncludeNoAttendeesBinding noAttendees;

  @NonNull
  public final IncludeNoAttendeesFromSearchBinding noAttendeesFromSearch;

  @NonNull
  public final FrameLayout photoEmpty;

  @NonNull
  public final IncludeTryAgainBinding tryAgain;

  @NonNull
  public final LinearLayout photoWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanCode;

  @NonNull
  public final TextView updated;

  /**
   * The two Buttons are adjacent and so are scanCode and updated; same-typed neighbours can be
   * swapped without a compile error.
   */
  public ScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button badgeEditFallbackPrimaryBtn, @NonNull Button badgeEditFallbackSecondaryBtn,
      @NonNull IncludeAttendeeHeaderBinding attendeeHeader,
      @NonNull IncludeAttendeeListAndHeaderShimmerBinding attendeeListShimmer,
      @NonNull IncludeNoAttendeesBinding noAttendees,
      @NonNull IncludeNoAttendeesFromSearchBinding noAttendeesFromSearch,
      @NonNull FrameLayout photoEmpty,
      @NonNull IncludeTryAgainBinding tryAgain, @NonNull LinearLayout photoWidget,
      @NonNull RecyclerView recyclerView, @NonNull TextView scanCode, @NonNull TextView updated) {
    this.rootView = rootView;
    this.badgeEditFallbackPrimaryBtn = badgeEditFallbackPrimaryBtn;
    this.badgeEditFallbackSecondaryBtn = badgeEditFallbackSecondaryBtn;
    this.attendeeHeader = attendeeHeader;
    this.attendeeListShimmer = attendeeListShimmer;
    this.noAttendees = noAttendees;
    this.noAttendeesFromSearch = noAttendeesFromSearch;
    this.photoEmpty = photoEmpty;
    this.tryAgain = tryAgain;
    this.photoWidget = photoWidget;
    this.recyclerView = recyclerView;
    this.scanCode = scanCode;
    this.updated = updated;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
