/*
 * Binds the dialog_assign_bib layout to four typed views under a ConstraintLayout root. The
 * inflate overloads build the tree and pass its root to bind. bind looks up each view by id in a
 * fixed order and calls the private constructor only when all four are found; a missing id ends in
 * an exception that names it.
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

public final class DialogAssignBibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assignBibDescription;

  /**
   * Typed TextInputEditText, so the layout must use that class or a subclass at assignBibEditText,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText assignBibEditText;

  @NonNull
  public final TextInputLayout assignBibInputLayout;

  @NonNull
  public final TextView assignBibTitle;

  private DialogAssignBibBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assignBibDescription, @NonNull TextInputEditText assignBibEditText,
      @NonNull TextInputLayout assignBibInputLayout, @NonNull TextView assignBibTitle) {
    this.rootView = rootView;
    this.assignBibDescription = assignBibDescription;
    this.assignBibEditText = assignBibEditText;
    this.assignBibInputLayout = assignBibInputLayout;
    this.assignBibTitle = assignBibTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssignBibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent true with a null parent fails at parent.addView with
   * NullPointerException. Inflation itself always passes attachToRoot false, so that root is the
   * layout's own top view and not the parent.
   */
  @NonNull
  public static DialogAssignBibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_assign_bib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssignBibBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A missing assignBibDescription is reported ahead of the other three, because the checks run
    // in the order written and stop at the first failure.
    missingId: {
      id = R.id.assignBibDescription;
      TextView assignBibDescription = ViewBindings.findChildViewById(rootView, id);
      if (assignBibDescription == null) {
        break missingId;
      }

      id = R.id.assignBibEditText;
      TextInputEditText assignBibEditText = ViewBindings.findChildViewById(rootView, id);
      if (assignBibEditText == null) {
        break missingId;
      }

      id = R.id.assignBibInputLayout;
      TextInputLayout assignBibInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignBibInputLayout == null) {
        break missingId;
      }

      id = R.id.assignBibTitle;
      TextView assignBibTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignBibTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a root of another class
      // gives ClassCastException.
      return new DialogAssignBibBinding((ConstraintLayout) rootView, assignBibDescription,
          assignBibEditText, assignBibInputLayout, assignBibTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
