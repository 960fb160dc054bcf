/*
 * Turns the layout_current_terminal resource into a holder whose public fields point at its
 * battery, content, reader, card-reader and setting views, plus a nested binding for the
 * empty_header part. Callers either use an inflate overload, which always ends in bind, or pass an
 * already inflated view to bind directly. bind looks up every required child by id in a fixed
 * order and builds the holder only once all seven are found, so no field is left null.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belrolor.scanner.eventmanager.R;

public final class LayoutCurrentTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Wraps the view found under R.id.empty_header in its own binding, so its text views are reached
   * as emptyHeader.holdNearby and emptyHeader.noReaderConnected.
   */
  @NonNull
  public final LayoutEmptyTerminalBinding emptyHeader;

  @NonNull
  public final TextView orderCardReaderView;

  @NonNull
  public final TextView readerDescription;

  @NonNull
  public final MaterialButton setting;

  private LayoutCurrentTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView batteryImage, @NonNull TextView batteryLevel,
      @NonNull ConstraintLayout content, @NonNull LayoutEmptyTerminalBinding emptyHeader,
      @NonNull TextView orderCardReaderView, @NonNull TextView readerDescription,
      @NonNull MaterialButton setting) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.batteryLevel = batteryLevel;
    this.content = content;
    this.emptyHeader = emptyHeader;
    this.orderCardReaderView = orderCardReaderView;
    this.readerDescription = readerDescription;
    this.setting = setting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; attaching is done by the addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_current_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves the first missing view's id;
    // e.g. if battery_level is absent, id is R.id.battery_level and the message names that
    // resource.
    missingId: {
      id = R.id.battery_image;
      ImageView batteryImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.battery_level;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_header;
      View emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own missing-view error if either of
      // its text views is absent inside empty_header.
      LayoutEmptyTerminalBinding binding_emptyHeader = LayoutEmptyTerminalBinding.bind(emptyHeader);

      id = R.id.order_card_reader_view;
      TextView orderCardReaderView = ViewBindings.findChildViewById(rootView, id);
      if (orderCardReaderView == null) {
        break missingId;
      }

      id = R.id.reader_description;
      TextView readerDescription = ViewBindings.findChildViewById(rootView, id);
      if (readerDescription == null) {
        break missingId;
      }

      id = R.id.setting;
      MaterialButton setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type raises ClassCastException
      // here.
      return new LayoutCurrentTerminalBinding((LinearLayout) rootView, batteryImage, batteryLevel,
          content, binding_emptyHeader, orderCardReaderView, readerDescription, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
