/*
 * Binds a small layout holding a list and two buttons, with no toolbar. inflate creates the layout
 * and passes its root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolor.scanner.eventmanager.R;

public final class ActivityZebraTestBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind requires the inflated root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button printTest;

  @NonNull
  public final RecyclerView printerList;

  @NonNull
  public final Button refresh;

  private ActivityZebraTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button printTest,
      @NonNull RecyclerView printerList, @NonNull Button refresh) {
    this.rootView = rootView;
    this.printTest = printTest;
    this.printerList = printerList;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZebraTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZebraTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added afterwards, so bind receives the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_zebra_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZebraTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Example: if printTest is present but printerList is not, the break leaves id as
      // R.id.printerList, and refresh is never looked up.
      id = R.id.printTest;
      Button printTest = ViewBindings.findChildViewById(rootView, id);
      if (printTest == null) {
        break missingId;
      }

      id = R.id.printerList;
      RecyclerView printerList = ViewBindings.findChildViewById(rootView, id);
      if (printerList == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when all three lookups return views; the root is cast here, after they
      // succeed.
      return new ActivityZebraTestBinding((ConstraintLayout) rootView, printTest, printerList,
          refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
