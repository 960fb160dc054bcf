/*
 * Binds the badge details layout into one object that holds a typed reference to each of its
 * views, so callers read fields instead of searching by id. Both inflate overloads build the
 * layout and pass its root to bind. bind finds each required child and wraps the toolbar's
 * included layout in a ToolbarTitleOnlyBinding. It calls the private constructor only when every
 * lookup has succeeded. A missing view stops construction with a NullPointerException that names
 * that view's resource, so a returned binding never has a null field, and getRoot hands back the
 * same root that bind received.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.belrolor.scanner.eventmanager.R;

/**
 * Instances come only from bind through the private constructor, so every field is set once and
 * never reassigned.
 */
public final class ActivityBadgeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badgeInfoHolder;

  @NonNull
  public final TextView bib;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final FrameLayout offlineIndicator;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceAboveInfo;

  @NonNull
  public final Space spaceBelowInfo;

  /**
   * This is a nested binding rather than a View; reach the toolbar's own views through its fields.
   */
  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  @NonNull
  public final Button viewDetails;

  /**
   * The constructor is private, so the only way to get an instance is through the null checks in
   * bind.
   */
  private ActivityBadgeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View badgeInfoHolder, @NonNull TextView bib, @NonNull TextView email,
      @NonNull TextView name, @NonNull TextInputEditText notesInput,
      @NonNull TextView notesLabel, @NonNull FrameLayout offlineIndicator,
      @NonNull Button saveButton, @NonNull NestedScrollView scrollView,
      @NonNull Space spaceAboveInfo, @NonNull Space spaceBelowInfo,
      @NonNull ToolbarTitleOnlyBinding toolbar, @NonNull Button viewDetails) {
    this.rootView = rootView;
    this.badgeInfoHolder = badgeInfoHolder;
    this.bib = bib;
    this.email = email;
    this.name = name;
    this.notesInput = notesInput;
    this.notesLabel = notesLabel;
    this.offlineIndicator = offlineIndicator;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.spaceAboveInfo = spaceAboveInfo;
    this.spaceBelowInfo = spaceBelowInfo;
    this.toolbar = toolbar;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to build LayoutParams from,
    // so they are not applied; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // the view bind needs. The parent, when given, still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.activity_badge_details, parent, false);
    // Attaching happens here by hand, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.badgeInfoHolder;
      View badgeInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (badgeInfoHolder == null) {
        break missingId;
      }

      id = R.id.bib;
      TextView bib = ViewBindings.findChildViewById(rootView, id);
      if (bib == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notesInput;
      TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.notesLabel;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      FrameLayout offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spaceAboveInfo;
      Space spaceAboveInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceAboveInfo == null) {
        break missingId;
      }

      id = R.id.spaceBelowInfo;
      Space spaceBelowInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowInfo == null) {
        break missingId;
      }

      // The toolbar is an included layout, so it is found as a plain View and then wrapped.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before viewDetails is checked.
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      id = R.id.viewDetails;
      Button viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ActivityBadgeDetailsBinding((ConstraintLayout) rootView, badgeInfoHolder, bib,
          email, name, notesInput, notesLabel, offlineIndicator, saveButton, scrollView,
          spaceAboveInfo, spaceBelowInfo, binding_toolbar, viewDetails);
    }
    // Example: if notesInput is absent, the six lookups before it passed and id still holds
    // R.id.notesInput. The message then ends with a name of the form package:id/notesInput, and
    // later views such as saveButton are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
