package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Merged helper class; here only the members the app's screens call. */
public final class g2_2 {
  private g2_2() {}

  /** Focuses the view and, when show is set, opens the soft keyboard for it. */
  public static void w0(View view, boolean show) {
    view.requestFocus();
    if (show) {
      InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
