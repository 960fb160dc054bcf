/*
 * Binds the event detail layout, which has ticket action containers, dividers, an offline
 * indicator, a scroll view and two included layouts. Each included layout is exposed as its own
 * nested binding. inflate builds the layout and passes its root to bind, which looks up each view
 * by resource id in order. It constructs the instance only when all eleven are present. The first
 * id that is not found is reported by name in a NullPointerException, so no field of a returned
 * binding is null.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivityEventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * This is a nested binding for an included layout; its views are reached through its own fields,
   * not through this class.
   */
  @NonNull
  public final DetailInfoFragmentBinding detailInfoFragment;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider3;

  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final TextView scanTickets;

  @NonNull
  public final LinearLayout scanTicketsContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout sellTicketsContainer;

  @NonNull
  public final TextView sellTicketsWithPos;

  /**
   * This field is named theToolbar because the resource id here is the_toolbar, not toolbar as on
   * the other screens.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding theToolbar;

  /**
   * The constructor is private so that instances are created only after bind has checked every
   * view.
   */
  private ActivityEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull DetailInfoFragmentBinding detailInfoFragment,
      @NonNull View divider, @NonNull View divider3, @NonNull FrameLayout offlineIndicator,
      @NonNull TextView scanTickets, @NonNull LinearLayout scanTicketsContainer,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout sellTicketsContainer,
      @NonNull TextView sellTicketsWithPos, @NonNull ToolbarTitleOnlyBinding theToolbar) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.detailInfoFragment = detailInfoFragment;
    this.divider = divider;
    this.divider3 = divider3;
    this.offlineIndicator = offlineIndicator;
    this.scanTickets = scanTickets;
    this.scanTicketsContainer = scanTicketsContainer;
    this.scrollView = scrollView;
    this.sellTicketsContainer = sellTicketsContainer;
    this.sellTicketsWithPos = sellTicketsWithPos;
    this.theToolbar = theToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root itself is returned for bind; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      // These ids are snake_case while the fields are camelCase; for example, buttons_container
      // maps to buttonsContainer and offline_indicator maps to offlineIndicator.
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.detail_info_fragment;
      View detailInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoFragment == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before divider and the later
      // views are checked.
      DetailInfoFragmentBinding binding_detailInfoFragment = DetailInfoFragmentBinding.bind(detailInfoFragment);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.scan_tickets;
      TextView scanTickets = ViewBindings.findChildViewById(rootView, id);
      if (scanTickets == null) {
        break missingId;
      }

      id = R.id.scan_tickets_container;
      LinearLayout scanTicketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanTicketsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sell_tickets_container;
      LinearLayout sellTicketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellTicketsContainer == null) {
        break missingId;
      }

      id = R.id.sell_tickets_with_pos;
      TextView sellTicketsWithPos = ViewBindings.findChildViewById(rootView, id);
      if (sellTicketsWithPos == null) {
        break missingId;
      }

      // The toolbar root is found as a plain View and then wrapped, in the same way as
      // detail_info_fragment above.
      id = R.id.the_toolbar;
      View theToolbar = ViewBindings.findChildViewById(rootView, id);
      if (theToolbar == null) {
        break missingId;
      }
      ToolbarTitleOnlyBinding binding_theToolbar = ToolbarTitleOnlyBinding.bind(theToolbar);

      // This cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityEventDetailBinding((ConstraintLayout) rootView, buttonsContainer,
          binding_detailInfoFragment, divider, divider3, offlineIndicator, scanTickets,
          scanTicketsContainer, scrollView, sellTicketsContainer, sellTicketsWithPos,
          binding_theToolbar);
    }
    // Example: if scan_tickets_container is missing, the first six lookups succeeded, id holds
    // R.id.scan_tickets_container and the message ends with package:id/scan_tickets_container.
    // Because of the lookup order, only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
