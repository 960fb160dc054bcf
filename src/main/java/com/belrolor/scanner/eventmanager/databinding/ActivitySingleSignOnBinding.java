/*
 * Wraps the single sign-on layout, whose root is itself a WebView, so bind performs no child
 * lookups and only casts.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrolor.scanner.eventmanager.R;

public final class ActivitySingleSignOnBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * Same object as rootView: both names refer to the one WebView.
   */
  @NonNull
  public final WebView pickMySeatsWebView;

  private ActivitySingleSignOnBinding(@NonNull WebView rootView,
      @NonNull WebView pickMySeatsWebView) {
    this.rootView = rootView;
    this.pickMySeatsWebView = pickMySeatsWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleSignOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleSignOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_single_sign_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleSignOnBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unnoticed and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a WebView.
    WebView pickMySeatsWebView = (WebView) rootView;

    return new ActivitySingleSignOnBinding((WebView) rootView, pickMySeatsWebView);
  }
}
