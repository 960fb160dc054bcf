/*
 * Binds the dialog_edit_ticket_name layout to a title TextView and two TextInputLayout and
 * TextInputEditText pairs, whose ids carry FirstName and LastName, under a ConstraintLayout root.
 * inflate creates the tree and hands its root to bind, which resolves five ids in order and builds
 * the binding only when every one is found. All fields are final, so a binding stays tied to the
 * tree it was created from.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolor.scanner.eventmanager.R;

public final class DialogEditTicketNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each TextInputEditText and TextInputLayout is held separately; bind finds both by id and does
   * not check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText editFirstNameEditText;

  @NonNull
  public final TextInputLayout editFirstNameLayout;

  @NonNull
  public final TextInputEditText editLastNameEditText;

  @NonNull
  public final TextInputLayout editLastNameLayout;

  @NonNull
  public final TextView editNameTitle;

  /**
   * Private constructor: only bind creates instances, and it passes views it has already checked
   * for null.
   */
  private DialogEditTicketNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editFirstNameEditText,
      @NonNull TextInputLayout editFirstNameLayout,
      @NonNull TextInputEditText editLastNameEditText, @NonNull TextInputLayout editLastNameLayout,
      @NonNull TextView editNameTitle) {
    this.rootView = rootView;
    this.editFirstNameEditText = editFirstNameEditText;
    this.editFirstNameLayout = editFirstNameLayout;
    this.editLastNameEditText = editLastNameEditText;
    this.editLastNameLayout = editLastNameLayout;
    this.editNameTitle = editNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTicketNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTicketNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; the later
    // parent.addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_ticket_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTicketNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks follow the order editFirstNameEditText, editFirstNameLayout, editLastNameEditText,
    // editLastNameLayout, editNameTitle. If both name layouts are absent but the rest are present,
    // the message names editFirstNameLayout.
    missingId: {
      id = R.id.editFirstNameEditText;
      TextInputEditText editFirstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (editFirstNameEditText == null) {
        break missingId;
      }

      id = R.id.editFirstNameLayout;
      TextInputLayout editFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.editLastNameEditText;
      TextInputEditText editLastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (editLastNameEditText == null) {
        break missingId;
      }

      id = R.id.editLastNameLayout;
      TextInputLayout editLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLastNameLayout == null) {
        break missingId;
      }

      id = R.id.editNameTitle;
      TextView editNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (editNameTitle == null) {
        break missingId;
      }

      return new DialogEditTicketNameBinding((ConstraintLayout) rootView, editFirstNameEditText,
          editFirstNameLayout, editLastNameEditText, editLastNameLayout, editNameTitle);
    }
    // The message uses the full resource name, for example
    // com.belrolor.scanner.eventmanager:id/editNameTitle when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
