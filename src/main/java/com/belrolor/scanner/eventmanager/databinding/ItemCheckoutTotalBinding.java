/*
 * Wraps the item_checkout_total layout, whose root is itself a single TextView, so the binding has
 * no child fields and getRoot returns that TextView.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrolor.scanner.eventmanager.R;

public final class ItemCheckoutTotalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCheckoutTotalBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to the parent only when asked; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_checkout_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutTotalBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView at once, rather than
    // failing later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with a ClassCastException.
    return new ItemCheckoutTotalBinding((TextView) rootView);
  }
}
