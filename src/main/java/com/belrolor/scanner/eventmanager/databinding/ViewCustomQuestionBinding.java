/*
 * Binds the view_custom_question layout, whose root must be a ConstraintLayout, to its answer and
 * question labels. Both inflate overloads create the layout and pass its own root to bind. bind
 * finds the two labels by id, or throws naming the first one missing.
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

import com.belrolor.scanner.eventmanager.R;

public final class ViewCustomQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final TextView questionLabel;

  private ViewCustomQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answerLabel,
      @NonNull TextView questionLabel) {
    this.rootView = rootView;
    this.answerLabel = answerLabel;
    this.questionLabel = questionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a binding whose root has no parent, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ViewCustomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent, so bind receives the
    // ConstraintLayout; attaching is then done by hand below, and with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_custom_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answerLabel;
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so a root of
      // another class cannot be bound here.
      return new ViewCustomQuestionBinding((ConstraintLayout) rootView, answerLabel, questionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
