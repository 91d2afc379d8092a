/*
 * Holds a ConstraintLayout root and one TextView as final fields set by the constructor without
 * lookup; getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addAttendeeCustomFormSubjectTitleSp;

  /**
   * Both arguments are stored as given; a view from outside rootView would not be detected.
   */
  public TitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAttendeeCustomFormSubjectTitleSp) {
    this.rootView = rootView;
    this.addAttendeeCustomFormSubjectTitleSp = addAttendeeCustomFormSubjectTitleSp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
