/*
 * Binds a layout whose whole content is a single WebView. The root view and the pickMySeatsWebView
 * field are therefore the same object, and bind does no id lookups.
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

public final class ActivityPickMySeatsBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * Alias of rootView: bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final WebView pickMySeatsWebView;

  private ActivityPickMySeatsBinding(@NonNull WebView rootView,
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
  public static ActivityPickMySeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickMySeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pick_my_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickMySeatsBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a WebView.
    WebView pickMySeatsWebView = (WebView) rootView;

    return new ActivityPickMySeatsBinding((WebView) rootView, pickMySeatsWebView);
  }
}
