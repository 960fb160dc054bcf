/*
 * Binds a layout whose root is itself a WebView, so the root and pickMySeatsWebView are the same
 * object. inflate builds the layout and bind casts the root, with no child lookups.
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

public final class ActivityCustomQuestionsBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView pickMySeatsWebView;

  private ActivityCustomQuestionsBinding(@NonNull WebView rootView,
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
  public static ActivityCustomQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the WebView root itself comes back; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_custom_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomQuestionsBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a WebView throws ClassCastException here.
    WebView webView = (WebView) rootView;

    return new ActivityCustomQuestionsBinding((WebView) rootView, webView);
  }
}
