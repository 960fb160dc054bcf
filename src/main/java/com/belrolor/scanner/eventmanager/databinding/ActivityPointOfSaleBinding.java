/*
 * Holds typed references to the views of the activity_point_of_sale layout, so callers read fields
 * instead of repeating ID lookups. Both inflate variants inflate that layout and hand its root to
 * bind. bind finds each required child by ID and wraps the reader-status and toolbar includes in
 * their own binding objects; only then does it call the private constructor. All fields are final
 * and set once, so one binding describes one inflated view tree, and inflating again yields a new
 * binding over new views. If a required view is absent, bind throws rather than returning a
 * partial binding.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.belrolor.scanner.eventmanager.R;
import com.belrolor.scanner.eventmanager.ui.NonFocusingScrollView;

/**
 * Final, with a private constructor, so bind is the single place instances are made and every
 * instance has passed all lookups.
 */
public final class ActivityPointOfSaleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * its argument to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton bestSeatsButton;

  @NonNull
  public final Button buttonSelectSeats;

  @NonNull
  public final TextView cardInformationLabel;

  @NonNull
  public final MaterialButton cashTotalButton;

  @NonNull
  public final MaterialButton checkoutTotalButton;

  @NonNull
  public final RadioButton chooseSeatsButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final View emailDivider2;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView orderSummary;

  @NonNull
  public final ImageView orderSummaryArrow;

  @NonNull
  public final View orderSummaryClickView;

  @NonNull
  public final View orderSummaryDivider;

  @NonNull
  public final View orderSummaryTopDivider;

  @NonNull
  public final TextView orderSummaryTotalPrice;

  @NonNull
  public final RecyclerView orderSummaryView;

  @NonNull
  public final RecyclerView productpointofsaleList;

  @NonNull
  public final TextView productsSelectionView;

  @NonNull
  public final MaterialButton promoCodeButton;

  @NonNull
  public final ConstraintLayout promoCodeContainer;

  @NonNull
  public final View promoCodeDivider;

  @NonNull
  public final View promoCodeDivider2;

  @NonNull
  public final TextView promoCodeLabel;

  @NonNull
  public final NonFocusingScrollView scrollView;

  @NonNull
  public final RadioGroup seatOptionSelectionContainer;

  /**
   * A nested binding rather than a raw View: the views inside the included layout are reached
   * through its fields, and it is built from the view found under status_of_reader.
   */
  @NonNull
  public final LayoutIndicatorTerminalBinding statusOfReader;

  /**
   * Nested binding for the included toolbar layout, built from the view found under the_toolbar.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding theToolbar;

  @NonNull
  public final ConstraintLayout ticketSelectionContainer;

  @NonNull
  public final View ticketSelectionDivider;

  @NonNull
  public final View ticketSelectionDivider2;

  @NonNull
  public final View ticketTypeDivider;

  @NonNull
  public final TextView ticketTypeLabel;

  @NonNull
  public final RecyclerView ticketpointofsaleList;

  @NonNull
  public final TextView ticketsSelectionView;

  @NonNull
  public final View topDivider;

  private ActivityPointOfSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton bestSeatsButton, @NonNull Button buttonSelectSeats,
      @NonNull TextView cardInformationLabel, @NonNull MaterialButton cashTotalButton,
      @NonNull MaterialButton checkoutTotalButton, @NonNull RadioButton chooseSeatsButton,
      @NonNull FrameLayout container, @NonNull ConstraintLayout emailContainer,
      @NonNull View emailDivider, @NonNull View emailDivider2,
      @NonNull TextInputEditText emailEditText, @NonNull TextView emailLabel,
      @NonNull TextView orderSummary, @NonNull ImageView orderSummaryArrow,
      @NonNull View orderSummaryClickView, @NonNull View orderSummaryDivider,
      @NonNull View orderSummaryTopDivider, @NonNull TextView orderSummaryTotalPrice,
      @NonNull RecyclerView orderSummaryView, @NonNull RecyclerView productpointofsaleList,
      @NonNull TextView productsSelectionView, @NonNull MaterialButton promoCodeButton,
      @NonNull ConstraintLayout promoCodeContainer, @NonNull View promoCodeDivider,
      @NonNull View promoCodeDivider2, @NonNull TextView promoCodeLabel,
      @NonNull NonFocusingScrollView scrollView,
      @NonNull RadioGroup seatOptionSelectionContainer,
      @NonNull LayoutIndicatorTerminalBinding statusOfReader,
      @NonNull ToolbarTitleOnlyBinding theToolbar,
      @NonNull ConstraintLayout ticketSelectionContainer, @NonNull View ticketSelectionDivider,
      @NonNull View ticketSelectionDivider2, @NonNull View ticketTypeDivider,
      @NonNull TextView ticketTypeLabel, @NonNull RecyclerView ticketpointofsaleList,
      @NonNull TextView ticketsSelectionView, @NonNull View topDivider) {
    // Each reference is stored once in a final field; the binding never queries the tree again, so
    // it keeps pointing at the views it was built from.
    this.rootView = rootView;
    this.bestSeatsButton = bestSeatsButton;
    this.buttonSelectSeats = buttonSelectSeats;
    this.cardInformationLabel = cardInformationLabel;
    this.cashTotalButton = cashTotalButton;
    this.checkoutTotalButton = checkoutTotalButton;
    this.chooseSeatsButton = chooseSeatsButton;
    this.container = container;
    this.emailContainer = emailContainer;
    this.emailDivider = emailDivider;
    this.emailDivider2 = emailDivider2;
    this.emailEditText = emailEditText;
    this.emailLabel = emailLabel;
    this.orderSummary = orderSummary;
    this.orderSummaryArrow = orderSummaryArrow;
    this.orderSummaryClickView = orderSummaryClickView;
    this.orderSummaryDivider = orderSummaryDivider;
    this.orderSummaryTopDivider = orderSummaryTopDivider;
    this.orderSummaryTotalPrice = orderSummaryTotalPrice;
    this.orderSummaryView = orderSummaryView;
    this.productpointofsaleList = productpointofsaleList;
    this.productsSelectionView = productsSelectionView;
    this.promoCodeButton = promoCodeButton;
    this.promoCodeContainer = promoCodeContainer;
    this.promoCodeDivider = promoCodeDivider;
    this.promoCodeDivider2 = promoCodeDivider2;
    this.promoCodeLabel = promoCodeLabel;
    this.scrollView = scrollView;
    this.seatOptionSelectionContainer = seatOptionSelectionContainer;
    this.statusOfReader = statusOfReader;
    this.theToolbar = theToolbar;
    this.ticketSelectionContainer = ticketSelectionContainer;
    this.ticketSelectionDivider = ticketSelectionDivider;
    this.ticketSelectionDivider2 = ticketSelectionDivider2;
    this.ticketTypeDivider = ticketTypeDivider;
    this.ticketTypeLabel = ticketTypeLabel;
    this.ticketpointofsaleList = ticketpointofsaleList;
    this.ticketsSelectionView = ticketsSelectionView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, which is the view to give to setContentView or to add
    // to a parent when inflate was told not to attach.
    return rootView;
  }

  @NonNull
  public static ActivityPointOfSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointOfSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it;
    // attachment is declined here and done below, because attaching inside inflate would return
    // the parent instead of the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.activity_point_of_sale, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the returned object refers to the same views now held by
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPointOfSaleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the error below with its ID.
    int id;
    // The block ends in a return, so the statements after it run only when a break leaves early.
    missingId: {
      // id is updated before every lookup, so after a break it holds the ID of the view that was
      // not found; for example, a layout without email_label stops at that step with id equal to
      // R.id.email_label.
      id = R.id.best_seats_button;
      // The lookup's result takes the type of the variable it is assigned to; a view with the
      // right ID but another class fails here with ClassCastException rather than with the
      // missing-view error.
      RadioButton bestSeatsButton = ViewBindings.findChildViewById(rootView, id);
      if (bestSeatsButton == null) {
        break missingId;
      }

      id = R.id.button_select_seats;
      Button buttonSelectSeats = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectSeats == null) {
        break missingId;
      }

      id = R.id.card_information_label;
      TextView cardInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardInformationLabel == null) {
        break missingId;
      }

      id = R.id.cash_total_button;
      MaterialButton cashTotalButton = ViewBindings.findChildViewById(rootView, id);
      if (cashTotalButton == null) {
        break missingId;
      }

      id = R.id.checkout_total_button;
      MaterialButton checkoutTotalButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTotalButton == null) {
        break missingId;
      }

      id = R.id.choose_seats_button;
      RadioButton chooseSeatsButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseSeatsButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.email_divider_2;
      View emailDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider2 == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.order_summary;
      TextView orderSummary = ViewBindings.findChildViewById(rootView, id);
      if (orderSummary == null) {
        break missingId;
      }

      id = R.id.order_summary_arrow;
      ImageView orderSummaryArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryArrow == null) {
        break missingId;
      }

      id = R.id.order_summary_click_view;
      View orderSummaryClickView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryClickView == null) {
        break missingId;
      }

      id = R.id.order_summary_divider;
      View orderSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryDivider == null) {
        break missingId;
      }

      id = R.id.order_summary_top_divider;
      View orderSummaryTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTopDivider == null) {
        break missingId;
      }

      id = R.id.order_summary_total_price;
      TextView orderSummaryTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTotalPrice == null) {
        break missingId;
      }

      id = R.id.order_summary_view;
      RecyclerView orderSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryView == null) {
        break missingId;
      }

      id = R.id.productpointofsale_list;
      RecyclerView productpointofsaleList = ViewBindings.findChildViewById(rootView, id);
      if (productpointofsaleList == null) {
        break missingId;
      }

      id = R.id.products_selection_view;
      TextView productsSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (productsSelectionView == null) {
        break missingId;
      }

      id = R.id.promo_code_button;
      MaterialButton promoCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeButton == null) {
        break missingId;
      }

      id = R.id.promo_code_container;
      ConstraintLayout promoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeContainer == null) {
        break missingId;
      }

      id = R.id.promo_code_divider;
      View promoCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDivider == null) {
        break missingId;
      }

      id = R.id.promo_code_divider_2;
      View promoCodeDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDivider2 == null) {
        break missingId;
      }

      id = R.id.promo_code_label;
      TextView promoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLabel == null) {
        break missingId;
      }

      // Assigned to the app's own scroll view class, so scroll_view in the layout must be that
      // class or this assignment throws.
      id = R.id.scroll_view;
      NonFocusingScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seat_option_selection_container;
      RadioGroup seatOptionSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatOptionSelectionContainer == null) {
        break missingId;
      }

      // Included layouts are fetched as plain Views because only their root is needed here; the
      // binding for their contents is built from it next.
      id = R.id.status_of_reader;
      View statusOfReader = ViewBindings.findChildViewById(rootView, id);
      if (statusOfReader == null) {
        break missingId;
      }
      // Wrapped right after the null check so the nested binding is ready to pass to the
      // constructor; the views inside the include are reached through this object.
      LayoutIndicatorTerminalBinding binding_statusOfReader = LayoutIndicatorTerminalBinding.bind(statusOfReader);

      id = R.id.the_toolbar;
      View theToolbar = ViewBindings.findChildViewById(rootView, id);
      if (theToolbar == null) {
        break missingId;
      }
      // Same pattern as status_of_reader: found as a View, then wrapped in ToolbarTitleOnlyBinding
      // before the remaining lookups continue.
      ToolbarTitleOnlyBinding binding_theToolbar = ToolbarTitleOnlyBinding.bind(theToolbar);

      id = R.id.ticket_selection_container;
      ConstraintLayout ticketSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketSelectionContainer == null) {
        break missingId;
      }

      id = R.id.ticket_selection_divider;
      View ticketSelectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketSelectionDivider == null) {
        break missingId;
      }

      id = R.id.ticket_selection_divider_2;
      View ticketSelectionDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (ticketSelectionDivider2 == null) {
        break missingId;
      }

      id = R.id.ticket_type_divider;
      View ticketTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeDivider == null) {
        break missingId;
      }

      id = R.id.ticket_type_label;
      TextView ticketTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeLabel == null) {
        break missingId;
      }

      id = R.id.ticketpointofsale_list;
      RecyclerView ticketpointofsaleList = ViewBindings.findChildViewById(rootView, id);
      if (ticketpointofsaleList == null) {
        break missingId;
      }

      id = R.id.tickets_selection_view;
      TextView ticketsSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSelectionView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException for any other root type, even when all
      // children exist.
      return new ActivityPointOfSaleBinding((ConstraintLayout) rootView, bestSeatsButton,
          buttonSelectSeats, cardInformationLabel, cashTotalButton, checkoutTotalButton,
          chooseSeatsButton, container, emailContainer, emailDivider, emailDivider2, emailEditText,
          emailLabel, orderSummary, orderSummaryArrow, orderSummaryClickView, orderSummaryDivider,
          orderSummaryTopDivider, orderSummaryTotalPrice, orderSummaryView, productpointofsaleList,
          productsSelectionView, promoCodeButton, promoCodeContainer, promoCodeDivider,
          promoCodeDivider2, promoCodeLabel, scrollView, seatOptionSelectionContainer,
          binding_statusOfReader, binding_theToolbar, ticketSelectionContainer,
          ticketSelectionDivider, ticketSelectionDivider2, ticketTypeDivider, ticketTypeLabel,
          ticketpointofsaleList, ticketsSelectionView, topDivider);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
    // ending in id/email_label in the example above, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a binding with gaps; callers get an unchecked
    // exception at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
