/*
 * Binds an item_ticket_sale row: product name and description, quantity, add and remove buttons,
 * and the addRemoveContainer layout. inflate builds the row unattached, attaches it only when
 * asked and passes it to bind. bind resolves the six children by id in field order and throws a
 * NullPointerException naming the first id it cannot find, so the private constructor receives
 * only complete sets.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ItemTicketSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addProduct;

  /**
   * Looked up as a LinearLayout, so a view of another class at this id fails the cast in bind.
   */
  @NonNull
  public final LinearLayout addRemoveContainer;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final Button removeProduct;

  private ItemTicketSaleBinding(@NonNull LinearLayout rootView,
      @NonNull Button addProduct,
      @NonNull LinearLayout addRemoveContainer,
      @NonNull TextView productDescription,
      @NonNull TextView productName,
      @NonNull TextView quantity,
      @NonNull Button removeProduct) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.addRemoveContainer = addRemoveContainer;
    this.productDescription = productDescription;
    this.productName = productName;
    this.quantity = quantity;
    this.removeProduct = removeProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the row itself; when attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_ticket_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups stop at the first null; for example, if addProduct is present and
      // addRemoveContainer absent, the four later ids are never searched and the message names
      // addRemoveContainer.
      id = R.id.addProduct;
      Button addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.addRemoveContainer;
      LinearLayout addRemoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveContainer == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.removeProduct;
      Button removeProduct = ViewBindings.findChildViewById(rootView, id);
      if (removeProduct == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root cast still requires a LinearLayout.
      return new ItemTicketSaleBinding((LinearLayout) rootView, addProduct, addRemoveContainer, productDescription, productName, quantity, removeProduct);
    }
    // getResourceName turns the numeric id into its resource name, throwing
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
