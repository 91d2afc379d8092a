/*
 * Gathers the views of a dialog offering ascending or descending order, with cancel and ok
 * buttons, under a LinearLayout root. The static bind method looks up each child by ID in a fixed
 * order and, when all five are present, passes them to the private constructor; the first absent
 * view ends the search with an exception naming its ID.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * Views of the order-by dialog (dialog_filter_order_by) under its LinearLayout root.
 */
public final class DialogFilterOrderByBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton ascending;

  @NonNull
  public final RadioButton descending;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  private DialogFilterOrderByBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton ascending, @NonNull RadioButton descending, @NonNull Button cancel, @NonNull Button ok) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.ascending = ascending;
    this.descending = descending;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterOrderByBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once the labelled block is left early, it still holds the ID
    // that failed.
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.ascending;
      RadioButton ascending = ViewBindings.findChildViewById(rootView, id);
      if (ascending == null) {
        break missingId;
      }

      id = R.id.descending;
      RadioButton descending = ViewBindings.findChildViewById(rootView, id);
      if (descending == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the root passed in is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogFilterOrderByBinding((LinearLayout) rootView, radioGroup, ascending, descending, cancel, ok);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the layout child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
