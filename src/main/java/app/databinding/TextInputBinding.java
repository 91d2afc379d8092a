/*
 * Holds a ConstraintLayout root with a headline, a subject title, one TextInputLayout and two
 * TextInputEditText fields, stored as given by the constructor without lookup; getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addAttendeeCustomFormEmailEt;

  @NonNull
  public final TextInputLayout addAttendeeCustomFormInputLayout;

  @NonNull
  public final TextInputEditText addAttendeeCustomFormNameEt;

  @NonNull
  public final TextView addAttendeeCustomFormSubjectTitleSp;

  @NonNull
  public final TextView headline;

  /**
   * Parameter order differs from field order; the email and name edit texts are adjacent and share
   * a type, so swapping them compiles silently, as would swapping the first and last TextView
   * arguments.
   */
  public TextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAttendeeCustomFormSubjectTitleSp,
      @NonNull TextInputEditText addAttendeeCustomFormEmailEt,
      @NonNull TextInputEditText addAttendeeCustomFormNameEt,
      @NonNull TextInputLayout addAttendeeCustomFormInputLayout, @NonNull TextView headline) {
    this.rootView = rootView;
    this.addAttendeeCustomFormSubjectTitleSp = addAttendeeCustomFormSubjectTitleSp;
    this.addAttendeeCustomFormEmailEt = addAttendeeCustomFormEmailEt;
    this.addAttendeeCustomFormNameEt = addAttendeeCustomFormNameEt;
    this.addAttendeeCustomFormInputLayout = addAttendeeCustomFormInputLayout;
    this.headline = headline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
