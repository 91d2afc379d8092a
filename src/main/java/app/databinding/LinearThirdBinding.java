package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root whose only bound child is the included toolbar binding, held in
 * slideModalToolbar.
 */
public final class LinearThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeSlideModalToolbarBinding slideModalToolbar;

  public LinearThirdBinding(@NonNull LinearLayout rootView,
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
