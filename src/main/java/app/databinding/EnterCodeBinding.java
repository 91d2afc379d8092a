/*
 * Gives the enter-code screen typed access to its text field, its input layout, its continue
 * button and the included loading overlay, all under a FrameLayout root. bind finds each view by
 * ID in declaration order and throws on the first one that is absent. The overlay is found as a
 * plain View and handed to ContainerBinding.bind. The binding that call returns is what
 * loadingContainer holds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the enter-code screen (fragment_enter_qr_code) under its FrameLayout root; the loading
 * overlay is the included include_loading.
 */
public final class EnterCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText codeEt;

  @NonNull
  public final MaterialButton continueBt;

  /**
   * A nested binding, not a view: whatever ContainerBinding.bind returned for the overlay's root.
   */
  @NonNull
  public final ContainerBinding loadingContainer;

  @NonNull
  public final TextInputLayout textInputLayout;

  private EnterCodeBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText codeEt,
      @NonNull MaterialButton continueBt, @NonNull ContainerBinding loadingContainer,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.continueBt = continueBt;
    this.loadingContainer = loadingContainer;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterCodeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.codeEt;
      TextInputEditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.continueBt;
      MaterialButton continueBt = ViewBindings.findChildViewById(rootView, id);
      if (continueBt == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // Runs before textInputLayout is looked up, so whatever ContainerBinding.bind does with the
      // include happens before that last check.
      ContainerBinding binding_loadingContainer = ContainerBinding.bind(loadingContainer);

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast requires the root of fragment_enter_qr_code to be a FrameLayout, or it throws
      // ClassCastException.
      return new EnterCodeBinding((FrameLayout) rootView, codeEt, continueBt,
          binding_loadingContainer, textInputLayout);
    }
    // Reached only through a break, so id is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
