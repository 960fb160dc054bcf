/*
 * Looks up the five child views of the fragment_tickets_check_in layout once and keeps them as
 * typed fields, so callers reach the two buttons, the label, the list and the divider without
 * repeated ID searches. Both inflate overloads build the view tree and hand its root to bind. bind
 * either returns an instance with every field set or throws, so no field is left null.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentTicketsCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button checkInAllButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView labelTickets;

  @NonNull
  public final RecyclerView ticketsList;

  @NonNull
  public final View topDivider;

  private FragmentTicketsCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button checkInAllButton, @NonNull Button doneButton,
      @NonNull TextView labelTickets, @NonNull RecyclerView ticketsList, @NonNull View topDivider) {
    this.rootView = rootView;
    this.checkInAllButton = checkInAllButton;
    this.doneButton = doneButton;
    this.labelTickets = labelTickets;
    this.ticketsList = ticketsList;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the inflated layout
    // itself, because LayoutInflater returns the parent instead when asked to attach; parent still
    // supplies the layout params, and when attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_tickets_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsCheckInBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the first missing
    // view; for example, if doneButton is absent the block exits with id equal to R.id.doneButton
    // and the later views are never searched.
    int id;
    missingId: {
      id = R.id.checkInAllButton;
      Button checkInAllButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInAllButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.labelTickets;
      TextView labelTickets = ViewBindings.findChildViewById(rootView, id);
      if (labelTickets == null) {
        break missingId;
      }

      id = R.id.ticketsList;
      RecyclerView ticketsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsList == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentTicketsCheckInBinding((ConstraintLayout) rootView, checkInAllButton,
          doneButton, labelTickets, ticketsList, topDivider);
    }
    // getResourceName returns a package:type/name string, so the message ends in something like
    // :id/doneButton rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
