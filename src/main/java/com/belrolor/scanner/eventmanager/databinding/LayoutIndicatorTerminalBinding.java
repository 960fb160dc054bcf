/*
 * Binds the layout_indicator_terminal resource to a holder exposing a battery image, a battery
 * level text and a reader description text under a ConstraintLayout root. Both inflate overloads
 * end in bind, and bind can also be called on a view inflated elsewhere; it requires all three
 * children and fails on the first that is missing.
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

public final class LayoutIndicatorTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView readerDescription;

  private LayoutIndicatorTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryImage, @NonNull TextView batteryLevel,
      @NonNull TextView readerDescription) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.batteryLevel = batteryLevel;
    this.readerDescription = readerDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_indicator_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable is set before each lookup, so on a break it holds the missing view's id;
    // with battery_image present but battery_level absent, the error names battery_level and the
    // third lookup is never tried.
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

      id = R.id.reader_description;
      TextView readerDescription = ViewBindings.findChildViewById(rootView, id);
      if (readerDescription == null) {
        break missingId;
      }

      return new LayoutIndicatorTerminalBinding((ConstraintLayout) rootView, batteryImage,
          batteryLevel, readerDescription);
    }
    // getResourceName converts the numeric id into a package:type/name string used in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
