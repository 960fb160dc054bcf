/*
 * Binds the live scan screen layout: a camera preview with a graphic overlay, three result views,
 * an offline indicator, a scan toolbar and an included ticket bottom sheet. The inflate overloads
 * inflate the layout and call bind, and bind resolves every child by id in a fixed order before
 * constructing the object. Two of the children are included layouts, so they are stored as nested
 * bindings rather than as views. A missing child makes bind throw a NullPointerException carrying
 * that child's resource name.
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
import com.belrolor.scanner.eventmanager.ui.scan.BadgeScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.BibScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.ScanResultView;
import com.belrolor.scanner.eventmanager.ui.scan.contrib.CameraSourcePreview;
import com.belrolor.scanner.eventmanager.ui.scan.contrib.GraphicOverlay;

public final class ActivityLivePreviewABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The scan result fields are the app's own view classes. bind's typed lookup throws
   * ClassCastException if the view with the matching id is of a different class.
   */
  @NonNull
  public final BadgeScanResultView badgeScanResultView;

  @NonNull
  public final BibScanResultView bibScanResultView;

  @NonNull
  public final GraphicOverlay cameraGraphicOverlay;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final FrameLayout offlineIndicator;

  /**
   * This field holds the layout root, the same object as rootView, not a child found by lookup.
   */
  @NonNull
  public final ConstraintLayout previewTopLayout;

  @NonNull
  public final ScanResultView scanResultView;

  @NonNull
  public final ToolbarScanBinding theToolbar;

  /**
   * This field is the binding of the included bottom sheet layout, built from the view found under
   * R.id.ticket_bottom_sheet.
   */
  @NonNull
  public final FragmentTicketBottomSheetBinding ticketBottomSheet;

  private ActivityLivePreviewABinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeScanResultView badgeScanResultView,
      @NonNull BibScanResultView bibScanResultView, @NonNull GraphicOverlay cameraGraphicOverlay,
      @NonNull CameraSourcePreview cameraPreview, @NonNull FrameLayout offlineIndicator,
      @NonNull ConstraintLayout previewTopLayout, @NonNull ScanResultView scanResultView,
      @NonNull ToolbarScanBinding theToolbar,
      @NonNull FragmentTicketBottomSheetBinding ticketBottomSheet) {
    this.rootView = rootView;
    this.badgeScanResultView = badgeScanResultView;
    this.bibScanResultView = bibScanResultView;
    this.cameraGraphicOverlay = cameraGraphicOverlay;
    this.cameraPreview = cameraPreview;
    this.offlineIndicator = offlineIndicator;
    this.previewTopLayout = previewTopLayout;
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
  public static ActivityLivePreviewABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePreviewABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's own top view. Passing true
    // would make inflate return parent instead.
    View root = inflater.inflate(R.layout.activity_live_preview_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight children are looked up in order, and the first null ends the search at the error path.
   * The root is not searched for by id.
   */
  @NonNull
  public static ActivityLivePreviewABinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_scan_result_view;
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

      id = R.id.offline_indicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root view is cast directly and
      // needs no null check. This cast and the one in the return both throw ClassCastException for
      // a root that is not a ConstraintLayout.
      ConstraintLayout previewTopLayout = (ConstraintLayout) rootView;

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
      // The toolbar is wrapped before the bottom sheet is looked up. If ToolbarScanBinding.bind
      // throws, that happens even when the bottom sheet is missing.
      ToolbarScanBinding binding_theToolbar = ToolbarScanBinding.bind(theToolbar);

      id = R.id.ticket_bottom_sheet;
      View ticketBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomSheet == null) {
        break missingId;
      }
      // The bottom sheet view is handed to its own binding's bind. Any failure there propagates
      // out of this method before the constructor runs.
      FragmentTicketBottomSheetBinding binding_ticketBottomSheet
          = FragmentTicketBottomSheetBinding.bind(ticketBottomSheet);

      // This line is reached only when all eight lookups succeeded. previewTopLayout and the root
      // argument are the same object.
      return new ActivityLivePreviewABinding((ConstraintLayout) rootView, badgeScanResultView,
          bibScanResultView, cameraGraphicOverlay, cameraPreview, offlineIndicator,
          previewTopLayout, scanResultView, binding_theToolbar, binding_ticketBottomSheet);
    }
    // id holds the first id whose lookup returned null. For example, if camera_preview is absent,
    // the message ends with the full resource name of R.id.camera_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
