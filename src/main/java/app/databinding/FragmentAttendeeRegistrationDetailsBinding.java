/*
 * Binds the attendee registration page: its ScrollView root, the check-in and print-preview
 * buttons, the barcode image and the ticket-type SettingItemView row. bind resolves the four
 * children by ID in that order. It returns the binding on success, and otherwise throws a
 * NullPointerException whose message names the first ID not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.presentation.common.ui.views.SettingItemView;
import com.google.android.material.button.MaterialButton;

import com.draralin.guestlist.android.R;

/**
 * Views of the attendee registration page (fragment_attendee_registration_details) under its ScrollView root.
 */
public final class FragmentAttendeeRegistrationDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCheckIn;

  @NonNull
  public final MaterialButton btnPrintPreview;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final SettingItemView svTicketType;

  /**
   * Private, so every instance comes from bind, which has rejected a null for each argument.
   */
  private FragmentAttendeeRegistrationDetailsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnCheckIn, @NonNull MaterialButton btnPrintPreview, @NonNull ImageView ivBarcode, @NonNull SettingItemView svTicketType) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnPrintPreview = btnPrintPreview;
    this.ivBarcode = ivBarcode;
    this.svTicketType = svTicketType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeRegistrationDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.btnCheckIn;
      MaterialButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnPrintPreview;
      MaterialButton btnPrintPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPreview == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.svTicketType;
      SettingItemView svTicketType = ViewBindings.findChildViewById(rootView, id);
      if (svTicketType == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView. Any other container fails here with
      // ClassCastException, even when all four children exist.
      return new FragmentAttendeeRegistrationDetailsBinding((ScrollView) rootView, btnCheckIn, btnPrintPreview, ivBarcode, svTicketType);
    }
    // For example, a layout without ivBarcode passes both button lookups and breaks at ivBarcode,
    // so id still holds R.id.ivBarcode when its name is read here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
