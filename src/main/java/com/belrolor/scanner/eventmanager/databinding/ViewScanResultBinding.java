/*
 * Holds references to the twenty child views of the scan result panel: status icon and text,
 * product details, owner name and email, bib number and the action buttons. inflate adds the views
 * of the view_scan_result layout into a caller's parent and passes that parent to bind. bind looks
 * up every child by id in a fixed order and builds the binding, or throws naming the first view
 * not found. The parent thus becomes getRoot's result, and since every field is final, a binding
 * always refers to the same views.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belrolor.scanner.eventmanager.R;

public final class ViewScanResultBinding implements ViewBinding {
  /**
   * The view all lookups were made against; when built through inflate this is the caller's parent
   * rather than a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton assignBib;

  @NonNull
  public final TextView bibNumber;

  @NonNull
  public final MaterialButton checkInAnywayButton;

  @NonNull
  public final MaterialButton printBadgeSticker;

  @NonNull
  public final LinearLayout productInfo;

  /**
   * Declared only as View, so without a cast callers can use just the methods common to all views
   * on this holder.
   */
  @NonNull
  public final View productInfoHolder;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameNonScan;

  @NonNull
  public final TextView productOwnerEmail;

  @NonNull
  public final TextView productOwnerName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productRow;

  @NonNull
  public final TextView productSeat;

  @NonNull
  public final TextView productSection;

  @NonNull
  public final TextView scanCheckedInStatus;

  @NonNull
  public final MaterialButton scanNext;

  @NonNull
  public final ImageView scanProductImage;

  @NonNull
  public final ImageView scanStatusIcon;

  @NonNull
  public final TextView scanStatusText;

  @NonNull
  public final Button viewTicketDetailsButton;

  /**
   * Private, so instances come only from bind, which calls this after all twenty lookups returned
   * non-null views.
   */
  private ViewScanResultBinding(@NonNull View rootView, @NonNull MaterialButton assignBib,
      @NonNull TextView bibNumber, @NonNull MaterialButton checkInAnywayButton,
      @NonNull MaterialButton printBadgeSticker, @NonNull LinearLayout productInfo,
      @NonNull View productInfoHolder, @NonNull TextView productName,
      @NonNull TextView productNameNonScan, @NonNull TextView productOwnerEmail,
      @NonNull TextView productOwnerName, @NonNull TextView productPrice, @NonNull TextView productRow,
      @NonNull TextView productSeat, @NonNull TextView productSection,
      @NonNull TextView scanCheckedInStatus, @NonNull MaterialButton scanNext,
      @NonNull ImageView scanProductImage, @NonNull ImageView scanStatusIcon,
      @NonNull TextView scanStatusText, @NonNull Button viewTicketDetailsButton) {
    this.rootView = rootView;
    this.assignBib = assignBib;
    this.bibNumber = bibNumber;
    this.checkInAnywayButton = checkInAnywayButton;
    this.printBadgeSticker = printBadgeSticker;
    this.productInfo = productInfo;
    this.productInfoHolder = productInfoHolder;
    this.productName = productName;
    this.productNameNonScan = productNameNonScan;
    this.productOwnerEmail = productOwnerEmail;
    this.productOwnerName = productOwnerName;
    this.productPrice = productPrice;
    this.productRow = productRow;
    this.productSeat = productSeat;
    this.productSection = productSection;
    this.scanCheckedInStatus = scanCheckedInStatus;
    this.scanNext = scanNext;
    this.scanProductImage = scanProductImage;
    this.scanStatusIcon = scanStatusIcon;
    this.scanStatusText = scanStatusText;
    this.viewTicketDetailsButton = viewTicketDetailsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what stops a null parent, throwing
    // a NullPointerException named "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the children are found by
    // searching parent in bind.
    inflater.inflate(R.layout.view_scan_result, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return, leaving id set to the view
    // that was not found; lookups run in the order below, so if both scan_next and bib_number were
    // missing, only bib_number would be reported.
    missingId: {
      id = R.id.assign_bib;
      // findChildViewById returns a generic view type that is cast to the variable's declared
      // type, so if the view with this id is not a MaterialButton the assignment throws
      // ClassCastException rather than breaking to the missing-view message.
      MaterialButton assignBib = ViewBindings.findChildViewById(rootView, id);
      if (assignBib == null) {
        break missingId;
      }

      id = R.id.bib_number;
      TextView bibNumber = ViewBindings.findChildViewById(rootView, id);
      if (bibNumber == null) {
        break missingId;
      }

      id = R.id.check_in_anyway_button;
      MaterialButton checkInAnywayButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInAnywayButton == null) {
        break missingId;
      }

      id = R.id.print_badge_sticker;
      MaterialButton printBadgeSticker = ViewBindings.findChildViewById(rootView, id);
      if (printBadgeSticker == null) {
        break missingId;
      }

      id = R.id.product_info;
      LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.product_info_holder;
      // Any view class satisfies this lookup, because the variable is typed as View.
      View productInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (productInfoHolder == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_name_non_scan;
      TextView productNameNonScan = ViewBindings.findChildViewById(rootView, id);
      if (productNameNonScan == null) {
        break missingId;
      }

      id = R.id.product_owner_email;
      TextView productOwnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (productOwnerEmail == null) {
        break missingId;
      }

      id = R.id.product_owner_name;
      TextView productOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (productOwnerName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_row;
      TextView productRow = ViewBindings.findChildViewById(rootView, id);
      if (productRow == null) {
        break missingId;
      }

      id = R.id.product_seat;
      TextView productSeat = ViewBindings.findChildViewById(rootView, id);
      if (productSeat == null) {
        break missingId;
      }

      id = R.id.product_section;
      TextView productSection = ViewBindings.findChildViewById(rootView, id);
      if (productSection == null) {
        break missingId;
      }

      id = R.id.scan_checked_in_status;
      TextView scanCheckedInStatus = ViewBindings.findChildViewById(rootView, id);
      if (scanCheckedInStatus == null) {
        break missingId;
      }

      id = R.id.scan_next;
      MaterialButton scanNext = ViewBindings.findChildViewById(rootView, id);
      if (scanNext == null) {
        break missingId;
      }

      id = R.id.scan_product_image;
      ImageView scanProductImage = ViewBindings.findChildViewById(rootView, id);
      if (scanProductImage == null) {
        break missingId;
      }

      id = R.id.scan_status_icon;
      ImageView scanStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanStatusIcon == null) {
        break missingId;
      }

      id = R.id.scan_status_text;
      TextView scanStatusText = ViewBindings.findChildViewById(rootView, id);
      if (scanStatusText == null) {
        break missingId;
      }

      id = R.id.view_ticket_details_button;
      // Last lookup; once it succeeds, every argument passed to the constructor below is non-null.
      Button viewTicketDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketDetailsButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since many share the
      // TextView type and a swap would still compile while wiring fields to the wrong views.
      return new ViewScanResultBinding(rootView, assignBib, bibNumber, checkInAnywayButton,
          printBadgeSticker, productInfo, productInfoHolder, productName, productNameNonScan,
          productOwnerEmail, productOwnerName, productPrice, productRow, productSeat,
          productSection, scanCheckedInStatus, scanNext, scanProductImage, scanStatusIcon,
          scanStatusText, viewTicketDetailsButton);
    }
    // getResourceName converts the failed id into its full resource name, giving a message such as
    // one ending in the package:id/scan_next form instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
