package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with an included toolbar kept as its own binding; reach toolbar views through
 * slideModalToolbar.
 */
public final class LinearFirstBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeSlideModalToolbarBinding slideModalToolbar;

  public LinearFirstBinding(@NonNull LinearLayout rootView,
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
