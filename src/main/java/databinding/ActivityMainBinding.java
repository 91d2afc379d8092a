/*
 * Gives the main screen typed references to its views. inflate builds the layout and hands the
 * root to bind. bind looks up each required child by id, then either builds the binding or throws,
 * naming the first id it could not find. The fields are final, so the binding does not change
 * after it is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draralin.guestlist.android.R;
import com.draralin.guestlist.presentation.common.ui.views.RightDrawerModalView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of the main screen (activity_main) under its DrawerLayout root.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's root; the same object is also exposed as dlMain.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout addAttendeeContainer;

  @NonNull
  public final TextView buildVersionTv;

  /**
   * Not looked up by id: the constructor assigns the root here, so dlMain and getRoot() return the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final NavigationView mainNavigationView;

  @NonNull
  public final FragmentContainerView overlay;

  @NonNull
  public final LinearLayout parentMainNavigationView;

  @NonNull
  public final RightDrawerModalView rightDrawerModalView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances, and only after every child has been found.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout addAttendeeContainer,
      @NonNull TextView buildVersionTv, @NonNull NavigationView mainNavigationView,
      @NonNull FragmentContainerView overlay, @NonNull LinearLayout parentMainNavigationView,
      @NonNull RightDrawerModalView rightDrawerModalView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addAttendeeContainer = addAttendeeContainer;
    this.buildVersionTv = buildVersionTv;
    this.dlMain = rootView;
    this.mainNavigationView = mainNavigationView;
    this.overlay = overlay;
    this.parentMainNavigationView = parentMainNavigationView;
    this.rightDrawerModalView = rightDrawerModalView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params. The root is added below, before bind searches its subtree; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the throw below; reaching the return means all
    // seven children were found.
    missingId: {
      id = R.id.addAttendeeContainer;
      FrameLayout addAttendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (addAttendeeContainer == null) {
        break missingId;
      }
      id = R.id.buildVersionTv;
      TextView buildVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (buildVersionTv == null) {
        break missingId;
      }
      id = R.id.mainNavigationView;
      NavigationView mainNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationView == null) {
        break missingId;
      }
      id = R.id.overlay;
      FragmentContainerView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      id = R.id.parentMainNavigationView;
      LinearLayout parentMainNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (parentMainNavigationView == null) {
        break missingId;
      }
      id = R.id.rightDrawerModalView;
      RightDrawerModalView rightDrawerModalView = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerModalView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast rather than found, so a root that is not a DrawerLayout fails here with a
      // ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, addAttendeeContainer, buildVersionTv,
          mainNavigationView, overlay, parentMainNavigationView, rightDrawerModalView, toolbar);
    }
    // Resolves the failing id to its full resource name, of the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
