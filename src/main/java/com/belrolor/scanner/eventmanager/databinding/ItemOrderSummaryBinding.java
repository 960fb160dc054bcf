/*
 * Gives typed access to an item_order_summary row: its delete icon and its product name, price and
 * quantity views. inflate creates the row unattached, optionally adds it to the parent, and passes
 * it to bind. bind finds each view by id and throws a NullPointerException naming the first one it
 * cannot find, so only a complete set of views reaches the private constructor.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ItemOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteItem;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView quantity;

  private ItemOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteItem,
      @NonNull TextView productName,
      @NonNull TextView productPrice,
      @NonNull TextView quantity) {
    this.rootView = rootView;
    this.deleteItem = deleteItem;
    this.productName = productName;
    this.productPrice = productPrice;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so root is the row, not the parent; the one-argument overload
    // passes a null parent and false, which skips addView.
    View root = inflater.inflate(R.layout.item_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.delete_item;
      // findChildViewById returns a typed view, so a view with this id but another class throws
      // ClassCastException here rather than being reported as missing.
      ImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout; any other root class fails this cast after all four
      // children were found.
      return new ItemOrderSummaryBinding((LinearLayout) rootView, deleteItem, productName, productPrice, quantity);
    }
    // id still holds the last id tried; for example, if productPrice is absent, the message ends
    // with the full resource name of productPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
