/*
 * Binds the view_badge_scan_result resource, which holds name, email and bib labels, a custom
 * question holder, a notes label and input, a scroll view and two buttons. The resource is
 * inflated straight into a caller-supplied parent, and the binding's root is that parent rather
 * than a view of its own. bind then searches under the root for all ten children by id and fails
 * on the first one missing. There is no parameterless inflate, so a parent is always required.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.belrolor.scanner.eventmanager.R;

public final class ViewBadgeScanResultBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class, since it is whatever view bind received;
   * after inflate it is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bibInfoHolder;

  @NonNull
  public final TextView bibLabel;

  @NonNull
  public final LinearLayout customQuestionHolder;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final Button okButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button viewDetails;

  private ViewBadgeScanResultBinding(@NonNull View rootView, @NonNull LinearLayout bibInfoHolder,
      @NonNull TextView bibLabel, @NonNull LinearLayout customQuestionHolder,
      @NonNull TextView emailLabel, @NonNull TextView nameLabel,
      @NonNull TextInputEditText notesInput, @NonNull TextView notesLabel, @NonNull Button okButton,
      @NonNull NestedScrollView scrollView, @NonNull Button viewDetails) {
    this.rootView = rootView;
    this.bibInfoHolder = bibInfoHolder;
    this.bibLabel = bibLabel;
    this.customQuestionHolder = customQuestionHolder;
    this.emailLabel = emailLabel;
    this.nameLabel = nameLabel;
    this.notesInput = notesInput;
    this.notesLabel = notesLabel;
    this.okButton = okButton;
    this.scrollView = scrollView;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the resource must be inflated into it and bind
    // uses it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent, not the returned
    // view, is what bind searches and what getRoot returns.
    inflater.inflate(R.layout.view_badge_scan_result, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBadgeScanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and id is set before each, so a break leaves the first missing
      // id; e.g. if nameLabel and okButton are both absent, the error names nameLabel because it
      // is looked up first.
      id = R.id.bibInfoHolder;
      LinearLayout bibInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (bibInfoHolder == null) {
        break missingId;
      }

      id = R.id.bibLabel;
      TextView bibLabel = ViewBindings.findChildViewById(rootView, id);
      if (bibLabel == null) {
        break missingId;
      }

      id = R.id.customQuestionHolder;
      LinearLayout customQuestionHolder = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionHolder == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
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

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewDetails;
      Button viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type is accepted as long as all ten children
      // are found beneath it.
      return new ViewBadgeScanResultBinding(rootView, bibInfoHolder, bibLabel, customQuestionHolder,
          emailLabel, nameLabel, notesInput, notesLabel, okButton, scrollView, viewDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
