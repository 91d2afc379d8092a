/*
 * Holds the loading placeholder for the attendee list and its header: a ShimmerFrameLayout root
 * with a header ConstraintLayout, a filter icon and three plain Views. With no bind method,
 * instances come only from the public constructor, which stores what it is given. getRoot returns
 * the ShimmerFrameLayout with that exact type.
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

/** Views of the list and header loading shimmer (include_attendee_list_and_header_shimmer). */
public final class IncludeAttendeeListAndHeaderShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Typed as View, so lineTop, nameView and shimmer offer only View methods unless they are cast.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final View nameView;

  @NonNull
  public final View shimmer;

  public IncludeAttendeeListAndHeaderShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ConstraintLayout clHeader, @NonNull ImageView ivFilter, @NonNull View lineTop, @NonNull View nameView, @NonNull View shimmer) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivFilter = ivFilter;
    this.lineTop = lineTop;
    this.nameView = nameView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }
}
