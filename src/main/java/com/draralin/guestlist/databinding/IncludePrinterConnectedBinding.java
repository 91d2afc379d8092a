/*
 * Binds the connected printer card's four text views under its LinearLayout root: connection text,
 * IP, model name and name. bind searches for them in that order, stops at the first one not found
 * and throws a NullPointerException naming it, so a binding is built only with all four present.
 * The card is bound from its own root view, so the IDs are searched within the card alone.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * Views of the connected printer card (include_printer_connected) on the device settings page.
 */
public final class IncludePrinterConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvName;

  private IncludePrinterConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConnected, @NonNull TextView tvIp, @NonNull TextView tvModelName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvConnected = tvConnected;
    this.tvIp = tvIp;
    this.tvModelName = tvModelName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePrinterConnectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvConnected;
      // The TextView cast happens on assignment, so a different view class under this ID throws
      // ClassCastException rather than the missing-view error.
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }
      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }
      id = R.id.tvModelName;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      // The cast requires the card's root to be a LinearLayout.
      return new IncludePrinterConnectedBinding((LinearLayout) rootView, tvConnected, tvIp,
          tvModelName, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
