/*
 * Binds a message text inside a FrameLayout root for the badge-printing overlay. It can inflate
 * the layout itself: both inflate overloads end in bind, which finds the message view or throws
 * naming its ID.
 */
package com.draralin.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * Views of the badge-printing overlay (fragment_badge_print) under its FrameLayout root.
 */
public final class FragmentBadgePrintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageTv;

  private FragmentBadgePrintBinding(@NonNull FrameLayout rootView, @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgePrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the root as the returned View, while
    // a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_badge_print, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgePrintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }
      return new FragmentBadgePrintBinding((FrameLayout) rootView, messageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
