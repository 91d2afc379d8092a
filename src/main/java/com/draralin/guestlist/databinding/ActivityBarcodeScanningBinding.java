/*
 * View binding for the camera scanning layout. bind looks up each required child of an inflated
 * root by ID and keeps them in one holder, with the root as a FrameLayout. getRoot returns that
 * root.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * Views of the camera scanner (activity_barcode_scanning) under its FrameLayout root.
 */
public final class ActivityBarcodeScanningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View foregroundView;

  @NonNull
  public final PreviewView previewView;

  private ActivityBarcodeScanningBinding(@NonNull FrameLayout rootView, @NonNull View foregroundView, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.foregroundView = foregroundView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScanningBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // The lookups go in layout order. The first one that finds nothing ends the block early, so
    // only a complete set reaches the constructor.
    missingId: {
      id = R.id.foregroundView;
      View foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast assumes the root passed in is the layout's FrameLayout; a root of another view
      // type throws ClassCastException.
      return new ActivityBarcodeScanningBinding((FrameLayout) rootView, foregroundView, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, such as package:id/previewView, so the message says
    // which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
