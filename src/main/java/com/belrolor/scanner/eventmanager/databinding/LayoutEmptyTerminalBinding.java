/*
 * Binds the layout_empty_terminal resource to a holder with two text views, holdNearby and
 * noReaderConnected, under a ConstraintLayout root. The inflate overloads build the view and pass
 * it to bind, which LayoutCurrentTerminalBinding also calls for its empty_header view.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class LayoutEmptyTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView holdNearby;

  @NonNull
  public final TextView noReaderConnected;

  private LayoutEmptyTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView holdNearby, @NonNull TextView noReaderConnected) {
    this.rootView = rootView;
    this.holdNearby = holdNearby;
    this.noReaderConnected = noReaderConnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by addView below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run hold_nearby first, then no_reader_connected, so if both are missing the
      // exception names hold_nearby.
      id = R.id.hold_nearby;
      TextView holdNearby = ViewBindings.findChildViewById(rootView, id);
      if (holdNearby == null) {
        break missingId;
      }

      id = R.id.no_reader_connected;
      TextView noReaderConnected = ViewBindings.findChildViewById(rootView, id);
      if (noReaderConnected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutEmptyTerminalBinding((ConstraintLayout) rootView, holdNearby,
          noReaderConnected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
