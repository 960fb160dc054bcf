/*
 * Gives typed access to the eleven named views of the fragment_sale_confirmation layout: four
 * buttons, two labels, a logo, two radio buttons, a radio group and an edit text. inflate builds
 * the view tree and hands its root to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only when every lookup succeeds. Any absent child aborts with a
 * NullPointerException naming its id, so a layout edit that removes or renames one of these views
 * shows up when binding rather than at first use.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentSaleConfirmationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class, and getRoot
   * returns it with this narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button checkInButton;

  @NonNull
  public final RadioButton optionEmail;

  @NonNull
  public final RadioButton optionPhone;

  @NonNull
  public final TextView purchaseCompleteLabel;

  @NonNull
  public final ImageView purchaseSuccessLogo;

  @NonNull
  public final Button questionsButton;

  @NonNull
  public final Button sellMoreTicketsButton;

  @NonNull
  public final Button sendConfirmationButton;

  @NonNull
  public final TextView sendToLabel;

  @NonNull
  public final RadioGroup sendToOptions;

  @NonNull
  public final EditText whereToSendEditText;

  private FragmentSaleConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button checkInButton, @NonNull RadioButton optionEmail,
      @NonNull RadioButton optionPhone, @NonNull TextView purchaseCompleteLabel,
      @NonNull ImageView purchaseSuccessLogo, @NonNull Button questionsButton,
      @NonNull Button sellMoreTicketsButton, @NonNull Button sendConfirmationButton,
      @NonNull TextView sendToLabel, @NonNull RadioGroup sendToOptions,
      @NonNull EditText whereToSendEditText) {
    this.rootView = rootView;
    this.checkInButton = checkInButton;
    this.optionEmail = optionEmail;
    this.optionPhone = optionPhone;
    this.purchaseCompleteLabel = purchaseCompleteLabel;
    this.purchaseSuccessLogo = purchaseSuccessLogo;
    this.questionsButton = questionsButton;
    this.sellMoreTicketsButton = sellMoreTicketsButton;
    this.sendConfirmationButton = sendConfirmationButton;
    this.sendToLabel = sendToLabel;
    this.sendToOptions = sendToOptions;
    this.whereToSendEditText = whereToSendEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is attached
    // nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is done manually below so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_sale_confirmation, parent, false);
    // This is the only place the parent is dereferenced, so attachToParent true with a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the labeled block below leaves it pointing at the
    // first missing view when it breaks out.
    int id;
    missingId: {
      // Lookups run in this exact order, so when several views are missing only the first in the
      // sequence is reported. For example, if checkInButton and option_email resolve but
      // option_phone does not, the break leaves id equal to R.id.option_phone, and the message
      // ends with that resource's name.
      id = R.id.checkInButton;
      Button checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.option_email;
      RadioButton optionEmail = ViewBindings.findChildViewById(rootView, id);
      if (optionEmail == null) {
        break missingId;
      }

      id = R.id.option_phone;
      RadioButton optionPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionPhone == null) {
        break missingId;
      }

      id = R.id.purchase_complete_label;
      TextView purchaseCompleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteLabel == null) {
        break missingId;
      }

      id = R.id.purchase_success_logo;
      ImageView purchaseSuccessLogo = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSuccessLogo == null) {
        break missingId;
      }

      id = R.id.questionsButton;
      Button questionsButton = ViewBindings.findChildViewById(rootView, id);
      if (questionsButton == null) {
        break missingId;
      }

      id = R.id.sell_more_tickets_button;
      Button sellMoreTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (sellMoreTicketsButton == null) {
        break missingId;
      }

      id = R.id.send_confirmation_button;
      Button sendConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (sendConfirmationButton == null) {
        break missingId;
      }

      id = R.id.send_to_label;
      TextView sendToLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendToLabel == null) {
        break missingId;
      }

      id = R.id.send_to_options;
      RadioGroup sendToOptions = ViewBindings.findChildViewById(rootView, id);
      if (sendToOptions == null) {
        break missingId;
      }

      id = R.id.where_to_send_edit_text;
      EditText whereToSendEditText = ViewBindings.findChildViewById(rootView, id);
      if (whereToSendEditText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast happens here, after
      // the lookups, so a missing child is reported before a wrong root class would be.
      return new FragmentSaleConfirmationBinding((ConstraintLayout) rootView, checkInButton,
          optionEmail, optionPhone, purchaseCompleteLabel, purchaseSuccessLogo, questionsButton,
          sellMoreTicketsButton, sendConfirmationButton, sendToLabel, sendToOptions,
          whereToSendEditText);
    }
    // Entered only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
