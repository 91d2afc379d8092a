/*
 * Binds a capacity summary laid out as three title and value pairs split by two dividers, keeping
 * only the three value TextViews. bind checks eight ids under the root in a fixed order, so the
 * layout must contain the titles and dividers too even though the holder drops them. The first
 * view not found ends the search and raises NullPointerException carrying that view's resource
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draralin.guestlist.android.R;

public final class CapacityStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView capacityValueTv;

  @NonNull
  public final TextView checkedInValueTv;

  @NonNull
  public final TextView registeredValueTv;

  public CapacityStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView capacityValueTv, @NonNull TextView checkedInValueTv,
      @NonNull TextView registeredValueTv) {
    this.rootView = rootView;
    this.capacityValueTv = capacityValueTv;
    this.checkedInValueTv = checkedInValueTv;
    this.registeredValueTv = registeredValueTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout for the final cast; each lookup searches below it by id
   * and yields null when absent.
   */
  @NonNull
  public static CapacityStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Title views are required here only as presence checks; their references go out of scope
      // once bind returns.
      id = R.id.capacityTitleTv;
      TextView capacityTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (capacityTitleTv == null) {
        break missingId;
      }

      id = R.id.capacityValueTv;
      TextView capacityValueTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (capacityValueTv == null) {
        break missingId;
      }

      id = R.id.checkedInTitleTv;
      TextView checkedInTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkedInTitleTv == null) {
        break missingId;
      }

      id = R.id.checkedInValueTv;
      TextView checkedInValueTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkedInValueTv == null) {
        break missingId;
      }

      // Dividers are looked up as plain View since only their existence is checked.
      id = R.id.divider1;
      View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.registeredTitleTv;
      TextView registeredTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (registeredTitleTv == null) {
        break missingId;
      }

      id = R.id.registeredValueTv;
      TextView registeredValueTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (registeredValueTv == null) {
        break missingId;
      }

      // Only the value views reach the constructor, in capacity, checked-in, registered order.
      return new CapacityStatsBinding((ConstraintLayout) rootView, capacityValueTv,
          checkedInValueTv, registeredValueTv);
    }
    // id still holds the last id tried, which is the one not found; a layout lacking divider2, for
    // instance, yields a message with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
