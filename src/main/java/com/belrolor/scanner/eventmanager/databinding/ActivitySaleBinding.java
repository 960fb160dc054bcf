/*
 * Gives typed access to the activity_sale layout: a fragment container plus two included layouts,
 * the reader status indicator and the toolbar, each wrapped in its own binding. Inflation follows
 * the same steps as the point-of-sale binding: inflate, optionally attach, then bind checks each
 * child by ID and throws naming the first one missing.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivitySaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LayoutIndicatorTerminalBinding readerStatus;

  @NonNull
  public final ToolbarTitleOnlyBinding toolbar;

  private ActivitySaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull LayoutIndicatorTerminalBinding readerStatus,
      @NonNull ToolbarTitleOnlyBinding toolbar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.readerStatus = readerStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is declined in the inflater so bind gets the layout root, not the parent;
    // attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Fetched as a plain View and wrapped below in LayoutIndicatorTerminalBinding, so callers
      // reach the include's views through readerStatus.
      id = R.id.readerStatus;
      View readerStatus = ViewBindings.findChildViewById(rootView, id);
      if (readerStatus == null) {
        break missingId;
      }
      LayoutIndicatorTerminalBinding binding_readerStatus = LayoutIndicatorTerminalBinding.bind(readerStatus);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleOnlyBinding binding_toolbar = ToolbarTitleOnlyBinding.bind(toolbar);

      // Built only after all three lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivitySaleBinding((ConstraintLayout) rootView, navHostFragment,
          binding_readerStatus, binding_toolbar);
    }
    // id still holds the ID of the lookup that failed, turned into a readable name such as one
    // ending in id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
