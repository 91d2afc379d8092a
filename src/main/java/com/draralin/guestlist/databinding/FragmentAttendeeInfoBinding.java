/*
 * Gathers the attendee info page's views under a ScrollView root: four text input layouts for
 * first name, last name, email and headline, a check-in button, a LinearLayout container and the
 * title above the custom questions. Static bind finds the seven children by ID in a fixed order
 * and constructs the binding only when every one exists; the first absent child ends the search
 * with an exception giving its resource name.
 */
package com.draralin.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import com.draralin.guestlist.android.R;

/**
 * Views of the attendee info page (fragment_attendee_info) under its ScrollView root.
 */
public final class FragmentAttendeeInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCheckIn;

  /**
   * Only the LinearLayout itself is bound; any children it holds are not reachable through this
   * class.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView customQuestionsTitle;

  /**
   * These fields are the TextInputLayout wrappers, not the inner EditText; the text field is
   * reached through the layout's getEditText.
   */
  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputLayout headline;

  @NonNull
  public final TextInputLayout lastName;

  private FragmentAttendeeInfoBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnCheckIn, @NonNull LinearLayout container, @NonNull TextView customQuestionsTitle, @NonNull TextInputLayout email, @NonNull TextInputLayout firstName, @NonNull TextInputLayout headline, @NonNull TextInputLayout lastName) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.container = container;
    this.customQuestionsTitle = customQuestionsTitle;
    this.email = email;
    this.firstName = firstName;
    this.headline = headline;
    this.lastName = lastName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // The block ends either with a return of the full binding or with a break; only a break
    // reaches the error code below it.
    missingId: {
      id = R.id.btnCheckIn;
      MaterialButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.customQuestionsTitle;
      TextView customQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.headline;
      TextInputLayout headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the root to be a ScrollView, the type getRoot
      // promises.
      return new FragmentAttendeeInfoBinding((ScrollView) rootView, btnCheckIn, container, customQuestionsTitle, email, firstName, headline, lastName);
    }
    // Example: if firstName were absent, the break comes after email was found, id still holds
    // R.id.firstName, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
