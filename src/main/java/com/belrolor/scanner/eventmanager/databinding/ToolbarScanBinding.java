/*
 * Binds the toolbar_scan resource, a layout whose root is a Toolbar that doubles as the
 * toolbarScan field. Inflating always ends in bind, which checks for null and casts the root.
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

public final class ToolbarScanBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Points to the same Toolbar as rootView.
   */
  @NonNull
  public final Toolbar toolbarScan;

  private ToolbarScanBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarScan) {
    this.rootView = rootView;
    this.toolbarScan = toolbarScan;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView below attaches the toolbar when
    // attachToParent is true and then needs parent non-null.
    View root = inflater.inflate(R.layout.toolbar_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScanBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Toolbar.
    Toolbar toolbarScan = (Toolbar) rootView;

    return new ToolbarScanBinding((Toolbar) rootView, toolbarScan);
  }
}
