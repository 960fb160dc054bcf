/*
 * Binds the fragment_location_create layout: a ScrollView root holding a display-name input, six
 * address inputs each paired with a TextView label, an address heading, a submit button, an app
 * bar and a toolbar. Both inflate overloads build the tree and hand it to bind. bind looks up all
 * eighteen child views by id and builds the binding only when every one is present; otherwise it
 * throws, naming the first id it could not find. Callers then read and fill the form through the
 * public fields and show getRoot, since the binding sets no text, listeners or state of its own.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.belrolor.scanner.eventmanager.R;

/**
 * Instances come only from bind, so every field is non-null and refers to a view found under the
 * same rootView.
 */
public final class FragmentLocationCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each AppCompatEditText input below has a matching TextView label field, and the pairs are
   * stored side by side in the constructor's argument order.
   */
  @NonNull
  public final AppCompatEditText locationCreateAddressCityInput;

  @NonNull
  public final TextView locationCreateAddressCityLabel;

  @NonNull
  public final AppCompatEditText locationCreateAddressCountryInput;

  @NonNull
  public final TextView locationCreateAddressCountryLabel;

  @NonNull
  public final AppCompatEditText locationCreateAddressLine1Input;

  @NonNull
  public final TextView locationCreateAddressLine1Label;

  @NonNull
  public final AppCompatEditText locationCreateAddressLine2Input;

  @NonNull
  public final TextView locationCreateAddressLine2Label;

  @NonNull
  public final AppCompatEditText locationCreateAddressPostalInput;

  @NonNull
  public final TextView locationCreateAddressPostalLabel;

  @NonNull
  public final AppCompatEditText locationCreateAddressStateInput;

  @NonNull
  public final TextView locationCreateAddressStateLabel;

  @NonNull
  public final TextView locationCreateAddressTitle;

  @NonNull
  public final AppCompatEditText locationCreateDisplayNameInput;

  @NonNull
  public final TextView locationCreateDisplayNameTitle;

  /**
   * Exposed only; any click handling has to be attached by the caller.
   */
  @NonNull
  public final Button locationCreateSubmit;

  /**
   * The app bar and toolbar use the ids location_selection_app_bar and location_selection_toolbar,
   * which FragmentLocationSelectionBinding also looks up; each bind searches only under the root
   * view it is given.
   */
  @NonNull
  public final AppBarLayout locationSelectionAppBar;

  @NonNull
  public final Toolbar locationSelectionToolbar;

  /**
   * Private, so bind is the only way to create an instance; it stores the references as given and
   * checks nothing itself. Many arguments share a type, so swapping two inputs or two labels would
   * still compile and cross the fields.
   */
  private FragmentLocationCreateBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText locationCreateAddressCityInput,
      @NonNull TextView locationCreateAddressCityLabel,
      @NonNull AppCompatEditText locationCreateAddressCountryInput,
      @NonNull TextView locationCreateAddressCountryLabel,
      @NonNull AppCompatEditText locationCreateAddressLine1Input,
      @NonNull TextView locationCreateAddressLine1Label,
      @NonNull AppCompatEditText locationCreateAddressLine2Input,
      @NonNull TextView locationCreateAddressLine2Label,
      @NonNull AppCompatEditText locationCreateAddressPostalInput,
      @NonNull TextView locationCreateAddressPostalLabel,
      @NonNull AppCompatEditText locationCreateAddressStateInput,
      @NonNull TextView locationCreateAddressStateLabel, @NonNull TextView locationCreateAddressTitle,
      @NonNull AppCompatEditText locationCreateDisplayNameInput,
      @NonNull TextView locationCreateDisplayNameTitle, @NonNull Button locationCreateSubmit,
      @NonNull AppBarLayout locationSelectionAppBar,
      @NonNull Toolbar locationSelectionToolbar) {
    this.rootView = rootView;
    this.locationCreateAddressCityInput = locationCreateAddressCityInput;
    this.locationCreateAddressCityLabel = locationCreateAddressCityLabel;
    this.locationCreateAddressCountryInput = locationCreateAddressCountryInput;
    this.locationCreateAddressCountryLabel = locationCreateAddressCountryLabel;
    this.locationCreateAddressLine1Input = locationCreateAddressLine1Input;
    this.locationCreateAddressLine1Label = locationCreateAddressLine1Label;
    this.locationCreateAddressLine2Input = locationCreateAddressLine2Input;
    this.locationCreateAddressLine2Label = locationCreateAddressLine2Label;
    this.locationCreateAddressPostalInput = locationCreateAddressPostalInput;
    this.locationCreateAddressPostalLabel = locationCreateAddressPostalLabel;
    this.locationCreateAddressStateInput = locationCreateAddressStateInput;
    this.locationCreateAddressStateLabel = locationCreateAddressStateLabel;
    this.locationCreateAddressTitle = locationCreateAddressTitle;
    this.locationCreateDisplayNameInput = locationCreateDisplayNameInput;
    this.locationCreateDisplayNameTitle = locationCreateDisplayNameTitle;
    this.locationCreateSubmit = locationCreateSubmit;
    this.locationSelectionAppBar = locationSelectionAppBar;
    this.locationSelectionToolbar = locationSelectionToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout params from XML are not applied, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is done by addView below, so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.fragment_location_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child id is missing the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, not only one from inflate; the root must be a
   * ScrollView, but that cast runs only after all eighteen children are found.
   */
  @NonNull
  public static FragmentLocationCreateBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in sorted order of id name, e.g. if both the postal label and the submit
      // button are missing, the message names location_create_address_postal_label because it is
      // checked first.
      id = R.id.location_create_address_city_input;
      // The lookup result is assigned to the declared type, so a view that is not an
      // AppCompatEditText under this id throws ClassCastException instead of reaching the null
      // check.
      AppCompatEditText locationCreateAddressCityInput = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressCityInput == null) {
        break missingId;
      }

      id = R.id.location_create_address_city_label;
      TextView locationCreateAddressCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressCityLabel == null) {
        break missingId;
      }

      id = R.id.location_create_address_country_input;
      AppCompatEditText locationCreateAddressCountryInput = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressCountryInput == null) {
        break missingId;
      }

      id = R.id.location_create_address_country_label;
      TextView locationCreateAddressCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressCountryLabel == null) {
        break missingId;
      }

      id = R.id.location_create_address_line1_input;
      AppCompatEditText locationCreateAddressLine1Input = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressLine1Input == null) {
        break missingId;
      }

      id = R.id.location_create_address_line1_label;
      TextView locationCreateAddressLine1Label = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressLine1Label == null) {
        break missingId;
      }

      id = R.id.location_create_address_line2_input;
      AppCompatEditText locationCreateAddressLine2Input = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressLine2Input == null) {
        break missingId;
      }

      id = R.id.location_create_address_line2_label;
      TextView locationCreateAddressLine2Label = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressLine2Label == null) {
        break missingId;
      }

      id = R.id.location_create_address_postal_input;
      AppCompatEditText locationCreateAddressPostalInput = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressPostalInput == null) {
        break missingId;
      }

      id = R.id.location_create_address_postal_label;
      TextView locationCreateAddressPostalLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressPostalLabel == null) {
        break missingId;
      }

      id = R.id.location_create_address_state_input;
      AppCompatEditText locationCreateAddressStateInput = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressStateInput == null) {
        break missingId;
      }

      id = R.id.location_create_address_state_label;
      TextView locationCreateAddressStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressStateLabel == null) {
        break missingId;
      }

      id = R.id.location_create_address_title;
      TextView locationCreateAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateAddressTitle == null) {
        break missingId;
      }

      id = R.id.location_create_display_name_input;
      AppCompatEditText locationCreateDisplayNameInput = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateDisplayNameInput == null) {
        break missingId;
      }

      id = R.id.location_create_display_name_title;
      TextView locationCreateDisplayNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateDisplayNameTitle == null) {
        break missingId;
      }

      id = R.id.location_create_submit;
      Button locationCreateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (locationCreateSubmit == null) {
        break missingId;
      }

      // If both the app bar and the toolbar are missing, only the app bar is reported, since it is
      // checked first.
      id = R.id.location_selection_app_bar;
      AppBarLayout locationSelectionAppBar = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionAppBar == null) {
        break missingId;
      }

      id = R.id.location_selection_toolbar;
      Toolbar locationSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; a root of the wrong type throws
      // ClassCastException here, after all the children have passed.
      return new FragmentLocationCreateBinding((ScrollView) rootView,
          locationCreateAddressCityInput, locationCreateAddressCityLabel,
          locationCreateAddressCountryInput, locationCreateAddressCountryLabel,
          locationCreateAddressLine1Input, locationCreateAddressLine1Label,
          locationCreateAddressLine2Input, locationCreateAddressLine2Label,
          locationCreateAddressPostalInput, locationCreateAddressPostalLabel,
          locationCreateAddressStateInput, locationCreateAddressStateLabel,
          locationCreateAddressTitle, locationCreateDisplayNameInput,
          locationCreateDisplayNameTitle, locationCreateSubmit, locationSelectionAppBar,
          locationSelectionToolbar);
    }
    // getResourceName returns the "package:type/entry" form, e.g.
    // "com.belrolor.scanner.eventmanager:id/location_create_submit". It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException even though nothing was dereferenced, so
    // callers that catch by type must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
