/*
 * Holds a ConstraintLayout root with a radio group, its label, three radio buttons and a further
 * TextView named fullName, all as final fields the constructor fills without lookups; getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeEditNamingPartRadioLabel;

  @NonNull
  public final RadioButton firstNameOnly;

  @NonNull
  public final RadioButton firstNameWithInitial;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final RadioGroup nameFormatRadios;

  @NonNull
  public final RadioButton nickName;

  /**
   * Arguments follow the field declaration order; firstNameOnly and firstNameWithInitial are
   * adjacent RadioButtons, so swapping them compiles silently, and fullName is typed TextView, not
   * RadioButton.
   */
  public RadioGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeEditNamingPartRadioLabel, @NonNull RadioButton firstNameOnly,
      @NonNull RadioButton firstNameWithInitial, @NonNull TextView fullName,
      @NonNull RadioGroup nameFormatRadios, @NonNull RadioButton nickName) {
    this.rootView = rootView;
    this.badgeEditNamingPartRadioLabel = badgeEditNamingPartRadioLabel;
    this.firstNameOnly = firstNameOnly;
    this.firstNameWithInitial = firstNameWithInitial;
    this.fullName = fullName;
    this.nameFormatRadios = nameFormatRadios;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
