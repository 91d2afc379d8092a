/*
 * Holds a ConstraintLayout root with one radio group and two radio buttons, each with its own
 * label TextView, as final fields filled by the constructor with no view lookup; getRoot returns
 * the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeEditPreviewPrintRadioLabel;

  @NonNull
  public final RadioButton badgeEditPreviewPrintRadioOn;

  @NonNull
  public final TextView badgeEditPreviewViewRadioLabel;

  @NonNull
  public final RadioButton badgeEditPreviewViewRadioOn;

  @NonNull
  public final RadioGroup badgeEditPreviewViewRadios;

  /**
   * Parameters run button then label for print, then for view, then the group, unlike the field
   * order; both pairs share types, so swapping print and view arguments compiles silently.
   */
  public RadioPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton badgeEditPreviewPrintRadioOn,
      @NonNull TextView badgeEditPreviewPrintRadioLabel,
      @NonNull RadioButton badgeEditPreviewViewRadioOn,
      @NonNull TextView badgeEditPreviewViewRadioLabel,
      @NonNull RadioGroup badgeEditPreviewViewRadios) {
    this.rootView = rootView;
    this.badgeEditPreviewPrintRadioOn = badgeEditPreviewPrintRadioOn;
    this.badgeEditPreviewPrintRadioLabel = badgeEditPreviewPrintRadioLabel;
    this.badgeEditPreviewViewRadioOn = badgeEditPreviewViewRadioOn;
    this.badgeEditPreviewViewRadioLabel = badgeEditPreviewViewRadioLabel;
    this.badgeEditPreviewViewRadios = badgeEditPreviewViewRadios;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
