/*
 * Inflates or wraps the ticket list layout, holding its RecyclerView, offline indicator, count
 * text and count holder, plus a nested title-only toolbar binding. bind checks five required
 * children in order, wraps the toolbar as soon as it is found, and throws with the first missing
 * id. inflate always routes through bind with the layout root.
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

import com.belrolor.scanner.eventmanager.R;

public final class ActivityTicketListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a RecyclerView; bind casts the view with id fragment_ticket_list to that type.
   */
  @NonNull
  public final RecyclerView fragmentTicketList;

  /**
   * Looked up by offline_indicator, while the scan screen's field of the same name uses
   * offlineIndicator. The id in each layout must match the one its binding uses.
   */
  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final ToolbarTitleOnlyBinding theToolbar;

  @NonNull
  public final TextView ticketCount;

  @NonNull
  public final FrameLayout ticketCountHolder;

  private ActivityTicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentTicketList, @NonNull FrameLayout offlineIndicator,
      @NonNull ToolbarTitleOnlyBinding theToolbar, @NonNull TextView ticketCount,
      @NonNull FrameLayout ticketCountHolder) {
    this.rootView = rootView;
    this.fragmentTicketList = fragmentTicketList;
    this.offlineIndicator = offlineIndicator;
    this.theToolbar = theToolbar;
    this.ticketCount = ticketCount;
    this.ticketCountHolder = ticketCountHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root rather than the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view. Example: if ticketCount is
    // absent, the toolbar binding has already been built, id is R.id.ticketCount at the break, and
    // the message names ticketCount.
    missingId: {
      id = R.id.fragment_ticket_list;
      RecyclerView fragmentTicketList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketList == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.the_toolbar;
      View theToolbar = ViewBindings.findChildViewById(rootView, id);
      if (theToolbar == null) {
        break missingId;
      }
      ToolbarTitleOnlyBinding binding_theToolbar = ToolbarTitleOnlyBinding.bind(theToolbar);

      id = R.id.ticketCount;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      id = R.id.ticketCountHolder;
      FrameLayout ticketCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountHolder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ActivityTicketListBinding((ConstraintLayout) rootView, fragmentTicketList,
          offlineIndicator, binding_theToolbar, ticketCount, ticketCountHolder);
    }
    // Converts the numeric id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
