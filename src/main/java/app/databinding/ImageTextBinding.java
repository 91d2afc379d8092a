/*
 * Holds a ConstraintLayout root with an arrow image and message and title text views as final
 * fields set by the constructor; no lookup happens here, and getRoot returns the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addCustomDomainCardArrow;

  @NonNull
  public final TextView addCustomDomainCardMessage;

  @NonNull
  public final TextView addCustomDomainCardTitle;

  /**
   * Message and title are both TextView and adjacent, so passing them in the wrong order compiles
   * but swaps the fields.
   */
  public ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCustomDomainCardArrow,
      @NonNull TextView addCustomDomainCardMessage, @NonNull TextView addCustomDomainCardTitle) {
    this.rootView = rootView;
    this.addCustomDomainCardArrow = addCustomDomainCardArrow;
    this.addCustomDomainCardMessage = addCustomDomainCardMessage;
    this.addCustomDomainCardTitle = addCustomDomainCardTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
