/*
 * Binds the fragment_checkout layout to eleven typed views under a ConstraintLayout root: three
 * Buttons, an email TextInputEditText and TextInputLayout, a RecyclerView, three TextView labels
 * and two LinearLayouts. Either inflate overload inflates the layout and passes its root to bind.
 * bind resolves every id in a fixed order and calls the private constructor only when all are
 * present. A missing id throws with that id's resource name, so a partly filled binding is never
 * returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolor.scanner.eventmanager.R;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * cardSale and cashSale are separate Button fields, and this class attaches no listeners, so
   * callers wire each one.
   */
  @NonNull
  public final Button cardSale;

  @NonNull
  public final Button cashSale;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView orderInformationLabel;

  @NonNull
  public final LinearLayout orderInformationLayout;

  /**
   * Typed Button, so bind fails with ClassCastException if the layout uses a class at
   * orderLevelCustomQuestions that is not a Button.
   */
  @NonNull
  public final Button orderLevelCustomQuestions;

  @NonNull
  public final TextView orderSummaryLabel;

  /**
   * The RecyclerView is only bound here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView orderSummaryListView;

  /**
   * The constructor only stores references; it is private so that bind, which has already rejected
   * nulls, is the single way to create an instance.
   */
  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Button cardSale, @NonNull Button cashSale,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextView emailLabel, @NonNull TextView orderInformationLabel,
      @NonNull LinearLayout orderInformationLayout, @NonNull Button orderLevelCustomQuestions,
      @NonNull TextView orderSummaryLabel, @NonNull RecyclerView orderSummaryListView) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cardSale = cardSale;
    this.cashSale = cashSale;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.emailLabel = emailLabel;
    this.orderInformationLabel = orderInformationLabel;
    this.orderInformationLayout = orderInformationLayout;
    this.orderLevelCustomQuestions = orderLevelCustomQuestions;
    this.orderSummaryLabel = orderSummaryLabel;
    this.orderSummaryListView = orderSummaryListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs; a
    // non-null parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // parent.addView runs before bind, so if a view is missing the root is already attached to
    // parent when the exception is thrown. A null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks decides which id is reported: if cardSale and orderSummaryListView are
    // both absent, the message names cardSale.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cardSale;
      Button cardSale = ViewBindings.findChildViewById(rootView, id);
      if (cardSale == null) {
        break missingId;
      }

      id = R.id.cashSale;
      Button cashSale = ViewBindings.findChildViewById(rootView, id);
      if (cashSale == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.orderInformationLabel;
      TextView orderInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInformationLabel == null) {
        break missingId;
      }

      id = R.id.orderInformationLayout;
      LinearLayout orderInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInformationLayout == null) {
        break missingId;
      }

      id = R.id.orderLevelCustomQuestions;
      Button orderLevelCustomQuestions = ViewBindings.findChildViewById(rootView, id);
      if (orderLevelCustomQuestions == null) {
        break missingId;
      }

      id = R.id.orderSummaryLabel;
      TextView orderSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryLabel == null) {
        break missingId;
      }

      id = R.id.orderSummaryListView;
      RecyclerView orderSummaryListView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryListView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all eleven lookups, so a root of another class
      // surfaces as ClassCastException.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, buttonContainer, cardSale,
          cashSale, emailInput, emailInputLayout, emailLabel, orderInformationLabel,
          orderInformationLayout, orderLevelCustomQuestions, orderSummaryLabel, orderSummaryListView
          );
    }
    // getResourceName turns the int id into package:id/entry text, e.g.
    // com.belrolor.scanner.eventmanager:id/emailInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
