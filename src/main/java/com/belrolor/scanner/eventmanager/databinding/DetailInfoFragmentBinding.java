/*
 * Binds the detail_info_fragment layout to typed fields, so callers reach its views without
 * repeating id lookups. Either inflate overload builds the view tree from
 * R.layout.detail_info_fragment and hands the root to bind. bind looks up 31 required views by id
 * beneath that root and passes them to the private constructor, with the root cast to
 * RelativeLayout. The object keeps no state beyond these final references, so it stays tied to one
 * view tree for its lifetime. If any required id is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class DetailInfoFragmentBinding implements ViewBinding {
  /**
   * This is the view handed to bind itself, not a descendant, so it is never looked up by id;
   * getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and non-null once an instance exists, because bind builds one
   * only after all 31 lookups succeed. Each field type must match the class the layout uses at
   * that id, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout addressContainer;

  /**
   * Declared as plain View, so any view class at address_divider passes bind; callers who need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final RelativeLayout allProductsContainer;

  @NonNull
  public final TextView allProductsIssued;

  @NonNull
  public final RelativeLayout allTicketsContainer;

  @NonNull
  public final TextView allTicketsIssued;

  @NonNull
  public final ConstraintLayout cardInformationContainer;

  @NonNull
  public final View cardInformationDivider;

  @NonNull
  public final TextView cardInformationLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView detailAddress;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView mainProductTypeName;

  @NonNull
  public final TextView mainTicketTypeName;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout productsContainer;

  @NonNull
  public final TextView productsHeader;

  @NonNull
  public final RelativeLayout productsHeaderContainer;

  @NonNull
  public final TextView productsHeaderIssued;

  @NonNull
  public final ImageView rightChevron;

  @NonNull
  public final ImageView rightChevronProduct;

  /**
   * Bound to R.id.textView, the one id here in camelCase rather than snake_case; renaming that id
   * in the layout changes which R constant bind must read.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout ticketsContainer;

  @NonNull
  public final TextView ticketsHeader;

  @NonNull
  public final RelativeLayout ticketsHeaderContainer;

  @NonNull
  public final TextView ticketsHeaderIssued;

  @NonNull
  public final View topDivider;

  /**
   * Private, so bind is the only way to obtain an instance; it copies the references as given and
   * adds no null checks, relying on bind to have rejected any missing view first.
   */
  private DetailInfoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout addressContainer, @NonNull View addressDivider,
      @NonNull RelativeLayout allProductsContainer, @NonNull TextView allProductsIssued,
      @NonNull RelativeLayout allTicketsContainer, @NonNull TextView allTicketsIssued,
      @NonNull ConstraintLayout cardInformationContainer, @NonNull View cardInformationDivider,
      @NonNull TextView cardInformationLabel, @NonNull TextView dateLabel,
      @NonNull TextView dateTextView, @NonNull TextView detailAddress,
      @NonNull TextView detailName, @NonNull RelativeLayout headerContainer,
      @NonNull TextView mainProductTypeName, @NonNull TextView mainTicketTypeName,
      @NonNull ConstraintLayout nameContainer, @NonNull View nameDivider,
      @NonNull TextView nameLabel, @NonNull LinearLayout productsContainer,
      @NonNull TextView productsHeader, @NonNull RelativeLayout productsHeaderContainer,
      @NonNull TextView productsHeaderIssued, @NonNull ImageView rightChevron,
      @NonNull ImageView rightChevronProduct, @NonNull TextView textView,
      @NonNull LinearLayout ticketsContainer, @NonNull TextView ticketsHeader,
      @NonNull RelativeLayout ticketsHeaderContainer, @NonNull TextView ticketsHeaderIssued,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressDivider = addressDivider;
    this.allProductsContainer = allProductsContainer;
    this.allProductsIssued = allProductsIssued;
    this.allTicketsContainer = allTicketsContainer;
    this.allTicketsIssued = allTicketsIssued;
    this.cardInformationContainer = cardInformationContainer;
    this.cardInformationDivider = cardInformationDivider;
    this.cardInformationLabel = cardInformationLabel;
    this.dateLabel = dateLabel;
    this.dateTextView = dateTextView;
    this.detailAddress = detailAddress;
    this.detailName = detailName;
    this.headerContainer = headerContainer;
    this.mainProductTypeName = mainProductTypeName;
    this.mainTicketTypeName = mainTicketTypeName;
    this.nameContainer = nameContainer;
    this.nameDivider = nameDivider;
    this.nameLabel = nameLabel;
    this.productsContainer = productsContainer;
    this.productsHeader = productsHeader;
    this.productsHeaderContainer = productsHeaderContainer;
    this.productsHeaderIssued = productsHeaderIssued;
    this.rightChevron = rightChevron;
    this.rightChevronProduct = rightChevronProduct;
    this.textView = textView;
    this.ticketsContainer = ticketsContainer;
    this.ticketsHeader = ticketsHeader;
    this.ticketsHeaderContainer = ticketsHeaderContainer;
    this.ticketsHeaderIssued = ticketsHeaderIssued;
    this.topDivider = topDivider;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, which matches the cast already
   * made in bind, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and must be added
   * to one by the caller if it is to appear on screen.
   */
  @NonNull
  public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent there throws NullPointerException. When attachToParent is
   * false, a non-null parent only supplies layout params during inflation.
   */
  @NonNull
  public static DetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the new layout root, and bind would then cast and search the
    // wrong view.
    View root = inflater.inflate(R.layout.detail_info_fragment, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's own top view while
    // still placing it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing required view, and addView has already run by then, so a failed
    // inflate can leave root attached to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout containing all 31 ids, not only one
   * produced by inflate; ViewBindings.findChildViewById searches the root's descendants for each
   * id.
   */
  @NonNull
  public static DetailInfoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block with break replaces 31 nested conditions: falling out of the block can only
    // mean a lookup failed, since the success path returns from inside it.
    missingId: {
      // Lookups run in a fixed order, so the exception names only the first absent view. If both
      // address_container and top_divider are missing, the message names address_container, and
      // top_divider is reported only after address_container is restored.
      id = R.id.address_container;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.address_divider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.all_products_container;
      RelativeLayout allProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allProductsContainer == null) {
        break missingId;
      }

      id = R.id.all_products_issued;
      TextView allProductsIssued = ViewBindings.findChildViewById(rootView, id);
      if (allProductsIssued == null) {
        break missingId;
      }

      id = R.id.all_tickets_container;
      RelativeLayout allTicketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allTicketsContainer == null) {
        break missingId;
      }

      id = R.id.all_tickets_issued;
      TextView allTicketsIssued = ViewBindings.findChildViewById(rootView, id);
      if (allTicketsIssued == null) {
        break missingId;
      }

      id = R.id.card_information_container;
      ConstraintLayout cardInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInformationContainer == null) {
        break missingId;
      }

      id = R.id.card_information_divider;
      View cardInformationDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardInformationDivider == null) {
        break missingId;
      }

      id = R.id.card_information_label;
      TextView cardInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardInformationLabel == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.detail_address;
      TextView detailAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.main_product_type_name;
      TextView mainProductTypeName = ViewBindings.findChildViewById(rootView, id);
      if (mainProductTypeName == null) {
        break missingId;
      }

      id = R.id.main_ticket_type_name;
      TextView mainTicketTypeName = ViewBindings.findChildViewById(rootView, id);
      if (mainTicketTypeName == null) {
        break missingId;
      }

      id = R.id.name_container;
      ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_divider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.products_container;
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.products_header;
      TextView productsHeader = ViewBindings.findChildViewById(rootView, id);
      if (productsHeader == null) {
        break missingId;
      }

      id = R.id.products_header_container;
      RelativeLayout productsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.products_header_issued;
      TextView productsHeaderIssued = ViewBindings.findChildViewById(rootView, id);
      if (productsHeaderIssued == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.right_chevron_product;
      ImageView rightChevronProduct = ViewBindings.findChildViewById(rootView, id);
      if (rightChevronProduct == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tickets_container;
      LinearLayout ticketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsContainer == null) {
        break missingId;
      }

      id = R.id.tickets_header;
      TextView ticketsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeader == null) {
        break missingId;
      }

      id = R.id.tickets_header_container;
      RelativeLayout ticketsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tickets_header_issued;
      TextView ticketsHeaderIssued = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeaderIssued == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong class is
      // reported as ClassCastException rather than as a missing view, and only when all ids are
      // present.
      return new DetailInfoFragmentBinding((RelativeLayout) rootView, addressContainer,
          addressDivider, allProductsContainer, allProductsIssued, allTicketsContainer,
          allTicketsIssued, cardInformationContainer, cardInformationDivider, cardInformationLabel,
          dateLabel, dateTextView, detailAddress, detailName, headerContainer, mainProductTypeName,
          mainTicketTypeName, nameContainer, nameDivider, nameLabel, productsContainer,
          productsHeader, productsHeaderContainer, productsHeaderIssued, rightChevron,
          rightChevronProduct, textView, ticketsContainer, ticketsHeader, ticketsHeaderContainer,
          ticketsHeaderIssued, topDivider);
    }
    // getResourceName returns the full package:type/entry form, so a missing top_divider gives a
    // message ending in com.belrolor.scanner.eventmanager:id/top_divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind and on both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
