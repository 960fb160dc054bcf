/*
 * Binds the fragment_make_a_sale layout, a ConstraintLayout holding two RecyclerViews named for
 * tickets and products, a RadioGroup and two RadioButtons for seat options, a promo-code entry
 * with a confirm button, and checkout controls. Both inflate overloads build the tree and hand it
 * to bind. bind checks fifteen child ids in a fixed order and builds the binding only if all are
 * found, throwing on the first gap. Callers then set adapters, listeners and text through the
 * public fields, since nothing here sets any of them.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolor.scanner.eventmanager.R;

public final class FragmentMakeASaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton bestSeatsButton;

  @NonNull
  public final Button buttonSelectSeats;

  /**
   * A FrameLayout container, not a button; openCheckout is looked up separately under its own id.
   */
  @NonNull
  public final FrameLayout checkoutButtonContainer;

  @NonNull
  public final RadioButton chooseSeatsButton;

  @NonNull
  public final TextView labelPromoCode;

  @NonNull
  public final Button openCheckout;

  @NonNull
  public final RecyclerView productsListView;

  @NonNull
  public final TextView productsSelectionView;

  @NonNull
  public final Button promoCodeConfirmButton;

  /**
   * The edit text and its TextInputLayout are bound as two separate fields, and the layout must
   * supply exactly these types for their ids or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText promoCodeEditText;

  @NonNull
  public final TextInputLayout promoCodeInputLayout;

  @NonNull
  public final RadioGroup seatOptionSelectionContainer;

  @NonNull
  public final TextView ticketSelectionDescription;

  @NonNull
  public final RecyclerView ticketsListView;

  @NonNull
  public final TextView ticketsSelectionView;

  /**
   * Stores the fifteen views in argument order, which must match bind's call. Swapping two
   * arguments of the same type, such as the two RecyclerViews or the four Buttons, would compile
   * and silently cross the fields.
   */
  private FragmentMakeASaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton bestSeatsButton, @NonNull Button buttonSelectSeats,
      @NonNull FrameLayout checkoutButtonContainer, @NonNull RadioButton chooseSeatsButton,
      @NonNull TextView labelPromoCode, @NonNull Button openCheckout,
      @NonNull RecyclerView productsListView, @NonNull TextView productsSelectionView,
      @NonNull Button promoCodeConfirmButton, @NonNull TextInputEditText promoCodeEditText,
      @NonNull TextInputLayout promoCodeInputLayout,
      @NonNull RadioGroup seatOptionSelectionContainer,
      @NonNull TextView ticketSelectionDescription, @NonNull RecyclerView ticketsListView,
      @NonNull TextView ticketsSelectionView) {
    this.rootView = rootView;
    this.bestSeatsButton = bestSeatsButton;
    this.buttonSelectSeats = buttonSelectSeats;
    this.checkoutButtonContainer = checkoutButtonContainer;
    this.chooseSeatsButton = chooseSeatsButton;
    this.labelPromoCode = labelPromoCode;
    this.openCheckout = openCheckout;
    this.productsListView = productsListView;
    this.productsSelectionView = productsSelectionView;
    this.promoCodeConfirmButton = promoCodeConfirmButton;
    this.promoCodeEditText = promoCodeEditText;
    this.promoCodeInputLayout = promoCodeInputLayout;
    this.seatOptionSelectionContainer = seatOptionSelectionContainer;
    this.ticketSelectionDescription = ticketSelectionDescription;
    this.ticketsListView = ticketsListView;
    this.ticketsSelectionView = ticketsSelectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeASaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout params from XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeASaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, and with
    // attachToParent true a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_make_a_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws with the root left inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries these fifteen ids; the root must be a ConstraintLayout,
   * cast only once every child has been found.
   */
  @NonNull
  public static FragmentMakeASaleBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in sorted order of their names, e.g. if promoCodeEditText and
      // ticketsListView are both missing, only promoCodeEditText is reported.
      id = R.id.bestSeatsButton;
      RadioButton bestSeatsButton = ViewBindings.findChildViewById(rootView, id);
      if (bestSeatsButton == null) {
        break missingId;
      }

      id = R.id.buttonSelectSeats;
      Button buttonSelectSeats = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectSeats == null) {
        break missingId;
      }

      id = R.id.checkoutButtonContainer;
      FrameLayout checkoutButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButtonContainer == null) {
        break missingId;
      }

      id = R.id.chooseSeatsButton;
      RadioButton chooseSeatsButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseSeatsButton == null) {
        break missingId;
      }

      id = R.id.labelPromoCode;
      TextView labelPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (labelPromoCode == null) {
        break missingId;
      }

      id = R.id.openCheckout;
      Button openCheckout = ViewBindings.findChildViewById(rootView, id);
      if (openCheckout == null) {
        break missingId;
      }

      id = R.id.productsListView;
      // productsListView and ticketsListView share a type, so a layout that swaps their ids passes
      // every check here and binds each list to the other's field.
      RecyclerView productsListView = ViewBindings.findChildViewById(rootView, id);
      if (productsListView == null) {
        break missingId;
      }

      id = R.id.productsSelectionView;
      TextView productsSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (productsSelectionView == null) {
        break missingId;
      }

      id = R.id.promoCodeConfirmButton;
      Button promoCodeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeConfirmButton == null) {
        break missingId;
      }

      id = R.id.promoCodeEditText;
      TextInputEditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      id = R.id.promoCodeInputLayout;
      TextInputLayout promoCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.seatOptionSelectionContainer;
      RadioGroup seatOptionSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatOptionSelectionContainer == null) {
        break missingId;
      }

      id = R.id.ticketSelectionDescription;
      TextView ticketSelectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketSelectionDescription == null) {
        break missingId;
      }

      id = R.id.ticketsListView;
      RecyclerView ticketsListView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListView == null) {
        break missingId;
      }

      id = R.id.ticketsSelectionView;
      TextView ticketsSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSelectionView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; a root of another type throws
      // ClassCastException at this cast.
      return new FragmentMakeASaleBinding((ConstraintLayout) rootView, bestSeatsButton,
          buttonSelectSeats, checkoutButtonContainer, chooseSeatsButton, labelPromoCode,
          openCheckout, productsListView, productsSelectionView, promoCodeConfirmButton,
          promoCodeEditText, promoCodeInputLayout, seatOptionSelectionContainer,
          ticketSelectionDescription, ticketsListView, ticketsSelectionView);
    }
    // The message names the first missing id, e.g.
    // "com.belrolor.scanner.eventmanager:id/openCheckout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
