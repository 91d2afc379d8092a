/*
 * Lets one class stand for two different rows. bind fills toolbar, closeButton and divider from a
 * view tree. The public constructor with the trailing int is filled by its caller and sets those
 * three fields to null. None of the six view fields carries @NonNull, unlike rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * One binding class for two ConstraintLayout rows: the right-hand modal's toolbar
 * (include_slide_modal_toolbar: toolbar, closeButton, divider; bind) and, with variant 0, a row
 * with an arrow, an icon and a title (ivArrow, ivIcon, tvTitle). The other variant's views are null.
 */
public final class IncludeSlideModalToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public final ImageView closeButton;

  public final View divider;

  public final ImageView ivArrow;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  /**
   * Reached only from bind after all three lookups returned views, so on this path toolbar,
   * closeButton and divider are set.
   */
  private IncludeSlideModalToolbarBinding(@NonNull ConstraintLayout rootView, Toolbar toolbar,
      ImageView closeButton, View divider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.divider = divider;
    this.ivArrow = null;
    this.ivIcon = null;
    this.tvTitle = null;
  }

  /**
   * The int is not read. It only gives this constructor a signature distinct from the private one.
   */
  public IncludeSlideModalToolbarBinding(@NonNull ConstraintLayout rootView, ImageView ivArrow,
      ImageView ivIcon, TextView tvTitle, int variant) {
    this.rootView = rootView;
    this.toolbar = null;
    this.closeButton = null;
    this.divider = null;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the toolbar row can come from here. A row with ivArrow, ivIcon and tvTitle has to be
   * built with the public constructor.
   */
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
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the toolbar layout's root to be a ConstraintLayout.
      return new IncludeSlideModalToolbarBinding((ConstraintLayout) rootView, toolbar, closeButton,
          divider);
    }
    // id is the last ID tried. For example, it is R.id.divider when toolbar and closeButton were
    // found but divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
