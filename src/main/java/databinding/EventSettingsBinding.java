/*
 * Binds an already inflated settings view. There is no inflate here, so callers inflate the layout
 * themselves and pass its root to bind, which finds the single required child.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;
import com.draralin.guestlist.presentation.common.ui.views.SettingItemView;

/**
 * Views of the event settings page (fragment_event_settings) under its LinearLayout root.
 */
public final class EventSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView svAutoPrint;

  private EventSettingsBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView svAutoPrint) {
    this.rootView = rootView;
    this.svAutoPrint = svAutoPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSettingsBinding bind(@NonNull View rootView) {
    int id = R.id.svAutoPrint;
    SettingItemView svAutoPrint = ViewBindings.findChildViewById(rootView, id);
    // With only one child to find, a plain null check takes the place of a labeled block; the root
    // is cast to LinearLayout.
    if (svAutoPrint != null) {
      return new EventSettingsBinding((LinearLayout) rootView, svAutoPrint);
    }
    // Reached only when svAutoPrint is absent; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
