/*
 * Binds the custom-questions details layout, which has a question container, an empty-state label,
 * a progress spinner, a scroll view and an included toolbar. inflate builds the layout and passes
 * its root to bind, which finds each child in a fixed order. bind builds the instance only if all
 * five are present; otherwise it throws a NullPointerException that names the first missing
 * resource.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivityCustomQuestionsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout customQuestionHolder;

  @NonNull
  public final TextView emptyIndicator;

  @NonNull
  public final FrameLayout progressSpinner;

  @NonNull
  public final ScrollView questionsScrollView;

  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  /**
   * The constructor is private, so every instance has passed the lookups in bind.
   */
  private ActivityCustomQuestionsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customQuestionHolder, @NonNull TextView emptyIndicator,
      @NonNull FrameLayout progressSpinner, @NonNull ScrollView questionsScrollView,
      @NonNull ToolbarTitleOnlyBinding toolbar) {
    this.rootView = rootView;
    this.customQuestionHolder = customQuestionHolder;
    this.emptyIndicator = emptyIndicator;
    this.progressSpinner = progressSpinner;
    this.questionsScrollView = questionsScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomQuestionsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomQuestionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself, which bind
    // requires; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_questions_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomQuestionsDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.customQuestionHolder;
      LinearLayout customQuestionHolder = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionHolder == null) {
        break missingId;
      }

      id = R.id.emptyIndicator;
      TextView emptyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyIndicator == null) {
        break missingId;
      }

      id = R.id.progressSpinner;
      FrameLayout progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.questionsScrollView;
      ScrollView questionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (questionsScrollView == null) {
        break missingId;
      }

      // The toolbar is an included layout, so it is located as a plain View and then wrapped by
      // its own binding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      // This cast requires the layout root to be a ConstraintLayout; another root type raises
      // ClassCastException instead of the missing-view error.
      return new ActivityCustomQuestionsDetailsBinding((ConstraintLayout) rootView,
          customQuestionHolder, emptyIndicator, progressSpinner, questionsScrollView,
          binding_toolbar);
    }
    // Example: if customQuestionHolder is found but emptyIndicator is not, id keeps
    // R.id.emptyIndicator and the lookups for progressSpinner and the later views never run. The
    // message then names that entry in the form package:id/emptyIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
