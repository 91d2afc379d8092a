/*
 * Concrete data binding for the main filter page: the constructor collects the layout's views into
 * an 11-slot array, hands the used slots to the parent's fields, tags the root and schedules a
 * full rebind. Setters record a variable and a dirty bit; executeBindings takes and clears the
 * bits under the lock, then derives the sort labels and ticket-type summary from view model and
 * context, and the value view's enabled flag from the UI state, updating only views whose inputs
 * changed.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draralin.guestlist.android.R;
import com.draralin.guestlist.domain.models.filter.SortOrder;
import com.draralin.guestlist.domain.models.filter.SortType;
import com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.MainFilterViewModel;

import mainfilter.MainFilterState;

public final class MainFilterSortBinding extends MainFilterBinding {
  /**
   * Maps ids of views without expressions to slots 5 to 10; slots 0 to 4 hold the views whose tags
   * the constructor clears.
   */
  @NonNull
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Dirty bits: 0x1 view model, 0x2 context, 0x4 ui state, 0x8 full rebind.
  public long mDirtyFlags = -1L;

  static {
    // Slot 9 becomes filterTicketType, 7 secondLayout and 5 thirdLayout in the private
    // constructor; slots 6, 8 and 10 are filled but not passed on.
    sViewsWithIds.put(R.id.sort, 5);
    sViewsWithIds.put(R.id.sort_by_icon, 6);
    sViewsWithIds.put(R.id.order, 7);
    sViewsWithIds.put(R.id.sort_order_icon, 8);
    sViewsWithIds.put(R.id.filter_ticket_type, 9);
    sViewsWithIds.put(R.id.ticket_type_icon, 10);
  }

  public MainFilterSortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Java allows work before super only inside argument expressions, hence the static helper
    // feeding a second constructor.
    this(bindingComponent, root, mapViews(root));
  }

  private MainFilterSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clearing these tags drops the layout's binding tags from views now held in fields; the root
    // instead carries this binding under R.id.dataBinding, where it can be fetched from the view
    // later.
    container.setTag(null);
    title.setTag(null);
    value.setTag(null);
    caption.setTag(null);
    footer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the full-rebind bit so the first executeBindings fills every bound view.
    invalidateAll();
  }

  // Collects the layout's views into slots by index before the super constructor runs.
  private static Object[] mapViews(View root) {
    // Eleven slots cover indices 0 to 10, the highest being ticket_type_icon at 10.
    Object[] bindings = new Object[11];
    ViewDataBinding.mapBindings(null, root, bindings, null, sViewsWithIds, true);
    return bindings;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a setter running meanwhile sets its bit afresh and
    // gets a later pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MainFilterViewModel viewModel = mViewModel;
    Context context = mContext;
    MainFilterState.FilterUiState uiState = mUiState;
    String sortOrderText = null;
    String sortTypeText;
    String ticketTypeSummary = null;
    int ticketTypeSummaryVisibility;
    // 0xb is view model, context and full rebind: the sort labels depend on the view model's state
    // and on the context for string lookup.
    if ((dirtyFlags & 0xbL) != 0L) {
      Integer sortOrderTextId;
      Integer sortTypeTextId;
      if (viewModel != null) {
        // A value that is not a FilterUiState, null included, counts as no state and gives a null
        // text id.
        Object orderStateValue = viewModel.uiState.getValue();
        MainFilterState.FilterUiState orderState;
        if (orderStateValue instanceof MainFilterState.FilterUiState) {
          orderState = (MainFilterState.FilterUiState) orderStateValue;
        } else {
          orderState = null;
        }
        SortOrder sortOrder;
        if (orderState != null && (sortOrder = orderState.sortOrder) != null) {
          sortOrderTextId = sortOrder.getText();
        } else {
          sortOrderTextId = null;
        }
        // The state is read again for the sort type under the same rule.
        Object typeStateValue = viewModel.uiState.getValue();
        MainFilterState.FilterUiState typeState;
        if (typeStateValue instanceof MainFilterState.FilterUiState) {
          typeState = (MainFilterState.FilterUiState) typeStateValue;
        } else {
          typeState = null;
        }
        if (typeState != null) {
          SortType sortType = typeState.sortType;
          if (sortType != null) {
            sortTypeTextId = sortType.getText();
          } else {
            sortTypeTextId = null;
          }
        } else {
          sortTypeTextId = null;
        }
      } else {
        sortOrderTextId = null;
        sortTypeTextId = null;
      }
      // A null text id becomes 0, meaning no resource; getString is skipped for 0 so the label
      // becomes null.
      int sortOrderRes = sortOrderTextId == null ? 0 : sortOrderTextId.intValue();
      int sortTypeRes = sortTypeTextId == null ? 0 : sortTypeTextId.intValue();
      // Without a context both labels stay null, since sortOrderText keeps its initial null.
      if (context != null) {
        sortOrderText = sortOrderRes == 0 ? null : context.getString(sortOrderRes);
        sortTypeText = sortTypeRes == 0 ? null : context.getString(sortTypeRes);
      } else {
        sortTypeText = null;
      }
      // 9 is view model plus full rebind, because the summary and its visibility need only the
      // view model; dirty 0x2 (context only) refreshes labels but leaves the footer untouched.
      long viewModelFlags = dirtyFlags & 9L;
      if (viewModelFlags != 0L) {
        boolean hasTicketTypeSummary;
        if (viewModel != null) {
          ticketTypeSummary = viewModel.getTicketTypeSummary();
          String summary = viewModel.getTicketTypeSummary();
          // A summary of only spaces counts as blank, so "  " hides the footer while "VIP" shows
          // it.
          hasTicketTypeSummary = summary != null && !kotlin.text.StringsKt.isBlank(summary);
        } else {
          hasTicketTypeSummary = false;
        }
        if (viewModelFlags != 0L) {
          dirtyFlags |= hasTicketTypeSummary ? 32L : 16L;
        }
        if (!hasTicketTypeSummary) {
          ticketTypeSummaryVisibility = View.GONE;
        } else {
          ticketTypeSummaryVisibility = View.VISIBLE;
        }
      } else {
        ticketTypeSummaryVisibility = View.VISIBLE;
      }
    } else {
      // With none of the bits in 0xb set, the label and footer updates below are skipped, so these
      // defaults are never written to a view.
      sortTypeText = null;
      ticketTypeSummaryVisibility = View.VISIBLE;
    }
    // 0xc is UI state plus full rebind; the enabled flag is false whenever the state is null.
    long uiStateFlags = dirtyFlags & 0xcL;
    boolean enabled = uiStateFlags != 0L && uiState != null ? uiState.enabled : false;
    if ((dirtyFlags & 0xbL) != 0L) {
      // Title gets the sort order label and caption the sort type label.
      TextViewBindingAdapter.setText(title, sortOrderText);
      TextViewBindingAdapter.setText(caption, sortTypeText);
    }
    // Flags 0x4 with uiState.enabled true enable value; flags 0x1 alone leave value as it was.
    if (uiStateFlags != 0L) {
      value.setEnabled(enabled);
    }
    if ((dirtyFlags & 9L) != 0L) {
      // The text is set even when the footer is hidden, so a later VISIBLE shows the current
      // summary.
      TextViewBindingAdapter.setText(footer, ticketTypeSummary);
      footer.setVisibility(ticketTypeSummaryVisibility);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR replaces pending variable bits, which loses nothing because
        // 0x8 already selects every update branch.
        mDirtyFlags = 0x8L;
    }
    // requestRebind schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the full-rebind bit left by invalidateAll, means a pass is still
      // due.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void setViewModel(@Nullable MainFilterViewModel ViewModel) {
    // The field is written before the bit is set, so a pass that takes the bit reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyChange informs listeners registered on this binding; requestRebind then schedules the
    // view update.
    notifyChange();
    super.requestRebind();
  }
  @Override
  public final void setContext(@Nullable android.content.Context Context) {
    // Same sequence as setViewModel with bit 0x2, which refreshes only the sort labels.
    this.mContext = Context;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    super.requestRebind();
  }
  @Override
  public final void setUiState(@Nullable MainFilterState.FilterUiState UiState) {
    // Same sequence with bit 0x4, which refreshes only the value view's enabled state.
    this.mUiState = UiState;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyChange();
    super.requestRebind();
  }
}
