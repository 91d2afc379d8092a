/*
 * Resolves three child views from an already inflated root and keeps them in final fields. bind
 * fails fast, before any holder exists, when one of the three ids is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

import com.draralin.guestlist.presentation.features.addattendee.AddAttendeeWebView;

/**
 * Binds the add-attendee screen (fragment_add_attendee): the web view, its close button and the
 * FrameLayout shown while the order is confirming.
 */
public final class AddAttendeeWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AddAttendeeWebView webview;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout confirming;

  /**
   * Order is close button, confirming frame, then web view, which differs from the field order.
   */
  public AddAttendeeWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull FrameLayout confirming,
      @NonNull AddAttendeeWebView webview) {
    this.rootView = rootView;
    this.close = close;
    this.confirming = confirming;
    this.webview = webview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up close, confirming and webview in that order under rootView; the lookup yields null
   * for an absent id, and a root that is not a ConstraintLayout makes the final cast throw
   * ClassCastException.
   */
  @NonNull
  public static AddAttendeeWebBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the view that was not
    // found, so the exception reports the first absent one; for example, if close is found but
    // confirming is not, the message names the confirming resource.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.confirming;
      FrameLayout confirming = ViewBindings.findChildViewById(rootView, id);
      if (confirming == null) {
        break missingId;
      }
      id = R.id.webview;
      AddAttendeeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      return new AddAttendeeWebBinding((ConstraintLayout) rootView, close, confirming, webview);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
