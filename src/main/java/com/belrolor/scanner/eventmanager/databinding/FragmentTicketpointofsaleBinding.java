/*
 * Gives typed access to the fragment_ticketpointofsale layout: a divider, a ticket count, a type
 * name and details text, and an inner ConstraintLayout container. inflate builds the tree and
 * hands the root to bind. bind resolves these five children by id in a fixed order, then wraps
 * them with the root. A missing child ends binding with a NullPointerException that names its id.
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

public final class FragmentTicketpointofsaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView ticketCount;

  @NonNull
  public final ConstraintLayout ticketInfoContainer;

  @NonNull
  public final TextView ticketTypeDetails;

  @NonNull
  public final TextView ticketTypeName;

  private FragmentTicketpointofsaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView ticketCount,
      @NonNull ConstraintLayout ticketInfoContainer, @NonNull TextView ticketTypeDetails,
      @NonNull TextView ticketTypeName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ticketCount = ticketCount;
    this.ticketInfoContainer = ticketInfoContainer;
    this.ticketTypeDetails = ticketTypeDetails;
    this.ticketTypeName = ticketTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketpointofsaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketpointofsaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done manually below and dereferences the
    // parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ticketpointofsale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketpointofsaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each search so that, on a null result, the failure path reports
      // the first missing view in this order.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ticket_count;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // A container found under the root, separate from the root ConstraintLayout itself.
      id = R.id.ticket_info_container;
      ConstraintLayout ticketInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoContainer == null) {
        break missingId;
      }

      id = R.id.ticket_type_details;
      TextView ticketTypeDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeDetails == null) {
        break missingId;
      }

      id = R.id.ticket_type_name;
      TextView ticketTypeName = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeName == null) {
        break missingId;
      }

      // Runs only after all five lookups return non-null; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentTicketpointofsaleBinding((ConstraintLayout) rootView, divider, ticketCount,
          ticketInfoContainer, ticketTypeDetails, ticketTypeName);
    }
    // Reached only via a break; getResourceName turns the stored numeric id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
