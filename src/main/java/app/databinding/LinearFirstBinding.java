/*
 * bind locates one include under the root, fails with its resource name when absent, and builds
 * the nested toolbar holder from that include, so both holders are created together.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * LinearLayout root with an included toolbar kept as its own binding; reach toolbar views through
 * includeSlideModalToolbar. The filter container's binding (fragment_filter).
 */
public final class LinearFirstBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeSlideModalToolbarBinding includeSlideModalToolbar;

  public LinearFirstBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSlideModalToolbarBinding includeSlideModalToolbar) {
    this.rootView = rootView;
    this.includeSlideModalToolbar = includeSlideModalToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming includeSlideModalToolbar when no such descendant exists,
   * and ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static LinearFirstBinding bind(@NonNull View rootView) {
    int id = R.id.includeSlideModalToolbar;
    View includeSlideModalToolbar = ViewBindings.findChildViewById(rootView, id);
    if (includeSlideModalToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The include found above, not rootView, goes to the toolbar binding, so its own lookups
    // search only within the include.
    return new LinearFirstBinding((LinearLayout) rootView,
        IncludeSlideModalToolbarBinding.bind(includeSlideModalToolbar));
  }
}
