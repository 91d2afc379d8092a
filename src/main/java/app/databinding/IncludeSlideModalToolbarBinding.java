package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * One binding for two layouts; layoutType records which constructor ran.
 * 0: an attendee-details menu row (cl_attendee_details_nav_item: ivArrow, ivIcon, tvTitle),
 * 1: the slide modal's toolbar (include_slide_modal_toolbar: toolbar, closeButton, divider).
 */
public final class IncludeSlideModalToolbarBinding implements ViewBinding {
  public final int layoutType;

  @NonNull
  private final View rootView;

  public final View ivArrow;

  public final View ivIcon;

  public final View tvTitle;

  public final Toolbar toolbar;

  public final View closeButton;

  public final View divider;

  public IncludeSlideModalToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View ivArrow,
      @NonNull View ivIcon, @NonNull View tvTitle, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.toolbar = null;
    this.closeButton = null;
    this.divider = null;
  }

  private IncludeSlideModalToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull View closeButton, @NonNull View divider) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.ivArrow = null;
    this.ivIcon = null;
    this.tvTitle = null;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the slide modal's toolbar (layoutType 1). */
  @NonNull
  public static IncludeSlideModalToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new IncludeSlideModalToolbarBinding(rootView, toolbar, closeButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
