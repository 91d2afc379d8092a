/*
 * Binds the printer setup page under a ConstraintLayout root: the list of found printers and the
 * row for adding a printer by hand. bind finds the two children in order, the add-by-hand row
 * first, and returns the binding only when both exist. Otherwise it throws with the resource name
 * of the first absent one.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * Views of the printer setup page (fragment_setup_printer): the found printers and the add-by-hand row.
 */
public final class FragmentSetupPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddManuelArea;

  @NonNull
  public final RecyclerView rvPrinters;

  private FragmentSetupPrinterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAddManuelArea, @NonNull RecyclerView rvPrinters) {
    this.rootView = rootView;
    this.clAddManuelArea = clAddManuelArea;
    this.rvPrinters = rvPrinters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupPrinterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both children are gone the message names clAddManuelArea rather
      // than rvPrinters.
      id = R.id.clAddManuelArea;
      ConstraintLayout clAddManuelArea = ViewBindings.findChildViewById(rootView, id);
      if (clAddManuelArea == null) {
        break missingId;
      }

      id = R.id.rvPrinters;
      RecyclerView rvPrinters = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinters == null) {
        break missingId;
      }

      // Both fields are non-null here, as their @NonNull annotations require.
      return new FragmentSetupPrinterBinding((ConstraintLayout) rootView, clAddManuelArea, rvPrinters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
