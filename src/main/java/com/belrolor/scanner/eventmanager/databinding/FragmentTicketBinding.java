/*
 * Gives typed access to the fragment_ticket layout, which carries attendee name, bib number,
 * check-in status, ticket info and type texts, a checkbox, two divider views, a letter header and
 * an inner ticket container. inflate builds the tree and hands the root to bind. bind resolves
 * each child by id in a fixed sequence and throws on the first one missing. The root itself is
 * exposed twice, as rootView and as eventContainer, so both references always point at the same
 * object.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final TextView bibNumber;

  @NonNull
  public final TextView checkInStatus;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout eventContainer;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView letterHeader;

  /**
   * A separate ConstraintLayout found by id under the root, distinct from eventContainer.
   */
  @NonNull
  public final ConstraintLayout ticketContainer;

  @NonNull
  public final TextView ticketInfo;

  @NonNull
  public final TextView ticketType;

  private FragmentTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attendeeName, @NonNull TextView bibNumber,
      @NonNull TextView checkInStatus, @NonNull CheckBox checkbox, @NonNull View divider,
      @NonNull ConstraintLayout eventContainer, @NonNull View headerDivider,
      @NonNull TextView letterHeader, @NonNull ConstraintLayout ticketContainer,
      @NonNull TextView ticketInfo, @NonNull TextView ticketType) {
    this.rootView = rootView;
    this.attendeeName = attendeeName;
    this.bibNumber = bibNumber;
    this.checkInStatus = checkInStatus;
    this.checkbox = checkbox;
    this.divider = divider;
    this.eventContainer = eventContainer;
    this.headerDivider = headerDivider;
    this.letterHeader = letterHeader;
    this.ticketContainer = ticketContainer;
    this.ticketInfo = ticketInfo;
    this.ticketType = ticketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so bind always receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup; on a break, the failure path reads it to name the
      // first view in this sequence that is absent.
      id = R.id.attendee_name;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.bib_number;
      TextView bibNumber = ViewBindings.findChildViewById(rootView, id);
      if (bibNumber == null) {
        break missingId;
      }

      id = R.id.check_in_status;
      TextView checkInStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkInStatus == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This reuses the root instead of searching, and id is not reassigned. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout eventContainer = (ConstraintLayout) rootView;

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.letter_header;
      TextView letterHeader = ViewBindings.findChildViewById(rootView, id);
      if (letterHeader == null) {
        break missingId;
      }

      // Expected to be a ConstraintLayout; a view of another type under this id would not satisfy
      // the field type.
      id = R.id.ticket_container;
      ConstraintLayout ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      id = R.id.ticket_info;
      TextView ticketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfo == null) {
        break missingId;
      }

      id = R.id.ticket_type;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      // Reached only when all ten id lookups succeeded. The root is passed both as rootView and,
      // via eventContainer, as a public field.
      return new FragmentTicketBinding((ConstraintLayout) rootView, attendeeName, bibNumber,
          checkInStatus, checkbox, divider, eventContainer, headerDivider, letterHeader,
          ticketContainer, ticketInfo, ticketType);
    }
    // Reached only via a break, with id holding the missing view's id, which getResourceName
    // converts to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
