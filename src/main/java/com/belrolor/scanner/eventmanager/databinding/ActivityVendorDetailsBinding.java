/*
 * Binds the vendor details layout: a badge list, a search field, a scan button, a scanned-badge
 * count, an offline indicator and a toolbar. Callers obtain an instance either through inflate,
 * which creates the layout, or through bind on a view that already exists. Both paths end in bind,
 * which looks up each child by id in declaration order. It returns an instance only when all eight
 * views are present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivityVendorDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView badgeList;

  /**
   * Typed as plain View, so callers get only generic View methods; the same holds for
   * searchViewWrapper.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final Button scanBadge;

  @NonNull
  public final TextView scannedBadgesCount;

  @NonNull
  public final SearchView searchBadge;

  @NonNull
  public final View searchViewWrapper;

  /**
   * Wraps the toolbar subtree in its own binding, so its views are reached through this field
   * rather than looked up here.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  private ActivityVendorDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView badgeList, @NonNull View div1, @NonNull FrameLayout offlineIndicator,
      @NonNull Button scanBadge, @NonNull TextView scannedBadgesCount,
      @NonNull SearchView searchBadge, @NonNull View searchViewWrapper,
      @NonNull ToolbarTitleOnlyBinding toolbar) {
    this.rootView = rootView;
    this.badgeList = badgeList;
    this.div1 = div1;
    this.offlineIndicator = offlineIndicator;
    this.scanBadge = scanBadge;
    this.scannedBadgesCount = scannedBadgesCount;
    this.searchBadge = searchBadge;
    this.searchViewWrapper = searchViewWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree with no parent layout params; the caller is responsible for
    // attaching getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand keeps the layout root as the value given to bind, which returns its
    // own binding for it; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vendor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendorDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.badgeList;
      RecyclerView badgeList = ViewBindings.findChildViewById(rootView, id);
      if (badgeList == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      // The resource id here is offline_indicator rather than the field's camelCase name, so an
      // error for this view names offline_indicator.
      id = R.id.offline_indicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.scanBadge;
      Button scanBadge = ViewBindings.findChildViewById(rootView, id);
      if (scanBadge == null) {
        break missingId;
      }

      id = R.id.scannedBadgesCount;
      TextView scannedBadgesCount = ViewBindings.findChildViewById(rootView, id);
      if (scannedBadgesCount == null) {
        break missingId;
      }

      id = R.id.searchBadge;
      SearchView searchBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchBadge == null) {
        break missingId;
      }

      id = R.id.searchViewWrapper;
      View searchViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (searchViewWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found, so the nested bind always receives a non-null
      // view.
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      // The root is cast only once all lookups have succeeded; a root that is not a
      // ConstraintLayout then throws a ClassCastException rather than the missing-view error.
      return new ActivityVendorDetailsBinding((ConstraintLayout) rootView, badgeList, div1,
          offlineIndicator, scanBadge, scannedBadgesCount, searchBadge, searchViewWrapper,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
