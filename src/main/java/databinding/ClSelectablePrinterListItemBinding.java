/*
 * Gives a printer list row typed access to its selected mark and its two text views. inflate
 * builds the row layout and passes its root to bind. bind finds the three children by id in a
 * fixed order and throws, naming the first one that is absent. Only bind creates instances.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draralin.guestlist.android.R;

/**
 * A found printer's row (cl_selectable_printer_list_item): name, address and the connected mark.
 */
public final class ClSelectablePrinterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrinterSelected;

  @NonNull
  public final TextView tvPrinterIp;

  @NonNull
  public final TextView tvPrinterName;

  private ClSelectablePrinterListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPrinterSelected, @NonNull TextView tvPrinterIp, @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.ivPrinterSelected = ivPrinterSelected;
    this.tvPrinterIp = tvPrinterIp;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClSelectablePrinterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true the row is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cl_selectable_printer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClSelectablePrinterListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the missing view's id, so the exception below
    // names that view.
    missingId: {
      id = R.id.ivPrinterSelected;
      ImageView ivPrinterSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterSelected == null) {
        break missingId;
      }

      id = R.id.tvPrinterIp;
      TextView tvPrinterIp = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterIp == null) {
        break missingId;
      }

      id = R.id.tvPrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // The root is itself the ConstraintLayout; it is cast, not searched for.
      return new ClSelectablePrinterListItemBinding((ConstraintLayout) rootView, ivPrinterSelected, tvPrinterIp, tvPrinterName);
    }
    // The name is resolved through the root's resources, so the message shows, for example,
    // package:id/tvPrinterName rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
