/*
 * Holds typed references to the views of the event details layout, so callers can reach them
 * without looking each one up again. Callers get an instance in one of three ways: the
 * one-argument inflate, the three-argument inflate, or passing an already inflated root to bind;
 * both inflate overloads end in bind. bind looks up every required child by resource id in a fixed
 * order and wraps the included toolbar in its own binding. Only then does it call the private
 * constructor, so a returned object never holds a null view. If any child is absent, bind throws a
 * NullPointerException that names the first id it could not find.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivityEventDetailsBinding implements ViewBinding {
  /**
   * The layout root is kept private and handed out only through getRoot. bind casts whatever root
   * it receives to ConstraintLayout, so a layout with a different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView cardInformationLabel;

  @NonNull
  public final FrameLayout eventInformationButtonContainer;

  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final TextView openScanStatusUpdate;

  @NonNull
  public final TextView productsHeader;

  @NonNull
  public final View productsHeaderClickableArea;

  @NonNull
  public final TextView productsHeaderIssued;

  @NonNull
  public final View productsHeaderSeparator;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final TextView scanBibButton;

  @NonNull
  public final TextView scanTicketsButton;

  @NonNull
  public final View scanTicketsTopDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sellTicketsButton;

  @NonNull
  public final TextView ticketsHeader;

  @NonNull
  public final View ticketsHeaderClickableArea;

  @NonNull
  public final TextView ticketsHeaderIssued;

  @NonNull
  public final View ticketsHeaderSeparator;

  @NonNull
  public final RecyclerView ticketsList;

  /**
   * This field holds a nested binding object rather than a View. It is built from the view found
   * under R.id.toolbar, so the toolbar's parts are reached through this object's fields.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The constructor itself only stores the references and validates nothing.
   */
  private ActivityEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull Space bottomSpace,
      @NonNull TextView cardInformationLabel,
      @NonNull FrameLayout eventInformationButtonContainer,
      @NonNull FrameLayout offlineIndicator, @NonNull TextView openScanStatusUpdate,
      @NonNull TextView productsHeader, @NonNull View productsHeaderClickableArea,
      @NonNull TextView productsHeaderIssued, @NonNull View productsHeaderSeparator,
      @NonNull RecyclerView productsList, @NonNull TextView scanBibButton,
      @NonNull TextView scanTicketsButton, @NonNull View scanTicketsTopDivider,
      @NonNull NestedScrollView scrollView, @NonNull TextView sellTicketsButton,
      @NonNull TextView ticketsHeader, @NonNull View ticketsHeaderClickableArea,
      @NonNull TextView ticketsHeaderIssued, @NonNull View ticketsHeaderSeparator,
      @NonNull RecyclerView ticketsList, @NonNull ToolbarTitleOnlyBinding toolbar) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomSpace = bottomSpace;
    this.cardInformationLabel = cardInformationLabel;
    this.eventInformationButtonContainer = eventInformationButtonContainer;
    this.offlineIndicator = offlineIndicator;
    this.openScanStatusUpdate = openScanStatusUpdate;
    this.productsHeader = productsHeader;
    this.productsHeaderClickableArea = productsHeaderClickableArea;
    this.productsHeaderIssued = productsHeaderIssued;
    this.productsHeaderSeparator = productsHeaderSeparator;
    this.productsList = productsList;
    this.scanBibButton = scanBibButton;
    this.scanTicketsButton = scanTicketsButton;
    this.scanTicketsTopDivider = scanTicketsTopDivider;
    this.scrollView = scrollView;
    this.sellTicketsButton = sellTicketsButton;
    this.ticketsHeader = ticketsHeader;
    this.ticketsHeaderClickableArea = ticketsHeaderClickableArea;
    this.ticketsHeaderIssued = ticketsHeaderIssued;
    this.ticketsHeaderSeparator = ticketsHeaderSeparator;
    this.ticketsList = ticketsList;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object that bind received, now typed as ConstraintLayout. This is the view to
   * attach to a window or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot create layout params for the new root. Its layout size
   * attributes therefore take effect only once it is added to a container that supplies params.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build layout params for the new root. When
   * attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false on purpose. LayoutInflater.inflate returns the parent instead
    // of the new view when it attaches, and bind needs the layout's own root. Attaching is done by
    // hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * (not rootView itself) and returns null when none has the id. The view type is inferred from
   * the target variable, so a view that has the right id but the wrong class fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when the block below is left by break it still holds the
    // id that was not found.
    int id;
    // This labeled block serves as the single failure exit. Any missing view breaks out to the
    // error code after the block; only a run in which all lookups succeed reaches the return
    // inside it.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first miss. For example, if bottomDivider
      // is found but bottomSpace is not, id stays at R.id.bottomSpace and that name is reported,
      // even if later views are missing as well.
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cardInformationLabel;
      TextView cardInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardInformationLabel == null) {
        break missingId;
      }

      id = R.id.eventInformationButtonContainer;
      FrameLayout eventInformationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventInformationButtonContainer == null) {
        break missingId;
      }

      id = R.id.offlineIndicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.openScanStatusUpdate;
      TextView openScanStatusUpdate = ViewBindings.findChildViewById(rootView, id);
      if (openScanStatusUpdate == null) {
        break missingId;
      }

      id = R.id.productsHeader;
      TextView productsHeader = ViewBindings.findChildViewById(rootView, id);
      if (productsHeader == null) {
        break missingId;
      }

      id = R.id.productsHeaderClickableArea;
      View productsHeaderClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (productsHeaderClickableArea == null) {
        break missingId;
      }

      id = R.id.productsHeaderIssued;
      TextView productsHeaderIssued = ViewBindings.findChildViewById(rootView, id);
      if (productsHeaderIssued == null) {
        break missingId;
      }

      id = R.id.productsHeaderSeparator;
      View productsHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (productsHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.productsList;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.scanBibButton;
      TextView scanBibButton = ViewBindings.findChildViewById(rootView, id);
      if (scanBibButton == null) {
        break missingId;
      }

      id = R.id.scanTicketsButton;
      TextView scanTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (scanTicketsButton == null) {
        break missingId;
      }

      id = R.id.scanTicketsTopDivider;
      View scanTicketsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (scanTicketsTopDivider == null) {
        break missingId;
      }

      // scrollView is looked up like any other child. Because the search covers all descendants,
      // views nested inside it are still found from rootView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sellTicketsButton;
      TextView sellTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (sellTicketsButton == null) {
        break missingId;
      }

      id = R.id.ticketsHeader;
      TextView ticketsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeader == null) {
        break missingId;
      }

      id = R.id.ticketsHeaderClickableArea;
      View ticketsHeaderClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeaderClickableArea == null) {
        break missingId;
      }

      id = R.id.ticketsHeaderIssued;
      TextView ticketsHeaderIssued = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeaderIssued == null) {
        break missingId;
      }

      id = R.id.ticketsHeaderSeparator;
      View ticketsHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.ticketsList;
      RecyclerView ticketsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is handed to ToolbarTitleOnlyBinding.bind. The nested binding that
      // comes back is what gets stored, not the view itself.
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      // This line is reached only after all 22 lookups have returned non-null. The cast to
      // ConstraintLayout throws ClassCastException if the layout root is some other type.
      return new ActivityEventDetailsBinding((ConstraintLayout) rootView, bottomDivider,
          bottomSpace, cardInformationLabel, eventInformationButtonContainer, offlineIndicator,
          openScanStatusUpdate, productsHeader, productsHeaderClickableArea, productsHeaderIssued,
          productsHeaderSeparator, productsList, scanBibButton, scanTicketsButton,
          scanTicketsTopDivider, scrollView, sellTicketsButton, ticketsHeader,
          ticketsHeaderClickableArea, ticketsHeaderIssued, ticketsHeaderSeparator, ticketsList,
          binding_toolbar);
    }
    // This code is reached only through break. getResourceName turns the numeric id into its full
    // name, in the form package:type/entry, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    // The failure appears at bind or inflate time rather than later, at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
