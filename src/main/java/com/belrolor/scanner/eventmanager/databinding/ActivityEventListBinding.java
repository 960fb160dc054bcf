/*
 * Binds the event list layout: a list, an empty-state label, a bottom navigation bar, offline and
 * progress overlays, and an included toolbar. inflate creates the layout and forwards the root to
 * bind; bind resolves each child by id, stopping at the first one missing, and then calls the
 * private constructor. The layout root itself doubles as one of the exposed fields.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belrolor.scanner.eventmanager.R;

public final class ActivityEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyIndicator;

  @NonNull
  public final RecyclerView eventsListView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final FrameLayout progressSpinner;

  /**
   * This is the same object as rootView, exposed publicly under its own name; it is not a separate
   * child view.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ToolbarLogoOnlyBinding theToolbar;

  private ActivityEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyIndicator, @NonNull RecyclerView eventsListView,
      @NonNull BottomNavigationView navigation, @NonNull FrameLayout offlineIndicator,
      @NonNull FrameLayout progressSpinner, @NonNull ConstraintLayout relativeLayout,
      @NonNull ToolbarLogoOnlyBinding theToolbar) {
    this.rootView = rootView;
    this.emptyIndicator = emptyIndicator;
    this.eventsListView = eventsListView;
    this.navigation = navigation;
    this.offlineIndicator = offlineIndicator;
    this.progressSpinner = progressSpinner;
    this.relativeLayout = relativeLayout;
    this.theToolbar = theToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here use underscore names while the fields use camel case. The lookup depends
      // only on the id, so renaming a field does not change which view it finds.
      id = R.id.empty_indicator;
      TextView emptyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyIndicator == null) {
        break missingId;
      }

      id = R.id.events_list_view;
      RecyclerView eventsListView = ViewBindings.findChildViewById(rootView, id);
      if (eventsListView == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.progressSpinner;
      FrameLayout progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the view carrying this name is taken
      // straight from rootView by cast, with no lookup and no null check. A non-ConstraintLayout
      // root throws ClassCastException here.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.the_toolbar;
      View theToolbar = ViewBindings.findChildViewById(rootView, id);
      if (theToolbar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped by ToolbarLogoOnlyBinding.bind, and the field stores
      // that binding rather than the view.
      ToolbarLogoOnlyBinding binding_theToolbar = ToolbarLogoOnlyBinding.bind(theToolbar);

      // rootView is passed twice, once as the root and once as relativeLayout, so getRoot() and
      // relativeLayout always return the same object.
      return new ActivityEventListBinding((ConstraintLayout) rootView, emptyIndicator,
          eventsListView, navigation, offlineIndicator, progressSpinner, relativeLayout,
          binding_theToolbar);
    }
    // id still holds the lookup that failed. For example, if the_toolbar is absent, the message
    // names R.id.the_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
