/*
 * Holds typed references to the views of the fragment_tickettype layout: a divider, a spinner, a
 * chevron image and two text views, with the root layout exposed as a container field. inflate
 * builds the tree with the inflater and passes its root to bind. bind resolves each child by ID in
 * a fixed order and either returns an instance whose fields are all set or throws, naming the
 * first child it could not find.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentTickettypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * This is not a child but the root ConstraintLayout itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout generalContainer3;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView rightChevron;

  @NonNull
  public final TextView ticketTypeName;

  @NonNull
  public final TextView ticketsIssued;

  private FragmentTickettypeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout generalContainer3, @NonNull ProgressBar loadingSpinner,
      @NonNull ImageView rightChevron, @NonNull TextView ticketTypeName,
      @NonNull TextView ticketsIssued) {
    this.rootView = rootView;
    this.divider = divider;
    this.generalContainer3 = generalContainer3;
    this.loadingSpinner = loadingSpinner;
    this.rightChevron = rightChevron;
    this.ticketTypeName = ticketTypeName;
    this.ticketsIssued = ticketsIssued;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTickettypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTickettypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps the result as the
    // layout's own root instead of the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tickettype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTickettypeBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a check breaks out it still holds the ID that
    // failed; for example, a missing right_chevron leaves id equal to R.id.right_chevron.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup, so it has no missing-ID case; the cast means
      // the layout's top element must be a ConstraintLayout, or bind fails with
      // ClassCastException.
      ConstraintLayout generalContainer3 = (ConstraintLayout) rootView;

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.ticket_type_name;
      TextView ticketTypeName = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeName == null) {
        break missingId;
      }

      id = R.id.tickets_issued;
      TextView ticketsIssued = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIssued == null) {
        break missingId;
      }

      return new FragmentTickettypeBinding((ConstraintLayout) rootView, divider,
          generalContainer3, loadingSpinner, rightChevron, ticketTypeName, ticketsIssued);
    }
    // The exception message uses the full resource name of the first absent view, ending in a form
    // like :id/tickets_issued.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
