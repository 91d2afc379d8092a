/*
 * Holds a ConstraintLayout root and one RecyclerView as final fields; the constructor stores both
 * as given and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    // No lookup happens, so the list must already sit under rootView.
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
