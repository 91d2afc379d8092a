/*
 * Holds a toolbar section under a ConstraintLayout root: the toolbar, its title and subtitle, a
 * scan button, a close image, two further images, two permission text views and a nested
 * ContainerBinding. Everything is stored as given by the constructor, with no lookups, and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView attendeesToolbarIdenticon;

  @NonNull
  public final ImageView attendeesToolbarPerson;

  @NonNull
  public final MaterialButton attendeesToolbarScanQRBtn;

  @NonNull
  public final TextView attendeesToolbarSubtitle;

  @NonNull
  public final TextView attendeesToolbarTitle;

  @NonNull
  public final ImageView btnX;

  @NonNull
  public final TextView domainAccessPermDescription;

  @NonNull
  public final TextView domainAccessPermTitle;

  /**
   * A binding, not a View; its getRoot casts to ConstraintLayout or FrameLayout according to its
   * layoutType.
   */
  @NonNull
  public final ContainerBinding ifaccessdeniedattendeestoolbarscanqrbt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field declaration order; adjacent same-typed pairs such as the
   * two ImageViews and the two permission TextViews compile when swapped, so match arguments by
   * name.
   */
  public ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton attendeesToolbarScanQRBtn,
      @NonNull TextView attendeesToolbarSubtitle, @NonNull ImageView attendeesToolbarIdenticon,
      @NonNull ImageView attendeesToolbarPerson,
      @NonNull ContainerBinding ifaccessdeniedattendeestoolbarscanqrbt,
      @NonNull TextView attendeesToolbarTitle, @NonNull ImageView btnX,
      @NonNull Toolbar toolbar, @NonNull TextView domainAccessPermTitle,
      @NonNull TextView domainAccessPermDescription) {
    this.rootView = rootView;
    this.attendeesToolbarScanQRBtn = attendeesToolbarScanQRBtn;
    this.attendeesToolbarSubtitle = attendeesToolbarSubtitle;
    this.attendeesToolbarIdenticon = attendeesToolbarIdenticon;
    this.attendeesToolbarPerson = attendeesToolbarPerson;
    this.ifaccessdeniedattendeestoolbarscanqrbt = ifaccessdeniedattendeestoolbarscanqrbt;
    this.attendeesToolbarTitle = attendeesToolbarTitle;
    this.btnX = btnX;
    this.toolbar = toolbar;
    this.domainAccessPermTitle = domainAccessPermTitle;
    this.domainAccessPermDescription = domainAccessPermDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
