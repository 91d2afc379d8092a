/*
 * Holds a ConstraintLayout root with an inner ConstraintLayout, a RecyclerView and an emptyState
 * TextView, all stored as given by the constructor; getRoot returns the outer root, not
 * contentConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootView and contentConstraintLayout share a type and are adjacent, so swapping them compiles
   * but makes getRoot return the inner layout.
   */
  public RecyclerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentConstraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyState) {
    this.rootView = rootView;
    this.contentConstraintLayout = contentConstraintLayout;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
