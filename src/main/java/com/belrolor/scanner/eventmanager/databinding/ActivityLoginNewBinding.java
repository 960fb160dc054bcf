/*
 * Binds the newer login screen to typed fields for nine views: each of the email and password
 * inputs as a TextInputLayout plus its inner edit text, two buttons, a logo and two text views.
 * The inflate overloads load the layout and hand the root to bind. bind checks each id in turn and
 * builds the holder only when all of them are found. No included layouts are bound here, so every
 * field is a plain view found under the root.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolor.scanner.eventmanager.R;

public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appInfoText;

  @NonNull
  public final Button buttonLogIn;

  @NonNull
  public final Button buttonLogInSSO;

  /**
   * The edit text that holds the typed email; its enclosing TextInputLayout is a separate field,
   * emailInputLayout.
   */
  @NonNull
  public final TextInputEditText emailInputEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView openHelp;

  @NonNull
  public final TextInputEditText passwordInputEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * Private, so instances come only from bind, which passes a view only after finding it.
   */
  private ActivityLoginNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appInfoText,
      @NonNull Button buttonLogIn, @NonNull Button buttonLogInSSO,
      @NonNull TextInputEditText emailInputEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull ImageView logo, @NonNull TextView openHelp,
      @NonNull TextInputEditText passwordInputEditText,
      @NonNull TextInputLayout passwordInputLayout) {
    this.rootView = rootView;
    this.appInfoText = appInfoText;
    this.buttonLogIn = buttonLogIn;
    this.buttonLogInSSO = buttonLogInSSO;
    this.emailInputEditText = emailInputEditText;
    this.emailInputLayout = emailInputLayout;
    this.logo = logo;
    this.openHelp = openHelp;
    this.passwordInputEditText = passwordInputEditText;
    this.passwordInputLayout = passwordInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters during inflation; addView does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Each step sets id before its search, so a break leaves the failed id behind: with
      // appInfoText present but buttonLogIn absent, the message names buttonLogIn.
      id = R.id.appInfoText;
      TextView appInfoText = ViewBindings.findChildViewById(rootView, id);
      if (appInfoText == null) {
        break missingId;
      }

      id = R.id.buttonLogIn;
      Button buttonLogIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogIn == null) {
        break missingId;
      }

      id = R.id.buttonLogInSSO;
      Button buttonLogInSSO = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogInSSO == null) {
        break missingId;
      }

      // Both the inner edit text and its wrapping layout are required, so a layout that keeps the
      // wrapper but drops or renames the inner field fails here.
      id = R.id.emailInputEditText;
      TextInputEditText emailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.openHelp;
      TextView openHelp = ViewBindings.findChildViewById(rootView, id);
      if (openHelp == null) {
        break missingId;
      }

      id = R.id.passwordInputEditText;
      TextInputEditText passwordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputEditText == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout with no check beforehand, so a different root type
      // throws ClassCastException here.
      return new ActivityLoginNewBinding((ConstraintLayout) rootView, appInfoText, buttonLogIn,
          buttonLogInSSO, emailInputEditText, emailInputLayout, logo, openHelp, passwordInputEditText,
          passwordInputLayout);
    }
    // Converts the failed numeric id into its resource name so the exception names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
