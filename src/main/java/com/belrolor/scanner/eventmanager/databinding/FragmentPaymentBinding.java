/*
 * Binds the fragment_payment layout: a ConstraintLayout with an app bar and toolbar, a
 * LinearLayout backdrop, two TextInputEditText fields for amount and currency, a TextView for the
 * charge amount, and a button to collect payment. Both inflate overloads build the tree and pass
 * it to bind. bind looks up the seven children by id and returns a binding only when all of them
 * exist. Reading the inputs and reacting to the button is left to the caller.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.belrolor.scanner.eventmanager.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * amountEditText and currencyEditText share a type, so only the constructor's argument order
   * keeps each view in its own field.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout backdrop;

  @NonNull
  public final TextView chargeAmount;

  @NonNull
  public final Button collectPaymentButton;

  @NonNull
  public final TextInputEditText currencyEditText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEditText, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout backdrop, @NonNull TextView chargeAmount,
      @NonNull Button collectPaymentButton, @NonNull TextInputEditText currencyEditText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.appBar = appBar;
    this.backdrop = backdrop;
    this.chargeAmount = chargeAmount;
    this.collectPaymentButton = collectPaymentButton;
    this.currencyEditText = currencyEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here, while the null-parent inflate overload skips them;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws with the root left inside parent.
    return bind(root);
  }

  /**
   * Takes any view tree that carries these ids. The ConstraintLayout cast of the root happens only
   * after all seven children are found, so a wrong root type throws ClassCastException at that
   * point.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Checked in this order. Only the first missing id is reported, e.g. a missing toolbar
      // yields "com.belrolor.scanner.eventmanager:id/toolbar".
      id = R.id.amount_edit_text;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backdrop;
      LinearLayout backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.charge_amount;
      TextView chargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (chargeAmount == null) {
        break missingId;
      }

      id = R.id.collect_payment_button;
      Button collectPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (collectPaymentButton == null) {
        break missingId;
      }

      id = R.id.currency_edit_text;
      TextInputEditText currencyEditText = ViewBindings.findChildViewById(rootView, id);
      if (currencyEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; the two TextInputEditText values
      // are the easiest to swap unnoticed.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, amountEditText, appBar,
          backdrop, chargeAmount, collectPaymentButton, currencyEditText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
