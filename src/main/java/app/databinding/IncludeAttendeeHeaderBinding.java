/*
 * Pairs the header row's ConstraintLayout root with its filter ImageView. There is no bind method:
 * callers build it through the public constructor with views they found themselves, so nothing
 * here checks that ivFilter lies inside rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Views of the attendee list's header row (include_attendee_header): the filter icon. */
public final class IncludeAttendeeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  public IncludeAttendeeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFilter) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
