/*
 * Holds a ConstraintLayout root and a RecyclerView named badgesRecyclerView as final fields; the
 * constructor stores them as given and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView badgesRecyclerView;

  public RecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView badgesRecyclerView) {
    // No lookup or check happens; callers pass views already inside rootView.
    this.rootView = rootView;
    this.badgesRecyclerView = badgesRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
