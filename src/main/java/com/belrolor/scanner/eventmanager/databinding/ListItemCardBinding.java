/*
 * Binds the list_item_card resource, whose root is a CardView holding a title and a description
 * text view. bind treats the root itself as the card and finds the two text views beneath it by
 * id; the inflate overloads inflate the resource and then call bind.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ListItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because bind takes the card straight from the root rather
   * than by id lookup.
   */
  @NonNull
  public final CardView listItemCard;

  @NonNull
  public final TextView listItemCardDescription;

  @NonNull
  public final TextView listItemCardTitle;

  private ListItemCardBinding(@NonNull CardView rootView, @NonNull CardView listItemCard,
      @NonNull TextView listItemCardDescription, @NonNull TextView listItemCardTitle) {
    this.rootView = rootView;
    this.listItemCard = listItemCard;
    this.listItemCardDescription = listItemCardDescription;
    this.listItemCardTitle = listItemCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the card layout params from it; addView attaches it only when
    // asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.list_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView throws
    // ClassCastException before the missing-view check is reached.
    CardView listItemCard = (CardView) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Description is looked up before title; when both are missing, the exception names
      // list_item_card_description.
      id = R.id.list_item_card_description;
      TextView listItemCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemCardDescription == null) {
        break missingId;
      }

      id = R.id.list_item_card_title;
      TextView listItemCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemCardTitle == null) {
        break missingId;
      }

      return new ListItemCardBinding((CardView) rootView, listItemCard, listItemCardDescription,
          listItemCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
