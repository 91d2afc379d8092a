/*
 * Holds the four views of a settings row together with their ConstraintLayout root, so callers
 * reach each child through a final field instead of looking it up. The public constructor takes
 * every view ready-made; the class does no lookups and no null checks of its own.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of a settings row (cl_setting_item_view, cl_attendee_info_reg_setting_view), bound by
 * BindSettingItemView on the SettingItemView that holds them.
 */
public final class ClSettingItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SwitchMaterial switchOption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubText;

  public ClSettingItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull SwitchMaterial switchOption, @NonNull TextView tvName, @NonNull TextView tvSubText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.switchOption = switchOption;
    this.tvName = tvName;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
