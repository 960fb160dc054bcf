/*
 * Binds the item_ticket_type_scanning_filter layout, whose only view is a TextView, to a typed
 * holder. Both inflate overloads inflate the layout and pass its root to bind, which casts it and
 * builds the holder. The one-argument overload inflates without a parent.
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

public final class ItemTicketTypeScanningFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ticketTypeName;

  private ItemTicketTypeScanningFilterBinding(@NonNull TextView rootView,
      @NonNull TextView ticketTypeName) {
    this.rootView = rootView;
    this.ticketTypeName = ticketTypeName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketTypeScanningFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketTypeScanningFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and the view is added by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_type_scanning_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketTypeScanningFilterBinding bind(@NonNull View rootView) {
    // Java callers can still pass null despite the annotation. A view of another type gets past
    // this check and fails the cast instead, with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout is a single TextView, so ticketTypeName and the root are the same object.
    TextView ticketTypeName = (TextView) rootView;

    return new ItemTicketTypeScanningFilterBinding((TextView) rootView, ticketTypeName);
  }
}
