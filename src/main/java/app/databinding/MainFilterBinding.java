/*
 * Declares the data-binding holder for the main filter page: eight view fields fixed at
 * construction, plus three variables (context, UI state, view model) that subclasses store through
 * the abstract setters and read when bindings execute. bind creates the concrete sort subclass
 * around an existing view. Getters exist for context and view model; the UI state is read through
 * its field.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.MainFilterViewModel;

import mainfilter.MainFilterState;

public abstract class MainFilterBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView footer;

  /**
   * Written by setContext; while it is null, the sort labels resolved from string resources stay
   * empty.
   */
  public Context mContext;

  /**
   * Supplies the enabled flag for the value view when bindings run.
   */
  public MainFilterState.FilterUiState mUiState;

  /**
   * Source of the sort labels and the ticket-type summary; a null model leaves those views empty.
   */
  public MainFilterViewModel mViewModel;

  @NonNull
  public final ConstraintLayout filterTicketType;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final TextView value;

  public MainFilterBinding(Object _bindingComponent, View _root,
      ConstraintLayout filterTicketType, LinearLayout container, ConstraintLayout secondLayout,
      TextView title, TextView value, ConstraintLayout thirdLayout, TextView caption,
      TextView footer) {
    // The 0 tells the base class no local fields are observed, so a change in the view model's
    // state appears only after a setter or invalidateAll triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.filterTicketType = filterTicketType;
    this.container = container;
    this.secondLayout = secondLayout;
    this.title = title;
    this.value = value;
    this.thirdLayout = thirdLayout;
    this.caption = caption;
    this.footer = footer;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind, as
   * MainFilterSortBinding does.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @Nullable
  public MainFilterViewModel getViewModel() {
    return mViewModel;
  }

  /** Binds fragment_main_filter's views (MainFilterSortBinding, its only layout). */
  @NonNull
  public static MainFilterBinding bind(@NonNull View view) {
    // The subclass constructor maps the view tree, tags the root with the new binding and
    // schedules a full rebind.
    return new MainFilterSortBinding(null, view);
  }

  public abstract void setUiState(@Nullable MainFilterState.FilterUiState uiState);

  public abstract void setViewModel(@Nullable MainFilterViewModel viewModel);
}
