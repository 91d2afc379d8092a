/*
 * Gathers the device settings page's views under a ScrollView root: an included printer-connected
 * layout held as its own binding, a LinearLayout serving as the select-printer area, and five
 * SettingItemView rows. Static bind looks the seven children up in order; the include is found as
 * a plain view and wrapped with IncludePrinterConnectedBinding.bind before the search goes on. The
 * first missing child ends the search with an exception naming its ID.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;
import com.draralin.guestlist.presentation.common.ui.views.SettingItemView;

/**
 * Views of the device settings page (fragment_device_settings): the printer area with its card,
 * the printer settings row and the device info rows.
 */
public final class FragmentDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding, so the included layout's own views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final IncludePrinterConnectedBinding includePrinterConnected;

  /**
   * Typed as a plain LinearLayout, so only LinearLayout methods are available through this field.
   */
  @NonNull
  public final LinearLayout selectPrinterButton;

  /**
   * Custom SettingItemView rows from the app's ui.views package; this class only holds them.
   */
  @NonNull
  public final SettingItemView svAppVersion;

  @NonNull
  public final SettingItemView svDeviceID;

  @NonNull
  public final SettingItemView svDeviceName;

  @NonNull
  public final SettingItemView svDeviceSettings;

  @NonNull
  public final SettingItemView svSelectPrinter;

  private FragmentDeviceSettingsBinding(@NonNull ScrollView rootView,
      @NonNull IncludePrinterConnectedBinding includePrinterConnected,
      @NonNull LinearLayout selectPrinterButton, @NonNull SettingItemView svAppVersion,
      @NonNull SettingItemView svDeviceID, @NonNull SettingItemView svDeviceName,
      @NonNull SettingItemView svDeviceSettings, @NonNull SettingItemView svSelectPrinter) {
    this.rootView = rootView;
    this.includePrinterConnected = includePrinterConnected;
    this.selectPrinterButton = selectPrinterButton;
    this.svAppVersion = svAppVersion;
    this.svDeviceID = svDeviceID;
    this.svDeviceName = svDeviceName;
    this.svDeviceSettings = svDeviceSettings;
    this.svSelectPrinter = svSelectPrinter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still names the child that could not be found.
    int id;
    missingId: {
      id = R.id.includePrinterConnected;
      // The include is fetched as a generic View because its own binding, built next, supplies the
      // typed access.
      View includePrinterConnected = ViewBindings.findChildViewById(rootView, id);
      if (includePrinterConnected == null) {
        break missingId;
      }
      // Wrapped only after the null check, so IncludePrinterConnectedBinding.bind never receives
      // null from here.
      IncludePrinterConnectedBinding binding_includePrinterConnected =
          IncludePrinterConnectedBinding.bind(includePrinterConnected);
      id = R.id.selectPrinterButton;
      LinearLayout selectPrinterButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPrinterButton == null) {
        break missingId;
      }
      id = R.id.svAppVersion;
      SettingItemView svAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (svAppVersion == null) {
        break missingId;
      }
      id = R.id.svDeviceID;
      SettingItemView svDeviceID = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceID == null) {
        break missingId;
      }
      id = R.id.svDeviceName;
      SettingItemView svDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceName == null) {
        break missingId;
      }
      id = R.id.svDeviceSettings;
      SettingItemView svDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceSettings == null) {
        break missingId;
      }
      id = R.id.svSelectPrinter;
      SettingItemView svSelectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (svSelectPrinter == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the root must be a ScrollView, the type
      // getRoot returns, or the cast throws.
      return new FragmentDeviceSettingsBinding((ScrollView) rootView,
          binding_includePrinterConnected, selectPrinterButton, svAppVersion, svDeviceID,
          svDeviceName, svDeviceSettings, svSelectPrinter);
    }
    // Example: without svDeviceName the search breaks after svDeviceID, id holds
    // R.id.svDeviceName, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
