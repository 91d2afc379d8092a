package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draralin.guestlist.presentation.common.ui.views.BadgePreviewView;

/**
 * Binds a badge preview view with its title and subtitle under a ConstraintLayout root.
 */
public final class BadgePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BadgePreviewView badgePreview;

  @NonNull
  public final TextView badgePreviewSubtitle;

  @NonNull
  public final TextView badgePreviewTitle;

  /**
   * Subtitle is passed before title; both are TextViews, so swapping them compiles but binds the
   * wrong views.
   */
  public BadgePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgePreviewSubtitle, @NonNull TextView badgePreviewTitle,
      @NonNull BadgePreviewView badgePreview) {
    this.rootView = rootView;
    this.badgePreviewSubtitle = badgePreviewSubtitle;
    this.badgePreviewTitle = badgePreviewTitle;
    this.badgePreview = badgePreview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
