/*
 * Gathers the scanning screen's views under a FrameLayout root: a toolbar, header, caption,
 * subtitle and footer texts, a mode button, image buttons for check-in/out, filter, history and
 * camera switching, and an included loading container. Static bind looks up the eleven children in
 * a fixed order; the loading container is found as a plain view and then wrapped in its own
 * ContainerBinding. Any absent child stops the search with an exception naming its ID, and only a
 * complete set reaches the private constructor.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ContainerBinding;
import com.draralin.guestlist.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the attendee scanning screen (fragment_attendee_scanning) under its FrameLayout root.
 */
public final class FragmentAttendeeScanningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageButton checkInOutBt;

  @NonNull
  public final ImageButton filterBt;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageButton historyBt;

  /**
   * Typed access to the included loading layout's children comes through this nested binding
   * rather than through the root.
   */
  @NonNull
  public final ContainerBinding loadingContainer;

  @NonNull
  public final MaterialButton modeButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageButton switchCameraBt;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAttendeeScanningBinding(@NonNull FrameLayout rootView, @NonNull TextView caption, @NonNull ImageButton checkInOutBt, @NonNull ImageButton filterBt, @NonNull TextView footerText, @NonNull TextView headerText, @NonNull ImageButton historyBt, @NonNull ContainerBinding loadingContainer, @NonNull MaterialButton modeButton, @NonNull TextView subtitle, @NonNull ImageButton switchCameraBt, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.caption = caption;
    this.checkInOutBt = checkInOutBt;
    this.filterBt = filterBt;
    this.footerText = footerText;
    this.headerText = headerText;
    this.historyBt = historyBt;
    this.loadingContainer = loadingContainer;
    this.modeButton = modeButton;
    this.subtitle = subtitle;
    this.switchCameraBt = switchCameraBt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeScanningBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Leaving this block by break skips the return, so the code after it runs only for a missing
    // view.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.checkInOutBt;
      ImageButton checkInOutBt = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutBt == null) {
        break missingId;
      }

      id = R.id.filterBt;
      ImageButton filterBt = ViewBindings.findChildViewById(rootView, id);
      if (filterBt == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.historyBt;
      ImageButton historyBt = ViewBindings.findChildViewById(rootView, id);
      if (historyBt == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      // The include is fetched as a generic View because its inner binding, not this class, knows
      // the included layout's view types.
      View loadingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerView == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the later lookups, so the nested
      // binding exists before modeButton, subtitle, switchCameraBt and toolbar are sought.
      ContainerBinding loadingContainer = ContainerBinding.bind(loadingContainerView);

      id = R.id.modeButton;
      MaterialButton modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switchCameraBt;
      ImageButton switchCameraBt = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraBt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the root is cast to FrameLayout, matching getRoot, and
      // another root type would throw ClassCastException.
      return new FragmentAttendeeScanningBinding((FrameLayout) rootView, caption, checkInOutBt, filterBt, footerText, headerText, historyBt, loadingContainer, modeButton, subtitle, switchCameraBt, toolbar);
    }
    // Example: a layout without switchCameraBt breaks after subtitle is found, id still holds
    // R.id.switchCameraBt, and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
