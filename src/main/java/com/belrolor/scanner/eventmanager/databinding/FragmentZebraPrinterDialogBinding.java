/*
 * Holds direct references to the printer dialog's views and builds them from the
 * fragment_zebra_printer_dialog layout. inflate creates the view tree without attaching it, adds
 * it to the parent only when asked, then passes it to bind. bind looks up each required child by
 * id in a fixed order and throws with the resource name of the first id it cannot find. Views are
 * found once, so callers use the fields instead of repeated lookups.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentZebraPrinterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availablePrintersLabel;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final TextView noPrintersFoundLabel;

  @NonNull
  public final RecyclerView printerList;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final Button saveButton;

  private FragmentZebraPrinterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availablePrintersLabel, @NonNull ImageView closeButton,
      @NonNull View emptySpace, @NonNull TextView noPrintersFoundLabel,
      @NonNull RecyclerView printerList, @NonNull ImageView refresh, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.availablePrintersLabel = availablePrintersLabel;
    this.closeButton = closeButton;
    this.emptySpace = emptySpace;
    this.noPrintersFoundLabel = noPrintersFoundLabel;
    this.printerList = printerList;
    this.refresh = refresh;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZebraPrinterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent layout to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZebraPrinterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zebra_printer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZebraPrinterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of the labeled block leaves id
    // naming the view that was missing.
    missingId: {
      id = R.id.available_printers_label;
      TextView availablePrintersLabel = ViewBindings.findChildViewById(rootView, id);
      if (availablePrintersLabel == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emptySpace;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.no_printers_found_label;
      TextView noPrintersFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (noPrintersFoundLabel == null) {
        break missingId;
      }

      id = R.id.printer_list;
      RecyclerView printerList = ViewBindings.findChildViewById(rootView, id);
      if (printerList == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new FragmentZebraPrinterDialogBinding((ConstraintLayout) rootView,
          availablePrintersLabel, closeButton, emptySpace, noPrintersFoundLabel, printerList,
          refresh, saveButton);
    }
    // Example: if printer_list were absent, the first four lookups succeed, id holds
    // R.id.printer_list at the break, and the exception message ends in that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
