/*
 * Binds an item_order_summary_ticket row, holding its product name, price, quantity and questions
 * button. The inflate overloads build the row without attaching it, add it to a given parent on
 * request and call bind. bind resolves the four children by id in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first absent id.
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

public final class ItemOrderSummaryTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView quantity;

  /**
   * Typed as MaterialButton, so the questionsButton view in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialButton questionsButton;

  private ItemOrderSummaryTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productName,
      @NonNull TextView productPrice,
      @NonNull TextView quantity,
      @NonNull MaterialButton questionsButton) {
    this.rootView = rootView;
    this.productName = productName;
    this.productPrice = productPrice;
    this.quantity = quantity;
    this.questionsButton = questionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSummaryTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSummaryTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_summary_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSummaryTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // Checked last, so when several children are missing the message names an earlier one, such
      // as productName, instead of this button.
      id = R.id.questionsButton;
      MaterialButton questionsButton = ViewBindings.findChildViewById(rootView, id);
      if (questionsButton == null) {
        break missingId;
      }

      return new ItemOrderSummaryTicketBinding((LinearLayout) rootView, productName, productPrice, quantity, questionsButton);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
