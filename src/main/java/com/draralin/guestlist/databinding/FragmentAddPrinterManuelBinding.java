/*
 * Gathers the connect button, the IP address and port fields and the model spinner of a page for
 * entering a printer's network details, all under a ConstraintLayout root. Static bind looks up
 * the four children by ID in declaration order and builds the binding only when each was found;
 * otherwise it throws an exception carrying the missing view's resource name.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * Views of the page that adds a printer by hand (fragment_add_printer_manuel).
 */
public final class FragmentAddPrinterManuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnectManuel;

  /**
   * The field only gives access to the input; nothing here parses or checks the address or port
   * text.
   */
  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final Spinner spModel;

  private FragmentAddPrinterManuelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConnectManuel, @NonNull EditText etIpAddress, @NonNull EditText etPort, @NonNull Spinner spModel) {
    this.rootView = rootView;
    this.btnConnectManuel = btnConnectManuel;
    this.etIpAddress = etIpAddress;
    this.etPort = etPort;
    this.spModel = spModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPrinterManuelBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path after the block knows which ID failed.
    int id;
    missingId: {
      id = R.id.btnConnectManuel;
      MaterialButton btnConnectManuel = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectManuel == null) {
        break missingId;
      }

      id = R.id.etIpAddress;
      EditText etIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIpAddress == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.spModel;
      Spinner spModel = ViewBindings.findChildViewById(rootView, id);
      if (spModel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the type getRoot returns; another root type
      // would throw ClassCastException.
      return new FragmentAddPrinterManuelBinding((ConstraintLayout) rootView, btnConnectManuel, etIpAddress, etPort, spModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
