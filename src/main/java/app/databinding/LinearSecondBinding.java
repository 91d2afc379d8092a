package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with the slide modal toolbar included as a nested binding, not as individual
 * views.
 */
public final class LinearSecondBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeSlideModalToolbarBinding slideModalToolbar;

  public LinearSecondBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSlideModalToolbarBinding slideModalToolbar) {
    this.rootView = rootView;
    this.slideModalToolbar = slideModalToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
