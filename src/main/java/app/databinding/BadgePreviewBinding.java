/*
 * Builds the badge preview dialog's view holder either from a layout inflated here or from an
 * existing root, finding five children by id and storing them in final fields. inflate delegates
 * to bind, so both paths apply the same check, which throws NullPointerException naming the first
 * id not found. getRoot returns the ConstraintLayout the holder was built around.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

import com.draralin.guestlist.presentation.common.ui.views.BadgePreviewView;

/**
 * Binds a badge preview view with its title and subtitle under a ConstraintLayout root, and the
 * dialog's cancel and print buttons (dialog_badge_preview).
 */
public final class BadgePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BadgePreviewView viewBadgePreview;

  @NonNull
  public final TextView badgePreviewSubtitle;

  @NonNull
  public final TextView badgePreviewTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPrint;

  public BadgePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgePreviewSubtitle, @NonNull TextView badgePreviewTitle,
      @NonNull BadgePreviewView viewBadgePreview, @NonNull Button btnCancel,
      @NonNull Button btnPrint) {
    this.rootView = rootView;
    this.badgePreviewSubtitle = badgePreviewSubtitle;
    this.badgePreviewTitle = badgePreviewTitle;
    this.viewBadgePreview = viewBadgePreview;
    this.btnCancel = btnCancel;
    this.btnPrint = btnPrint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView; with false,
   * parent may be null and the caller attaches the root itself.
   */
  @NonNull
  public static BadgePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent instead of the new view, so attaching is done
    // separately and bind always receives the layout's own root; passing parent still lets the
    // inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_badge_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run subtitle, title, preview, cancel, print; a break leaves id at the view not
    // found, so with every view present except btnCancel the message names btnCancel.
    missingId: {
      id = R.id.badgePreviewSubtitle;
      TextView badgePreviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (badgePreviewSubtitle == null) {
        break missingId;
      }
      id = R.id.badgePreviewTitle;
      TextView badgePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgePreviewTitle == null) {
        break missingId;
      }
      id = R.id.viewBadgePreview;
      BadgePreviewView viewBadgePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgePreview == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new BadgePreviewBinding((ConstraintLayout) rootView, badgePreviewSubtitle,
          badgePreviewTitle, viewBadgePreview, btnCancel, btnPrint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
