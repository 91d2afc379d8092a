/*
 * Gathers the views of a dialog that picks the sort field (name, check-in status or ticket type),
 * with cancel and ok buttons, under a LinearLayout root. Static bind finds the six children by ID
 * one after another and builds the binding through the private constructor; the first missing
 * child stops the search and raises an exception naming it.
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
 * Views of the sort-by dialog (dialog_filter_sort_by) under its LinearLayout root.
 */
public final class DialogFilterSortByBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton name;

  @NonNull
  public final RadioButton checkInStatus;

  @NonNull
  public final RadioButton ticketType;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  private DialogFilterSortByBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton name, @NonNull RadioButton checkInStatus, @NonNull RadioButton ticketType, @NonNull Button cancel, @NonNull Button ok) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.name = name;
    this.checkInStatus = checkInStatus;
    this.ticketType = ticketType;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterSortByBinding bind(@NonNull View rootView) {
    // Tracks the ID being sought; a break out of the block below leaves it pointing at the child
    // that could not be found.
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.name;
      RadioButton name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The fields are camel case while these two resource IDs use underscores, so checkInStatus
      // maps to check_in_status and ticketType to ticket_type.
      id = R.id.check_in_status;
      RadioButton checkInStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkInStatus == null) {
        break missingId;
      }

      id = R.id.ticket_type;
      RadioButton ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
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

      return new DialogFilterSortByBinding((LinearLayout) rootView, radioGroup, name, checkInStatus, ticketType, cancel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException rather than a null return, so callers get either
    // a fully populated binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
