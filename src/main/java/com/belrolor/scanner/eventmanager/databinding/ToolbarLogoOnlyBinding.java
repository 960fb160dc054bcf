/*
 * Binds the toolbar_logo_only resource, whose root is a Toolbar that is also exposed as the
 * toolbarLogoOnly field. bind needs no id lookups; it rejects a null view and casts the root once
 * for each field.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.belrolor.scanner.eventmanager.R;

public final class ToolbarLogoOnlyBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final Toolbar toolbarLogoOnly;

  private ToolbarLogoOnlyBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarLogoOnly) {
    this.rootView = rootView;
    this.toolbarLogoOnly = toolbarLogoOnly;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLogoOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the Toolbar is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLogoOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_logo_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLogoOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Toolbar fails this cast with ClassCastException.
    Toolbar toolbarLogoOnly = (Toolbar) rootView;

    return new ToolbarLogoOnlyBinding((Toolbar) rootView, toolbarLogoOnly);
  }
}
