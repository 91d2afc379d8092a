/*
 * Serves two layouts through one holder: the first constructor fills it from a button layout and
 * sets layoutType 0, the second from a switch layout and sets 1. Fields keep the button layout's
 * names, so under layoutType 1 actionButton holds a ConstraintLayout and secondaryButtonTv holds
 * the switch.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchBinding implements ViewBinding {
  // 0: button layout, 1: switch layout.
  public final int layoutType;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View actionButton;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView secondaryButtonTv;

  /**
   * actionButton is typed View so the switch constructor can store a ConstraintLayout there; cast
   * it to Button only when layoutType is 0.
   */
  public SwitchBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
      @NonNull TextView buttonTitle, @NonNull TextView caption, @NonNull TextView secondaryButtonTv) {
    this.layoutType = 0;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.buttonTitle = buttonTitle;
    this.caption = caption;
    this.secondaryButtonTv = secondaryButtonTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both layouts keep their root in rootLayout, so every layoutType reaches the default branch.
    int type = layoutType;
    ConstraintLayout root = rootLayout;
    switch (type) {
      default:
        return root;
    }
  }

  public SwitchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout attendeesSwitchLayouTextView,
      @NonNull SwitchMaterial attendeesSwitchView, @NonNull TextView switchTitle,
      @NonNull TextView switchCaption) {
    this.layoutType = 1;
    this.rootLayout = rootLayout;
    // SwitchMaterial is a TextView subclass, which is what lets it sit in secondaryButtonTv.
    this.actionButton = attendeesSwitchLayouTextView;
    this.secondaryButtonTv = attendeesSwitchView;
    this.buttonTitle = switchTitle;
    this.caption = switchCaption;
  }
}
