/*
 * Gives typed access to the fragment_connected_reader layout's ConstraintLayout root and its five
 * required child views. Both inflate overloads inflate the layout without attaching it and pass
 * the root to bind. bind looks up each view by ID in a fixed order. The first lookup that comes
 * back null ends the search and raises a NullPointerException naming that view's resource, so a
 * holder is only built when every view is present.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belrolor.scanner.eventmanager.R;

public final class FragmentConnectedReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView backdrop;

  @NonNull
  public final MaterialButton collectCardPaymentButton;

  @NonNull
  public final MaterialButton disconnectButton;

  @NonNull
  public final TextView readerDescription;

  @NonNull
  public final MaterialButton updateReaderButton;

  private FragmentConnectedReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView backdrop, @NonNull MaterialButton collectCardPaymentButton,
      @NonNull MaterialButton disconnectButton, @NonNull TextView readerDescription,
      @NonNull MaterialButton updateReaderButton) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.collectCardPaymentButton = collectCardPaymentButton;
    this.disconnectButton = disconnectButton;
    this.readerDescription = readerDescription;
    this.updateReaderButton = updateReaderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: with true, LayoutInflater would return the parent instead of the
    // layout's root, and bind would search the wrong tree, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_connected_reader, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedReaderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so when a break leaves the block it still names the
    // view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the exception below.
    missingId: {
      id = R.id.backdrop;
      ScrollView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.collect_card_payment_button;
      MaterialButton collectCardPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (collectCardPaymentButton == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      MaterialButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.reader_description;
      TextView readerDescription = ViewBindings.findChildViewById(rootView, id);
      if (readerDescription == null) {
        break missingId;
      }

      id = R.id.update_reader_button;
      MaterialButton updateReaderButton = ViewBindings.findChildViewById(rootView, id);
      if (updateReaderButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and fails for any other root type.
      return new FragmentConnectedReaderBinding((ConstraintLayout) rootView, backdrop,
          collectCardPaymentButton, disconnectButton, readerDescription, updateReaderButton);
    }
    // Turns the numeric ID into its resource name so the exception message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
