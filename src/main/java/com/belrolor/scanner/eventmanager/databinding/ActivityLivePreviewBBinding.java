/*
 * Binds the live-preview scanning screen's layout to typed fields, so callers reach its views
 * without repeated lookups. The inflate overloads load the layout and hand its root to bind. bind
 * looks up each required view by id, wraps the two included layouts in their own binding objects,
 * and returns one holder whose fields are all final. If any view is absent, binding stops with an
 * exception naming that view.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;
import com.belrolor.scanner.eventmanager.ui.scan.BibScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.ScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.contrib.CameraSourcePreview;
import com.belrolor.scanner.eventmanager.ui.scan.contrib.GraphicOverlay;

public final class ActivityLivePreviewBBinding implements ViewBinding {
  /**
   * The view returned by getRoot; it is the same object as previewTopLayoutB, because bind passes
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BibScanResultView bibScanResultView;

  @NonNull
  public final GraphicOverlay cameraGraphicOverlay;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final ConstraintLayout previewTopLayoutB;

  @NonNull
  public final ScanResultView scanResultView;

  /**
   * Holds a nested binding for the included toolbar rather than a plain view, so the toolbar's
   * child views are reached through this object.
   */
  @NonNull
  public final ToolbarScanBinding theToolbar;

  @NonNull
  public final FragmentTicketBottomSheetBinding ticketBottomSheet;

  private ActivityLivePreviewBBinding(@NonNull ConstraintLayout rootView,
      @NonNull BibScanResultView bibScanResultView, @NonNull GraphicOverlay cameraGraphicOverlay,
      @NonNull CameraSourcePreview cameraPreview, @NonNull FrameLayout offlineIndicator,
      @NonNull ConstraintLayout previewTopLayoutB, @NonNull ScanResultView scanResultView,
      @NonNull ToolbarScanBinding theToolbar,
      @NonNull FragmentTicketBottomSheetBinding ticketBottomSheet) {
    this.rootView = rootView;
    this.bibScanResultView = bibScanResultView;
    this.cameraGraphicOverlay = cameraGraphicOverlay;
    this.cameraPreview = cameraPreview;
    this.offlineIndicator = offlineIndicator;
    this.previewTopLayoutB = previewTopLayoutB;
    this.scanResultView = scanResultView;
    this.theToolbar = theToolbar;
    this.ticketBottomSheet = ticketBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePreviewBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePreviewBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters and never attaches; addView does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_preview_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePreviewBBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Views are checked in this fixed order and the first absent one is reported: if both
      // camera_preview and scan_result_view are missing, the error names camera_preview.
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

      id = R.id.offline_indicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      // The root itself serves as previewTopLayoutB, with no lookup. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before the remaining ids are
      // checked.
      ConstraintLayout previewTopLayoutB = (ConstraintLayout) rootView;

      id = R.id.scan_result_view;
      ScanResultView scanResultView = ViewBindings.findChildViewById(rootView, id);
      if (scanResultView == null) {
        break missingId;
      }

      id = R.id.the_toolbar;
      View theToolbar = ViewBindings.findChildViewById(rootView, id);
      if (theToolbar == null) {
        break missingId;
      }
      // Only the include's root view is found here; the toolbar's inner views are mapped by
      // ToolbarScanBinding.bind.
      ToolbarScanBinding binding_theToolbar = ToolbarScanBinding.bind(theToolbar);

      id = R.id.ticket_bottom_sheet;
      View ticketBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomSheet == null) {
        break missingId;
      }
      FragmentTicketBottomSheetBinding binding_ticketBottomSheet = FragmentTicketBottomSheetBinding.bind(ticketBottomSheet);

      return new ActivityLivePreviewBBinding((ConstraintLayout) rootView, bibScanResultView,
          cameraGraphicOverlay, cameraPreview, offlineIndicator, previewTopLayoutB, scanResultView,
          binding_theToolbar, binding_ticketBottomSheet);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // readable package:id/name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
