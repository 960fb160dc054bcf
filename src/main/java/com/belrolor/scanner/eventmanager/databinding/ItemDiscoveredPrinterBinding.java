/*
 * Binds one entry of the discovered-printer list: the item_discovered_printer root plus its
 * checkmark image and printer-name text. inflate builds the view without attaching it, adds it to
 * a parent only when asked, and passes it to bind. bind looks up both children by id and throws
 * with the name of the first one missing.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ItemDiscoveredPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectedCheckmark;

  @NonNull
  public final TextView printerName;

  /**
   * Private, so instances come only from bind, which has already found both children.
   */
  private ItemDiscoveredPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectedCheckmark, @NonNull TextView printerName) {
    this.rootView = rootView;
    this.connectedCheckmark = connectedCheckmark;
    this.printerName = printerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveredPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveredPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the view is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discovered_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveredPrinterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, connectedCheckmark then printerName, and id holds the current one
    // so the break reports it. Example: if the checkmark exists but printerName does not, the
    // message ends with printerName's resource name.
    missingId: {
      id = R.id.connectedCheckmark;
      ImageView connectedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (connectedCheckmark == null) {
        break missingId;
      }

      id = R.id.printerName;
      TextView printerName = ViewBindings.findChildViewById(rootView, id);
      if (printerName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemDiscoveredPrinterBinding((ConstraintLayout) rootView, connectedCheckmark,
          printerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
