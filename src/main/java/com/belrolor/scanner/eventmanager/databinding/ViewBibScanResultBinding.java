/*
 * Holds direct references to the views of the bib scan result screen, so callers can reach them
 * without repeated lookups. inflate adds the views of the view_bib_scan_result layout into a
 * parent the caller supplies, then hands that parent to bind. bind finds each required child by id
 * and builds the binding, or throws if one is absent. The parent given to inflate therefore
 * becomes the root that getRoot returns, and every field is final once the binding is built.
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

public final class ViewBibScanResultBinding implements ViewBinding {
  /**
   * The view the child lookups were made against; when the binding comes from inflate this is the
   * caller's parent, not a view created here.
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
  public final TextView ticketTypeLabel;

  /**
   * Private, so the only way to get an instance is through bind, which passes an argument here
   * only after its lookup returned non-null.
   */
  private ViewBibScanResultBinding(@NonNull View rootView, @NonNull LinearLayout bibInfoHolder,
      @NonNull TextView bibLabel, @NonNull LinearLayout customQuestionHolder,
      @NonNull TextView emailLabel, @NonNull TextView nameLabel,
      @NonNull TextInputEditText notesInput, @NonNull TextView notesLabel, @NonNull Button okButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView ticketTypeLabel) {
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
    this.ticketTypeLabel = ticketTypeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBibScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with a
    // NullPointerException naming the argument, before any inflation is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is handed
    // parent and searches it rather than a separately returned view.
    inflater.inflate(R.layout.view_bib_scan_result, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBibScanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, while id still
    // holds that view's id, so only the first missing view in this order is reported; if bibLabel
    // and okButton were both absent, the message would name only bibLabel.
    missingId: {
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

      id = R.id.ticketTypeLabel;
      TextView ticketTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups above returned a view.
      return new ViewBibScanResultBinding(rootView, bibInfoHolder, bibLabel, customQuestionHolder,
          emailLabel, nameLabel, notesInput, notesLabel, okButton, scrollView, ticketTypeLabel);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
