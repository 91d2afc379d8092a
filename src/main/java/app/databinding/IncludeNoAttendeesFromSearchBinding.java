/*
 * Serves two layouts through one class: the no-search-result state with title and subtitle, and a
 * printer brand row with ivArrow and tvPrinterName. The constructor that takes an int builds the
 * printer row. Each constructor sets the other layout's fields to null, so which fields can be
 * used depends on which constructor built the instance.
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

/** Views of the no-search-result state (include_no_attendees_from_search). */
public final class IncludeNoAttendeesFromSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public IncludeNoAttendeesFromSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.ivArrow = null;
    this.tvPrinterName = null;
  }

  /** A printer brand's row (cl_printer_menu_item, variant 0): arrow and brand name. */
  public final ImageView ivArrow;

  public final TextView tvPrinterName;

  /**
   * variant is never read. The extra int only selects this overload over the three-argument
   * constructor.
   */
  public IncludeNoAttendeesFromSearchBinding(@NonNull ConstraintLayout rootView, ImageView ivArrow, TextView tvPrinterName, int variant) {
    this.rootView = rootView;
    this.subtitle = null;
    this.title = null;
    this.ivArrow = ivArrow;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
