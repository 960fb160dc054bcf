/*
 * Binds an item_ticket_check_in row, exposing the ticket name and the assign-bib and check-in
 * buttons. inflate makes the row without attaching it, adds it to a parent when asked and calls
 * bind. bind finds the three children by id, in the order assign bib, check in, ticket name, and
 * throws a NullPointerException naming the first one missing.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.belrolor.scanner.eventmanager.R;

public final class ItemTicketCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are typed as MaterialButton, so bind succeeds only when the views at these ids
   * are MaterialButton instances or subclasses.
   */
  @NonNull
  public final MaterialButton assignBibButton;

  @NonNull
  public final MaterialButton checkInButton;

  @NonNull
  public final TextView ticketName;

  private ItemTicketCheckInBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton assignBibButton,
      @NonNull MaterialButton checkInButton,
      @NonNull TextView ticketName) {
    this.rootView = rootView;
    this.assignBibButton = assignBibButton;
    this.checkInButton = checkInButton;
    this.ticketName = ticketName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated row rather than the parent because attachment is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.item_ticket_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCheckInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.assignBibButton;
      MaterialButton assignBibButton = ViewBindings.findChildViewById(rootView, id);
      if (assignBibButton == null) {
        break missingId;
      }

      id = R.id.checkInButton;
      MaterialButton checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.ticketName;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      // The cast holds only for a LinearLayout root; otherwise ClassCastException is thrown even
      // though all children were found.
      return new ItemTicketCheckInBinding((LinearLayout) rootView, assignBibButton, checkInButton, ticketName);
    }
    // The reported name is that of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
