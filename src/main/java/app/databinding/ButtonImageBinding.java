/*
 * Holds a ConstraintLayout root with a button, a state icon and three text views as final fields;
 * only the constructor fills them, with no lookup, so whoever builds it must pass views taken from
 * that root. getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addCustomDomainCard;

  @NonNull
  public final ImageView customDomainStateIcon;

  @NonNull
  public final TextView customDomainStateSp;

  @NonNull
  public final TextView customDomainStateSubtitle;

  @NonNull
  public final TextView customDomainStateTitle;

  /**
   * Arguments follow the field declaration order; the three TextView parameters are adjacent and
   * share a type, so swapping them compiles silently.
   */
  public ButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button addCustomDomainCard,
      @NonNull ImageView customDomainStateIcon, @NonNull TextView customDomainStateSp,
      @NonNull TextView customDomainStateSubtitle, @NonNull TextView customDomainStateTitle) {
    this.rootView = rootView;
    this.addCustomDomainCard = addCustomDomainCard;
    this.customDomainStateIcon = customDomainStateIcon;
    this.customDomainStateSp = customDomainStateSp;
    this.customDomainStateSubtitle = customDomainStateSubtitle;
    this.customDomainStateTitle = customDomainStateTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
