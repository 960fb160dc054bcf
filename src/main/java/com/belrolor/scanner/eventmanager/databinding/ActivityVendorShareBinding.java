/*
 * Binds the vendor share layout: an email field inside its text input layout, a share button, a
 * badge count, send-status texts and a toolbar. inflate creates the layout without attaching it
 * during inflation and hands the root to bind. bind resolves all eight children in a fixed order.
 * A successful bind yields an object whose final fields keep the same view references for its
 * whole life. A failed bind throws a NullPointerException carrying the resource name of the first
 * id it could not find, so no partly filled instance ever exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolor.scanner.eventmanager.R;

public final class ActivityVendorShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scannedBadgesCount;

  @NonNull
  public final Button shareBadgesButton;

  @NonNull
  public final TextView shareBadgesDescription;

  /**
   * Found by its own id on the root, independently of shareBadgesEmailInputLayout, so the two
   * fields are separate references even when one visually contains the other.
   */
  @NonNull
  public final TextInputEditText shareBadgesEmailInput;

  @NonNull
  public final TextInputLayout shareBadgesEmailInputLayout;

  @NonNull
  public final TextView shareBadgesSendStatus;

  @NonNull
  public final TextView shareBadgesSendStatusDescription;

  /**
   * Nested binding for the toolbar subtree, created by ToolbarTitleOnlyBinding.bind from the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  private ActivityVendorShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scannedBadgesCount, @NonNull Button shareBadgesButton,
      @NonNull TextView shareBadgesDescription, @NonNull TextInputEditText shareBadgesEmailInput,
      @NonNull TextInputLayout shareBadgesEmailInputLayout,
      @NonNull TextView shareBadgesSendStatus,
      @NonNull TextView shareBadgesSendStatusDescription, @NonNull ToolbarTitleOnlyBinding toolbar) {
    this.rootView = rootView;
    this.scannedBadgesCount = scannedBadgesCount;
    this.shareBadgesButton = shareBadgesButton;
    this.shareBadgesDescription = shareBadgesDescription;
    this.shareBadgesEmailInput = shareBadgesEmailInput;
    this.shareBadgesEmailInputLayout = shareBadgesEmailInputLayout;
    this.shareBadgesSendStatus = shareBadgesSendStatus;
    this.shareBadgesSendStatusDescription = shareBadgesSendStatusDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gets no parent layout params and the returned root stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so the inflater returns the layout root that bind needs;
    // attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vendor_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.scannedBadgesCount;
      TextView scannedBadgesCount = ViewBindings.findChildViewById(rootView, id);
      if (scannedBadgesCount == null) {
        break missingId;
      }

      id = R.id.shareBadgesButton;
      Button shareBadgesButton = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgesButton == null) {
        break missingId;
      }

      id = R.id.shareBadgesDescription;
      TextView shareBadgesDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgesDescription == null) {
        break missingId;
      }

      // The edit text is checked before its layout, so if both are missing the error names
      // shareBadgesEmailInput.
      id = R.id.shareBadgesEmailInput;
      TextInputEditText shareBadgesEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgesEmailInput == null) {
        break missingId;
      }

      id = R.id.shareBadgesEmailInputLayout;
      TextInputLayout shareBadgesEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgesEmailInputLayout == null) {
        break missingId;
      }

      // Both status views are required like the rest; the layout must contain them even if it
      // keeps them hidden, or bind throws.
      id = R.id.shareBadgesSendStatus;
      TextView shareBadgesSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgesSendStatus == null) {
        break missingId;
      }

      id = R.id.shareBadgesSendStatusDescription;
      TextView shareBadgesSendStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareBadgesSendStatusDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after every earlier lookup succeeded, so a missing toolbar is reported before
      // any nested view is examined.
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      // Casting the root last means a wrong root type surfaces as a ClassCastException only once
      // every required child has been found.
      return new ActivityVendorShareBinding((ConstraintLayout) rootView, scannedBadgesCount,
          shareBadgesButton, shareBadgesDescription, shareBadgesEmailInput,
          shareBadgesEmailInputLayout, shareBadgesSendStatus, shareBadgesSendStatusDescription,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
