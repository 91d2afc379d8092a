/*
 * Binds the ticket-type filter page under a LinearLayout root: the list of ticket types, a bottom
 * bar, and the selected and reset-selection texts. bind looks the four children up in a fixed
 * order and builds the binding only when all are found. The first miss jumps out of the labelled
 * block to a NullPointerException carrying that view's resource name.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * Views of the ticket-type filter page (fragment_ticket_types_filter) under its LinearLayout root.
 */
public final class FragmentTicketTypesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView selected;

  @NonNull
  public final TextView resetSelection;

  private FragmentTicketTypesFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottom, @NonNull TextView selected, @NonNull TextView resetSelection) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.bottom = bottom;
    this.selected = selected;
    this.resetSelection = resetSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketTypesFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: recyclerView, then bottom, then selected, then
    // resetSelection.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // selected and resetSelection are searched from the root, not from bottom, so they are found
      // wherever they sit under the root.
      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.resetSelection;
      TextView resetSelection = ViewBindings.findChildViewById(rootView, id);
      if (resetSelection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new FragmentTicketTypesFilterBinding((LinearLayout) rootView, recyclerView, bottom, selected, resetSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
