/*
 * Holds the two text views of a scanned-badge row next to its root. inflate creates the row
 * unattached, adds it to the parent only on request and delegates to bind. bind resolves both
 * views by id and either builds the binding or throws a NullPointerException naming the missing
 * id.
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

import com.belrolor.scanner.eventmanager.R;

/**
 * Binding for a row of the scanned badges list (R.layout.item_scanned_badge). The layout root
 * must be a LinearLayout.
 */
public final class ItemScannedBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text views are required; bind never builds a binding with either one null.
   */
  @NonNull
  public final TextView badgeDescription;

  @NonNull
  public final TextView ticketHolderName;

  private ItemScannedBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeDescription, @NonNull TextView ticketHolderName) {
    this.rootView = rootView;
    this.badgeDescription = badgeDescription;
    this.ticketHolderName = ticketHolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is added to parent afterwards, so with attachToParent true a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_scanned_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badgeDescription;
      TextView badgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescription == null) {
        break missingId;
      }

      id = R.id.ticketHolderName;
      TextView ticketHolderName = ViewBindings.findChildViewById(rootView, id);
      if (ticketHolderName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root of another class fails this cast.
      return new ItemScannedBadgeBinding((LinearLayout) rootView, badgeDescription,
          ticketHolderName);
    }
    // If badgeDescription is absent, ticketHolderName is never looked up and the message names
    // badgeDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
