/*
 * Gives typed access to the sign-in screen's buttons, texts and containers, with getRoot returning
 * the LinearLayout root. bind walks the inflated layout once and finds each required view by ID in
 * a fixed order. A binding object is built only when all eight views are present. The first absent
 * view stops the walk, and the exit from the labelled block turns it into one exception that names
 * it.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the sign-in screen (fragment_login) under its LinearLayout root.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final MaterialButton barCodeBt;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnGoToDraralinAttendeeApp;

  @NonNull
  public final TextView buildVersionTv;

  @NonNull
  public final LinearLayout decidingContainer;

  @NonNull
  public final MaterialButton noBarCodeBt;

  @NonNull
  public final TextView privacyPolicyTv;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull MaterialButton barCodeBt,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnGoToDraralinAttendeeApp,
      @NonNull TextView buildVersionTv, @NonNull LinearLayout decidingContainer,
      @NonNull MaterialButton noBarCodeBt, @NonNull TextView privacyPolicyTv) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.barCodeBt = barCodeBt;
    this.btnContinue = btnContinue;
    this.btnGoToDraralinAttendeeApp = btnGoToDraralinAttendeeApp;
    this.buildVersionTv = buildVersionTv;
    this.decidingContainer = decidingContainer;
    this.noBarCodeBt = noBarCodeBt;
    this.privacyPolicyTv = privacyPolicyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // The labelled block is an early exit: each failed lookup breaks out to the shared error lines
    // after the block, so the success path is a single return at its end. Lookups run in field
    // order, so only the first absent view is reported. For example, with barCodeBt and
    // privacyPolicyTv both gone, id still holds R.id.barCodeBt at the break and the message names
    // only that one.
    missingId: {
      id = R.id.actionsContainer;
      // Every lookup searches below the root only, never the root itself.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.barCodeBt;
      MaterialButton barCodeBt = ViewBindings.findChildViewById(rootView, id);
      if (barCodeBt == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnGoToDraralinAttendeeApp;
      MaterialButton btnGoToDraralinAttendeeApp = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDraralinAttendeeApp == null) {
        break missingId;
      }

      id = R.id.buildVersionTv;
      TextView buildVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (buildVersionTv == null) {
        break missingId;
      }

      id = R.id.decidingContainer;
      LinearLayout decidingContainer = ViewBindings.findChildViewById(rootView, id);
      if (decidingContainer == null) {
        break missingId;
      }

      id = R.id.noBarCodeBt;
      MaterialButton noBarCodeBt = ViewBindings.findChildViewById(rootView, id);
      if (noBarCodeBt == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the child lookups have passed.
      return new FragmentLoginBinding((LinearLayout) rootView, actionsContainer, barCodeBt,
          btnContinue, btnGoToDraralinAttendeeApp, buildVersionTv, decidingContainer, noBarCodeBt,
          privacyPolicyTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
