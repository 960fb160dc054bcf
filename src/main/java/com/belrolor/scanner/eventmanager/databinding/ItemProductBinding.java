/*
 * Gives typed access to the thirteen views of an item_product row: name, description, image,
 * price, sold-out label, option controls, quantity controls and the add-to-order button. inflate
 * creates the row unattached, adds it to a parent only when asked, and passes it to bind. bind
 * treats every view as required and looks them up in alphabetical order of field name. Only a
 * complete set reaches the private constructor; otherwise bind throws a NullPointerException
 * naming the first absent id in that order.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToOrderButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productOptionName;

  /**
   * The options are held both as a RadioGroup and as a Spinner with its own border view, and bind
   * treats all three as required, so the layout must contain each of them.
   */
  @NonNull
  public final RadioGroup productOptions;

  @NonNull
  public final Spinner productOptionsDropdown;

  /**
   * Held as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View productOptionsDropdownBorder;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final Button quantityMinus;

  @NonNull
  public final Button quantityPlus;

  @NonNull
  public final TextView soldOutLabel;

  private ItemProductBinding(@NonNull LinearLayout rootView,
      @NonNull Button addToOrderButton,
      @NonNull TextView price,
      @NonNull TextView productDescription,
      @NonNull ImageView productImage,
      @NonNull TextView productName,
      @NonNull TextView productOptionName,
      @NonNull RadioGroup productOptions,
      @NonNull Spinner productOptionsDropdown,
      @NonNull View productOptionsDropdownBorder,
      @NonNull TextView quantity,
      @NonNull Button quantityMinus,
      @NonNull Button quantityPlus,
      @NonNull TextView soldOutLabel) {
    this.rootView = rootView;
    this.addToOrderButton = addToOrderButton;
    this.price = price;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
    this.productOptionName = productOptionName;
    this.productOptions = productOptions;
    this.productOptionsDropdown = productOptionsDropdown;
    this.productOptionsDropdownBorder = productOptionsDropdownBorder;
    this.quantity = quantity;
    this.quantityMinus = quantityMinus;
    this.quantityPlus = quantityPlus;
    this.soldOutLabel = soldOutLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that root is the LinearLayout row; passing true to
    // inflate here would return the parent instead.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, not layout order; for example, if both price and sold_out_label
    // are absent, id is R.id.price at the break and the message names price.
    missingId: {
      id = R.id.add_to_order_button;
      Button addToOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (addToOrderButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_option_name;
      TextView productOptionName = ViewBindings.findChildViewById(rootView, id);
      if (productOptionName == null) {
        break missingId;
      }

      id = R.id.product_options;
      // Each typed lookup casts on assignment, so a view with the right id but the wrong class,
      // such as a ListView at product_options, throws ClassCastException instead of the
      // missing-view error.
      RadioGroup productOptions = ViewBindings.findChildViewById(rootView, id);
      if (productOptions == null) {
        break missingId;
      }

      id = R.id.product_options_dropdown;
      Spinner productOptionsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (productOptionsDropdown == null) {
        break missingId;
      }

      id = R.id.product_options_dropdown_border;
      View productOptionsDropdownBorder = ViewBindings.findChildViewById(rootView, id);
      if (productOptionsDropdownBorder == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_minus;
      Button quantityMinus = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinus == null) {
        break missingId;
      }

      id = R.id.quantity_plus;
      Button quantityPlus = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlus == null) {
        break missingId;
      }

      id = R.id.sold_out_label;
      TextView soldOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast throws
      // ClassCastException if the row root is not a LinearLayout.
      return new ItemProductBinding((LinearLayout) rootView, addToOrderButton, price, productDescription, productImage, productName, productOptionName, productOptions, productOptionsDropdown, productOptionsDropdownBorder, quantity, quantityMinus, quantityPlus, soldOutLabel);
    }
    // The name comes from the id left by the last lookup that ran, so it is the one whose view was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
