/*
 * bind requires one include under the root, throws NullPointerException with its resource name if
 * it is absent, and builds the toolbar binding from the found view; the constructor just stores
 * both references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * LinearLayout root whose only bound child is the included toolbar binding, held in
 * includeSlideModalToolbar.
 */
public final class LinearThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeSlideModalToolbarBinding includeSlideModalToolbar;

  public LinearThirdBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSlideModalToolbarBinding includeSlideModalToolbar) {
    this.rootView = rootView;
    this.includeSlideModalToolbar = includeSlideModalToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The printer options modal's container (fragment_printer_device_settings_container): its included toolbar. */
  @NonNull
  public static LinearThirdBinding bind(@NonNull View rootView) {
    // The lookup searches the views below rootView, not rootView itself, and yields null when the
    // id is absent.
    int id = R.id.includeSlideModalToolbar;
    View includeSlideModalToolbar = ViewBindings.findChildViewById(rootView, id);
    // The message carries the full resource name of includeSlideModalToolbar rather than its
    // numeric id.
    if (includeSlideModalToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The LinearLayout cast is evaluated before the toolbar binding is built, so a wrong root
    // class fails first.
    return new LinearThirdBinding((LinearLayout) rootView,
        IncludeSlideModalToolbarBinding.bind(includeSlideModalToolbar));
  }
}
