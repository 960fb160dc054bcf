/*
 * Binds the fragment_location_selection layout: a ConstraintLayout root holding an app bar, a
 * toolbar and a RecyclerView list. Both inflate overloads build the tree and pass it to bind. bind
 * finds the three children by id in the order app bar, list, toolbar and only then builds the
 * binding; the first one missing ends in a NullPointerException naming its id. Adapters and
 * toolbar setup are left to the caller.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.belrolor.scanner.eventmanager.R;

public final class FragmentLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout locationSelectionAppBar;

  @NonNull
  public final RecyclerView locationSelectionList;

  @NonNull
  public final Toolbar locationSelectionToolbar;

  private FragmentLocationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout locationSelectionAppBar,
      @NonNull RecyclerView locationSelectionList,
      @NonNull Toolbar locationSelectionToolbar) {
    this.rootView = rootView;
    this.locationSelectionAppBar = locationSelectionAppBar;
    this.locationSelectionList = locationSelectionList;
    this.locationSelectionToolbar = locationSelectionToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSelectionBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.location_selection_app_bar;
      AppBarLayout locationSelectionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionAppBar == null) {
        break missingId;
      }

      // If both the list and the toolbar are missing, only location_selection_list is reported,
      // because the list is checked first.
      id = R.id.location_selection_list;
      RecyclerView locationSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionList == null) {
        break missingId;
      }

      id = R.id.location_selection_toolbar;
      Toolbar locationSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed; any other root
      // type throws ClassCastException here.
      return new FragmentLocationSelectionBinding((ConstraintLayout) rootView,
          locationSelectionAppBar, locationSelectionList, locationSelectionToolbar);
    }
    // A missing toolbar, for example, yields the message "Missing required view with ID:
    // com.belrolor.scanner.eventmanager:id/location_selection_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
