/*
 * Inflates or wraps the ticket detail layout and exposes typed references to its text, image and
 * container views and to its toolbar. inflate hands the layout root to bind. bind looks up
 * twenty-three required children in a fixed order, stops at the first absent one and throws with
 * that view's resource name. The included toolbar is wrapped in a ToolbarTitleOnlyBinding, whose
 * own fields give its children. Once built, every reference is final and non-null, so callers need
 * no null checks on them.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivityTicketDetailBinding implements ViewBinding {
  /**
   * Layout root, kept private and returned by getRoot as a ConstraintLayout, the type bind casts
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container views and text views, such as bibContainer and bibNumber, are separate lookups;
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout bibContainer;

  @NonNull
  public final TextView bibNumber;

  @NonNull
  public final ImageView checkedInView;

  /**
   * Held as a LinearLayout; a view of another class under custom_questions_container makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout customQuestionsContainer;

  @NonNull
  public final TextView detailEmail;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final TextView detailRow;

  @NonNull
  public final TextView detailSeat;

  @NonNull
  public final TextView detailSection;

  @NonNull
  public final ImageView editName;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView month;

  /**
   * A ConstraintLayout nested under the root and separate from rootView, which is a
   * ConstraintLayout as well.
   */
  @NonNull
  public final ConstraintLayout nameCellContainer;

  @NonNull
  public final RelativeLayout postalCodeContainer;

  @NonNull
  public final FrameLayout rowContainer;

  @NonNull
  public final FrameLayout seatContainer;

  @NonNull
  public final FrameLayout sectionContainer;

  /**
   * Binding of the included title-only toolbar rather than a View. The ticket list binding uses
   * the same type for its toolbar.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding theToolbar;

  @NonNull
  public final TextView ticketOwner;

  @NonNull
  public final FrameLayout ticketOwnerContainer;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final RelativeLayout tshirtContainer;

  /**
   * Private, so only bind creates instances; bind passes only views it has checked for null, so
   * every field is non-null.
   */
  private ActivityTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bibContainer, @NonNull TextView bibNumber,
      @NonNull ImageView checkedInView, @NonNull LinearLayout customQuestionsContainer,
      @NonNull TextView detailEmail, @NonNull TextView detailName, @NonNull TextView detailRow,
      @NonNull TextView detailSeat, @NonNull TextView detailSection, @NonNull ImageView editName,
      @NonNull LinearLayout emailContainer, @NonNull RelativeLayout headerContainer,
      @NonNull TextView month, @NonNull ConstraintLayout nameCellContainer,
      @NonNull RelativeLayout postalCodeContainer, @NonNull FrameLayout rowContainer,
      @NonNull FrameLayout seatContainer, @NonNull FrameLayout sectionContainer,
      @NonNull ToolbarTitleOnlyBinding theToolbar, @NonNull TextView ticketOwner,
      @NonNull FrameLayout ticketOwnerContainer, @NonNull TextView ticketType,
      @NonNull RelativeLayout tshirtContainer) {
    this.rootView = rootView;
    this.bibContainer = bibContainer;
    this.bibNumber = bibNumber;
    this.checkedInView = checkedInView;
    this.customQuestionsContainer = customQuestionsContainer;
    this.detailEmail = detailEmail;
    this.detailName = detailName;
    this.detailRow = detailRow;
    this.detailSeat = detailSeat;
    this.detailSection = detailSection;
    this.editName = editName;
    this.emailContainer = emailContainer;
    this.headerContainer = headerContainer;
    this.month = month;
    this.nameCellContainer = nameCellContainer;
    this.postalCodeContainer = postalCodeContainer;
    this.rowContainer = rowContainer;
    this.seatContainer = seatContainer;
    this.sectionContainer = sectionContainer;
    this.theToolbar = theToolbar;
    this.ticketOwner = ticketOwner;
    this.ticketOwnerContainer = ticketOwnerContainer;
    this.ticketType = ticketType;
    this.tshirtContainer = tshirtContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Each break jumps over the return to the exception. Example: if only tshirt_container is
    // missing, the twenty-two earlier lookups and the toolbar binding all run, then id is
    // R.id.tshirt_container at the break.
    missingId: {
      id = R.id.bib_container;
      // The generic lookup result is cast to FrameLayout on assignment; a view of another class
      // under bib_container throws ClassCastException instead of giving null.
      FrameLayout bibContainer = ViewBindings.findChildViewById(rootView, id);
      if (bibContainer == null) {
        break missingId;
      }

      id = R.id.bib_number;
      TextView bibNumber = ViewBindings.findChildViewById(rootView, id);
      if (bibNumber == null) {
        break missingId;
      }

      id = R.id.checked_in_view;
      ImageView checkedInView = ViewBindings.findChildViewById(rootView, id);
      if (checkedInView == null) {
        break missingId;
      }

      id = R.id.custom_questions_container;
      LinearLayout customQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.detail_email;
      TextView detailEmail = ViewBindings.findChildViewById(rootView, id);
      if (detailEmail == null) {
        break missingId;
      }

      id = R.id.detail_name;
      TextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.detail_row;
      TextView detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }

      id = R.id.detail_seat;
      TextView detailSeat = ViewBindings.findChildViewById(rootView, id);
      if (detailSeat == null) {
        break missingId;
      }

      id = R.id.detail_section;
      TextView detailSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }

      id = R.id.editName;
      ImageView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.name_cell_container;
      ConstraintLayout nameCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameCellContainer == null) {
        break missingId;
      }

      id = R.id.postal_code_container;
      RelativeLayout postalCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeContainer == null) {
        break missingId;
      }

      id = R.id.row_container;
      FrameLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.seat_container;
      FrameLayout seatContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.section_container;
      FrameLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.the_toolbar;
      // Looked up as a plain View because it is the root of an included layout.
      View theToolbar = ViewBindings.findChildViewById(rootView, id);
      if (theToolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so the nested binding is created even when a later
      // view such as ticket_owner turns out to be missing and bind throws.
      ToolbarTitleOnlyBinding binding_theToolbar = ToolbarTitleOnlyBinding.bind(theToolbar);

      id = R.id.ticket_owner;
      TextView ticketOwner = ViewBindings.findChildViewById(rootView, id);
      if (ticketOwner == null) {
        break missingId;
      }

      id = R.id.ticket_owner_container;
      FrameLayout ticketOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketOwnerContainer == null) {
        break missingId;
      }

      id = R.id.ticket_type;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.tshirt_container;
      RelativeLayout tshirtContainer = ViewBindings.findChildViewById(rootView, id);
      if (tshirtContainer == null) {
        break missingId;
      }

      // Arguments must stay in the order of the constructor parameters. Several are of the same
      // type, such as the five TextViews detailEmail to detailSection, so a swap would still
      // compile. The root cast throws ClassCastException if the passed view is not a
      // ConstraintLayout.
      return new ActivityTicketDetailBinding((ConstraintLayout) rootView, bibContainer, bibNumber,
          checkedInView, customQuestionsContainer, detailEmail, detailName, detailRow, detailSeat,
          detailSection, editName, emailContainer, headerContainer, month, nameCellContainer,
          postalCodeContainer, rowContainer, seatContainer, sectionContainer, binding_theToolbar,
          ticketOwner, ticketOwnerContainer, ticketType, tshirtContainer);
    }
    // Gives the full package:id/entry name of the missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
