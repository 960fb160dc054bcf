/*
 * Gives typed access to the fragment_ticket_bottom_sheet layout: four text views for email,
 * metadata, name and ticket type, plus an image button. inflate creates the tree and passes its
 * root to bind. bind finds each child by id in order and builds the binding only if all five
 * exist, otherwise throwing a NullPointerException that names the first missing one.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentTicketBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView metadataTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * An ImageButton, so click handling is attached to this field by whoever holds the binding;
   * nothing here wires it.
   */
  @NonNull
  public final ImageButton ticketBottomSheetButton;

  @NonNull
  public final TextView ticketTypeTextView;

  private FragmentTicketBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailTextView, @NonNull TextView metadataTextView,
      @NonNull TextView nameTextView, @NonNull ImageButton ticketBottomSheetButton,
      @NonNull TextView ticketTypeTextView) {
    this.rootView = rootView;
    this.emailTextView = emailTextView;
    this.metadataTextView = metadataTextView;
    this.nameTextView = nameTextView;
    this.ticketBottomSheetButton = ticketBottomSheetButton;
    this.ticketTypeTextView = ticketTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params suited to that parent;
    // with attachToParent true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_ticket_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the shared failure path report exactly which lookup
      // came back null. For example, if email_text_view and metadata_text_view exist but
      // name_text_view does not, the message names name_text_view.
      id = R.id.email_text_view;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.metadata_text_view;
      TextView metadataTextView = ViewBindings.findChildViewById(rootView, id);
      if (metadataTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.ticket_bottom_sheet_button;
      ImageButton ticketBottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomSheetButton == null) {
        break missingId;
      }

      id = R.id.ticket_type_text_view;
      TextView ticketTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeTextView == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentTicketBottomSheetBinding((ConstraintLayout) rootView, emailTextView,
          metadataTextView, nameTextView, ticketBottomSheetButton, ticketTypeTextView);
    }
    // Only entered by breaking out of the labeled block, so id is always one of the five ids
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
