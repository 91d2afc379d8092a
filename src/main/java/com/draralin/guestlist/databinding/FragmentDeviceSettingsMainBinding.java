/*
 * Holds the options list found in the printer options page's inflated layout and returns that
 * layout's FrameLayout root from getRoot. The private constructor leaves bind as the only way to
 * build it: bind looks the list up and, if it is absent, throws at once with the ID's resource
 * name.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * Views of the printer options page (fragment_device_settings_main): the options list.
 */
public final class FragmentDeviceSettingsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPrinterOptions;

  private FragmentDeviceSettingsMainBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPrinterOptions) {
    this.rootView = rootView;
    this.rvPrinterOptions = rvPrinterOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsMainBinding bind(@NonNull View rootView) {
    int id = R.id.rvPrinterOptions;
    // findChildViewById searches the root's children and everything below them, but never matches
    // the root itself.
    RecyclerView rvPrinterOptions = ViewBindings.findChildViewById(rootView, id);
    if (rvPrinterOptions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentDeviceSettingsMainBinding((FrameLayout) rootView, rvPrinterOptions);
  }
}
