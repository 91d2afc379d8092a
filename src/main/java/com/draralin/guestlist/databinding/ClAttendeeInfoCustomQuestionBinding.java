/*
 * View binding for one custom question row. bind finds the answer field and the question label
 * under an inflated LinearLayout root and keeps them with it, so callers reach them as fields
 * instead of looking them up by ID.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import com.draralin.guestlist.android.R;

/**
 * One custom question and its answers (cl_attendee_info_custom_question) under its LinearLayout root.
 */
public final class ClAttendeeInfoCustomQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout answer;

  @NonNull
  public final TextView question;

  private ClAttendeeInfoCustomQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout answer, @NonNull TextView question) {
    this.rootView = rootView;
    this.answer = answer;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClAttendeeInfoCustomQuestionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // The answer is looked up before the question, so if both are absent the error names the
    // answer, since the first failure breaks out.
    missingId: {
      id = R.id.answer;
      TextInputLayout answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding any other root type throws
      // ClassCastException.
      return new ClAttendeeInfoCustomQuestionBinding((LinearLayout) rootView, answer, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here, with its full resource name, rather than showing up later
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
