/*
 * Holds a ConstraintLayout root with one TextView, one Button and a nested ContainerBinding, so
 * callers reach those views through fields rather than lookups; getRoot returns the root given to
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button _btn;

  @NonNull
  public final ContainerBinding _cont;

  @NonNull
  public final TextView _tv;

  /**
   * Arguments come text view, container, button, unlike the field order; each reference is stored
   * as given, with no lookup or type check.
   */
  public ActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView _tv,
      @NonNull ContainerBinding _cont, @NonNull Button _btn) {
    this.rootView = rootView;
    this._tv = _tv;
    this._cont = _cont;
    this._btn = _btn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
