/*
 * Inflates or wraps the terms-of-service layout, giving typed access to its web view, signature
 * pad, capture button, description text and counter. inflate passes the layout root to bind. bind
 * resolves six required children in a fixed order and throws with the first absent id. Otherwise
 * it builds an immutable holder whose root is a FrameLayout.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.belrolor.scanner.eventmanager.R;

public final class ActivityTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button captureSignatureButton;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout countHolder;

  @NonNull
  public final TextView signDescription;

  /**
   * Widget from the signature pad library; bind throws if the layout has no view with this id or
   * if that view is of another class.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final WebView termsOfServiceWebView;

  private ActivityTermsOfServiceBinding(@NonNull FrameLayout rootView,
      @NonNull Button captureSignatureButton, @NonNull TextView count,
      @NonNull FrameLayout countHolder, @NonNull TextView signDescription,
      @NonNull SignaturePad signaturePad, @NonNull WebView termsOfServiceWebView) {
    this.rootView = rootView;
    this.captureSignatureButton = captureSignatureButton;
    this.count = count;
    this.countHolder = countHolder;
    this.signDescription = signDescription;
    this.signaturePad = signaturePad;
    this.termsOfServiceWebView = termsOfServiceWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not the parent, reaches bind. When
    // attachToParent is true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view and skips the return.
    // Example: if only signaturePad is absent, the four earlier lookups succeed, id is
    // R.id.signaturePad at the break, and termsOfServiceWebView is never looked up.
    missingId: {
      id = R.id.captureSignatureButton;
      Button captureSignatureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureSignatureButton == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countHolder;
      FrameLayout countHolder = ViewBindings.findChildViewById(rootView, id);
      if (countHolder == null) {
        break missingId;
      }

      id = R.id.signDescription;
      TextView signDescription = ViewBindings.findChildViewById(rootView, id);
      if (signDescription == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.termsOfServiceWebView;
      WebView termsOfServiceWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceWebView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException here,
      // after all six children were found.
      return new ActivityTermsOfServiceBinding((FrameLayout) rootView, captureSignatureButton,
          count, countHolder, signDescription, signaturePad, termsOfServiceWebView);
    }
    // Turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
