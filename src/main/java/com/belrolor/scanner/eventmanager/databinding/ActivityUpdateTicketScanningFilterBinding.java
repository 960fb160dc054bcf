/*
 * Gives typed access to the views of the ticket scanning filter layout so callers don't have to
 * look up ids themselves. The inflate overloads build the layout and pass its root to bind. bind
 * resolves each required child in a fixed order and either returns a fully populated instance or
 * throws. The toolbar is wrapped in its own ToolbarTitleOnlyBinding, and every field is final, so
 * an instance always points at the same views.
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

public final class ActivityUpdateTicketScanningFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a layout
   * with another root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allTicketsButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView labelSelectTicketTypes;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RecyclerView ticketTypesList;

  /**
   * Holds the nested binding rather than the raw toolbar view; bind wraps the found view before it
   * builds this object.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  private ActivityUpdateTicketScanningFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allTicketsButton, @NonNull Button cancelButton,
      @NonNull TextView labelSelectTicketTypes, @NonNull Button saveButton,
      @NonNull RecyclerView ticketTypesList, @NonNull ToolbarTitleOnlyBinding toolbar) {
    this.rootView = rootView;
    this.allTicketsButton = allTicketsButton;
    this.cancelButton = cancelButton;
    this.labelSelectTicketTypes = labelSelectTicketTypes;
    this.saveButton = saveButton;
    this.ticketTypesList = ticketTypesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateTicketScanningFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and the inflater has no parent to take layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateTicketScanningFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets the parent supply layout params
    // while bind still gets the layout root; with attach true the inflater would return the parent
    // instead. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_ticket_scanning_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateTicketScanningFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Example: if only cancelButton is absent, id holds R.id.cancelButton at the break, so the
      // message names that resource even though allTicketsButton was found.
      id = R.id.allTicketsButton;
      TextView allTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (allTicketsButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.labelSelectTicketTypes;
      TextView labelSelectTicketTypes = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectTicketTypes == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.ticketTypesList;
      RecyclerView ticketTypesList = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      // The cast runs only after every lookup succeeds, so a missing view is reported before a
      // wrong root type.
      return new ActivityUpdateTicketScanningFilterBinding((ConstraintLayout) rootView,
          allTicketsButton, cancelButton, labelSelectTicketTypes, saveButton, ticketTypesList,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
