/*
 * Gives typed access to the views of the event information layout: labels, values, dividers and an
 * included toolbar. Callers use either inflate overload, which inflates the layout and passes its
 * root to bind, or call bind directly on an existing root. bind checks 11 required children in a
 * fixed order and throws a NullPointerException naming the first missing id; otherwise it builds
 * the object through the private constructor.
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

public final class ActivityEventInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressDivider;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final View cardInformationDivider;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView detailAddress;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView nameLabel;

  /**
   * This field holds the binding for the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  @NonNull
  public final View topDivider;

  private ActivityEventInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressDivider, @NonNull TextView addressLabel,
      @NonNull View cardInformationDivider, @NonNull TextView dateLabel,
      @NonNull TextView dateTextView, @NonNull TextView detailAddress, @NonNull TextView detailName,
      @NonNull View nameDivider, @NonNull TextView nameLabel,
      @NonNull ToolbarTitleOnlyBinding toolbar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.addressLabel = addressLabel;
    this.cardInformationDivider = cardInformationDivider;
    this.dateLabel = dateLabel;
    this.dateTextView = dateTextView;
    this.detailAddress = detailAddress;
    this.detailName = detailName;
    this.nameDivider = nameDivider;
    this.nameLabel = nameLabel;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, attachment is passed as false so that the inflater returns the
    // new root rather than the parent. The optional addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_event_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only below rootView, never rootView itself. Each one assigns id first so that
   * the error path can report which view was missing.
   */
  @NonNull
  public static ActivityEventInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressDivider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.cardInformationDivider;
      View cardInformationDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardInformationDivider == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.detailAddress;
      TextView detailAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.detailName;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built before topDivider is checked. If
      // ToolbarTitleOnlyBinding.bind throws, that exception surfaces first, even when topDivider
      // is also missing.
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      // topDivider is checked last because the checks follow field order, so a missing topDivider
      // is reported only when every earlier view was found.
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This point is reached only when all 11 lookups succeeded. The cast throws
      // ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityEventInformationBinding((ConstraintLayout) rootView, addressDivider,
          addressLabel, cardInformationDivider, dateLabel, dateTextView, detailAddress, detailName,
          nameDivider, nameLabel, binding_toolbar, topDivider);
    }
    // id holds the first id that was not found. For example, if detailName is absent, the message
    // ends with the full resource name of R.id.detailName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
