/*
 * Wraps a root ViewGroup with a type code that picks the layout class getRoot casts it to; bind
 * produces the FrameLayout variant, and direct constructor calls must keep code and root class
 * matched.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  // 0: root is a ConstraintLayout, otherwise a FrameLayout.
  public final int layoutType;

  @NonNull
  public final ViewGroup rootGroup;

  /**
   * With layoutType 0 rootGroup must be a ConstraintLayout, otherwise a FrameLayout, or getRoot
   * throws ClassCastException.
   */
  public ContainerBinding(int layoutType, @NonNull ViewGroup rootGroup) {
    this.layoutType = layoutType;
    this.rootGroup = rootGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return the same object; the cast only checks its class.
    int type = layoutType;
    ViewGroup group = rootGroup;
    switch (type) {
      case 0:
        return (ConstraintLayout) group;
      default:
        return (FrameLayout) group;
    }
  }

  /**
   * Casts rootView to FrameLayout with no child lookup, so any other root class throws
   * ClassCastException here.
   */
  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    FrameLayout rootFrame = (FrameLayout) rootView;
    return new ContainerBinding(1, rootFrame);
  }
}
