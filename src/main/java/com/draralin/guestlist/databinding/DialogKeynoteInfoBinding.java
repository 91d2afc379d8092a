/*
 * Gathers a title and two close controls, a button and an image, of an info dialog under a
 * LinearLayout root. Static bind looks the three up in order and hands them to the private
 * constructor, or throws naming the first one absent.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;

/**
 * Views of the keynote info dialog (dialog_keynote_info) under its LinearLayout root.
 */
public final class DialogKeynoteInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private DialogKeynoteInfoBinding(@NonNull LinearLayout rootView, @NonNull Button closeBt,
      @NonNull ImageView closeIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.closeIv = closeIv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeynoteInfoBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the code after the labelled block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.closeBt;
      Button closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // All three views were found; the root must be a LinearLayout for this cast to succeed.
      return new DialogKeynoteInfoBinding((LinearLayout) rootView, closeBt, closeIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
