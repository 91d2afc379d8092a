/*
 * Binds the printer brand page's list of printers under its ConstraintLayout root. bind looks the
 * list up once and either builds the binding or throws a NullPointerException naming the missing
 * ID. With one child, the labelled block has a single exit.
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
 * Views of the printer brand page (fragment_select_printer_brand).
 */
public final class FragmentSelectPrinterBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPrinters;

  private FragmentSelectPrinterBrandBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPrinters) {
    this.rootView = rootView;
    this.rvPrinters = rvPrinters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPrinterBrandBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return, so control reaches the error lines only when rvPrinters is
    // absent.
    missingId: {
      id = R.id.rvPrinters;
      RecyclerView rvPrinters = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinters == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new FragmentSelectPrinterBrandBinding((ConstraintLayout) rootView, rvPrinters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
