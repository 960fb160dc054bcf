/*
 * Binds the login screen's layout, whose root is a RelativeLayout, to typed fields. inflate loads
 * the layout and passes its root to bind. bind looks up four plain views and the included toolbar
 * by id, then builds the holder. The first absent view stops binding with a NullPointerException
 * naming its resource.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText emailInputField;

  /**
   * A separate RelativeLayout found by id under the root; it is not the root itself.
   */
  @NonNull
  public final RelativeLayout layoutForm;

  @NonNull
  public final Button loginSSOButton;

  @NonNull
  public final EditText passwordInputField;

  /**
   * Nested binding for the included toolbar, built from the include's root view.
   */
  @NonNull
  public final ToolbarBinding theToolbar;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText emailInputField, @NonNull RelativeLayout layoutForm,
      @NonNull Button loginSSOButton, @NonNull EditText passwordInputField,
      @NonNull ToolbarBinding theToolbar) {
    this.rootView = rootView;
    this.emailInputField = emailInputField;
    this.layoutForm = layoutForm;
    this.loginSSOButton = loginSSOButton;
    this.passwordInputField = passwordInputField;
    this.theToolbar = theToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in field order, so a missing email field is the one reported, even when later
      // views are also missing.
      id = R.id.email_input_field;
      EditText emailInputField = ViewBindings.findChildViewById(rootView, id);
      if (emailInputField == null) {
        break missingId;
      }

      id = R.id.layout_form;
      RelativeLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.loginSSOButton;
      Button loginSSOButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSSOButton == null) {
        break missingId;
      }

      id = R.id.password_input_field;
      EditText passwordInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputField == null) {
        break missingId;
      }

      id = R.id.the_toolbar;
      View theToolbar = ViewBindings.findChildViewById(rootView, id);
      if (theToolbar == null) {
        break missingId;
      }
      // Wraps the found include root; the toolbar's own child views are then reached through this
      // binding rather than through this class.
      ToolbarBinding binding_theToolbar = ToolbarBinding.bind(theToolbar);

      // The root is cast to RelativeLayout with no check beforehand, so a different root type
      // throws ClassCastException here.
      return new ActivityLoginBinding((RelativeLayout) rootView, emailInputField, layoutForm,
          loginSSOButton, passwordInputField, binding_theToolbar);
    }
    // The id left by the failed lookup becomes a resource name such as package:id/name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
