/*
 * Gives typed access to the nine required child views of the fragment_event layout, from the
 * title, date, time and month text views to the card and its inner container, under a
 * ConstraintLayout root. The layout is always inflated detached, and bind then resolves every view
 * by ID in a fixed order. A missing view aborts with a NullPointerException naming its resource,
 * so a partly filled holder is never returned.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventAddress;

  @NonNull
  public final TextView eventAddressIcon;

  @NonNull
  public final CardView eventCard;

  @NonNull
  public final ConstraintLayout eventContainer;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView status;

  private FragmentEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView eventAddress,
      @NonNull TextView eventAddressIcon, @NonNull CardView eventCard,
      @NonNull ConstraintLayout eventContainer, @NonNull TextView eventDate,
      @NonNull TextView eventTime, @NonNull TextView eventTitle, @NonNull TextView month,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.eventAddress = eventAddress;
    this.eventAddressIcon = eventAddressIcon;
    this.eventCard = eventCard;
    this.eventContainer = eventContainer;
    this.eventDate = eventDate;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.month = month;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, layout attributes on the root are not turned into layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout's own root, which bind needs for
    // its lookups; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; after a break it identifies the missing view for the message.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception.
    missingId: {
      id = R.id.event_address;
      TextView eventAddress = ViewBindings.findChildViewById(rootView, id);
      if (eventAddress == null) {
        break missingId;
      }

      id = R.id.event_address_icon;
      TextView eventAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventAddressIcon == null) {
        break missingId;
      }

      id = R.id.event_card;
      CardView eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.event_container;
      ConstraintLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root is cast to ConstraintLayout, which
      // fails for any other root type.
      return new FragmentEventBinding((ConstraintLayout) rootView, eventAddress, eventAddressIcon,
          eventCard, eventContainer, eventDate, eventTime, eventTitle, month, status);
    }
    // getResourceName converts the numeric ID into the name declared in resources, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
