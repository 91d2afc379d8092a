/*
 * Binds the scan-to-sign-in screen's flash and camera-switch buttons, its toolbar and its loading
 * overlay, and getRoot returns the FrameLayout root. bind looks each view up in order and stops at
 * the first absent one, throwing a NullPointerException with its resource name. The loading
 * overlay is an included layout, so the view found for it goes to ContainerBinding.bind instead of
 * being stored directly.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ContainerBinding;
import com.draralin.guestlist.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the scan-to-sign-in screen (fragment_login_scanning) under its FrameLayout root.
 */
public final class FragmentLorsaTiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton flashBt;

  @NonNull
  public final ContainerBinding loadingContainer;

  @NonNull
  public final ImageButton switchCameraBt;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentLorsaTiaBinding(@NonNull FrameLayout rootView, @NonNull ImageButton flashBt, @NonNull ContainerBinding loadingContainer, @NonNull ImageButton switchCameraBt, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.flashBt = flashBt;
    this.loadingContainer = loadingContainer;
    this.switchCameraBt = switchCameraBt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLorsaTiaBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.flashBt;
      ImageButton flashBt = ViewBindings.findChildViewById(rootView, id);
      if (flashBt == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      // Kept as a plain View because only its presence is checked here, before it is handed to
      // ContainerBinding.bind.
      View loadingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerView == null) {
        break missingId;
      }
      // Runs only after the null check, so bind here always receives the view found under
      // loadingContainer. Any exception it raises leaves this bind before switchCameraBt is looked
      // up.
      ContainerBinding loadingContainer = ContainerBinding.bind(loadingContainerView);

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

      // The root must be a FrameLayout or the cast throws.
      return new FragmentLorsaTiaBinding((FrameLayout) rootView, flashBt, loadingContainer, switchCameraBt, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
