package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a ticket-type filter row (cl_ticket_type_filter_item) under its ConstraintLayout root;
 * TicketTypeFilterAdapter looks the views up itself.
 */
public final class ClTicketTypeFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView name;

  public ClTicketTypeFilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
