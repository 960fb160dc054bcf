/*
 * Inflates or wraps the scan screen layout and holds typed, non-null references to its camera
 * preview, graphic overlay, three result views, scan in and out options, counter and toolbar. Both
 * inflate overloads inflate activity_scan and pass the layout root to bind. bind looks up each
 * required child by id in a fixed order, then either builds the binding or throws with the name of
 * the first id it could not find. The included toolbar is wrapped in its own ToolbarScanBinding,
 * so its children are reached through the toolbar field. Every field is final and set once in the
 * private constructor, so instances come only from inflate or bind.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;
import com.belrolor.scanner.eventmanager.ui.scan.BadgeScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.BibScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.ScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.contrib.CameraSourcePreview;
import com.belrolor.scanner.eventmanager.ui.scan.contrib.GraphicOverlay;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot; it is typed as ConstraintLayout
   * because bind casts the passed view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeScanResultView badgeScanResultView;

  @NonNull
  public final BibScanResultView bibScanResultView;

  @NonNull
  public final GraphicOverlay cameraGraphicOverlay;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final Button manualBibAssign;

  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final TextView optionScanIn;

  @NonNull
  public final TextView optionScanOut;

  @NonNull
  public final LinearLayout scanOptionHolder;

  @NonNull
  public final ScanResultView scanResultView;

  @NonNull
  public final TextView ticketCount;

  @NonNull
  public final FrameLayout ticketCountHolder;

  /**
   * Binding of the included toolbar layout rather than a raw view; its own fields give access to
   * the toolbar's children.
   */
  @NonNull
  public final ToolbarScanBinding toolbar;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeScanResultView badgeScanResultView, @NonNull BibScanResultView bibScanResultView,
      @NonNull GraphicOverlay cameraGraphicOverlay, @NonNull CameraSourcePreview cameraPreview,
      @NonNull Button manualBibAssign, @NonNull FrameLayout offlineIndicator,
      @NonNull TextView optionScanIn, @NonNull TextView optionScanOut,
      @NonNull LinearLayout scanOptionHolder, @NonNull ScanResultView scanResultView,
      @NonNull TextView ticketCount, @NonNull FrameLayout ticketCountHolder,
      @NonNull ToolbarScanBinding toolbar) {
    this.rootView = rootView;
    this.badgeScanResultView = badgeScanResultView;
    this.bibScanResultView = bibScanResultView;
    this.cameraGraphicOverlay = cameraGraphicOverlay;
    this.cameraPreview = cameraPreview;
    this.manualBibAssign = manualBibAssign;
    this.offlineIndicator = offlineIndicator;
    this.optionScanIn = optionScanIn;
    this.optionScanOut = optionScanOut;
    this.scanOptionHolder = scanOptionHolder;
    this.scanResultView = scanResultView;
    this.ticketCount = ticketCount;
    this.ticketCountHolder = ticketCountHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is never attached.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the layout root, and bind needs the layout root. The parent is
    // still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a failed lookup breaks out with it still set to the
    // missing id, which the error message then uses.
    int id;
    // Any break skips the return and falls through to the exception, so the block returns only
    // when every lookup succeeds. Example: if the badge view, the bib view and the overlay are
    // found but camera_preview is not, id is R.id.camera_preview at the break, and the lookups
    // after it never run.
    missingId: {
      id = R.id.badge_scan_result_view;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of yielding null.
      BadgeScanResultView badgeScanResultView = ViewBindings.findChildViewById(rootView, id);
      if (badgeScanResultView == null) {
        break missingId;
      }

      id = R.id.bib_scan_result_view;
      BibScanResultView bibScanResultView = ViewBindings.findChildViewById(rootView, id);
      if (bibScanResultView == null) {
        break missingId;
      }

      id = R.id.camera_graphic_overlay;
      GraphicOverlay cameraGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraGraphicOverlay == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.manualBibAssign;
      Button manualBibAssign = ViewBindings.findChildViewById(rootView, id);
      if (manualBibAssign == null) {
        break missingId;
      }

      id = R.id.offlineIndicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.optionScanIn;
      TextView optionScanIn = ViewBindings.findChildViewById(rootView, id);
      if (optionScanIn == null) {
        break missingId;
      }

      id = R.id.optionScanOut;
      TextView optionScanOut = ViewBindings.findChildViewById(rootView, id);
      if (optionScanOut == null) {
        break missingId;
      }

      id = R.id.scanOptionHolder;
      LinearLayout scanOptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (scanOptionHolder == null) {
        break missingId;
      }

      id = R.id.scan_result_view;
      ScanResultView scanResultView = ViewBindings.findChildViewById(rootView, id);
      if (scanResultView == null) {
        break missingId;
      }

      id = R.id.ticketCount;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      id = R.id.ticketCountHolder;
      FrameLayout ticketCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout; its typed children
      // come from the nested binding built next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarScanBinding binding_toolbar = ToolbarScanBinding.bind(toolbar);

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, which
      // only happens after every child lookup has succeeded.
      return new ActivityScanBinding((ConstraintLayout) rootView, badgeScanResultView,
          bibScanResultView, cameraGraphicOverlay, cameraPreview, manualBibAssign, offlineIndicator,
          optionScanIn, optionScanOut, scanOptionHolder, scanResultView, ticketCount,
          ticketCountHolder, binding_toolbar);
    }
    // getResourceName gives the full name in package:id/entry form, for example ending in
    // id/ticketCount when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
