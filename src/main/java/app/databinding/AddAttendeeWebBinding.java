package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draralin.guestlist.presentation.features.addattendee.AddAttendeeWebView;

/**
 * Binds the add-attendee web view with an avatar and a FrameLayout of items to scan.
 */
public final class AddAttendeeWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AddAttendeeWebView addAttendeeWebview;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout itemsToScan;

  /**
   * Order is avatar, items frame, then web view, which differs from the field order.
   */
  public AddAttendeeWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull FrameLayout itemsToScan,
      @NonNull AddAttendeeWebView addAttendeeWebview) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.itemsToScan = itemsToScan;
    this.addAttendeeWebview = addAttendeeWebview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
