/*
 * Wraps the fragment_tickettype_list layout, whose top element is itself a RecyclerView, so
 * rootView and list refer to the same object and bind does no child lookups at all.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belrolor.scanner.eventmanager.R;

public final class FragmentTickettypeListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentTickettypeListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTickettypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTickettypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tickettype_list, parent, false);
    // Attaching is done here rather than by the inflater, so root stays the RecyclerView; parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTickettypeListBinding bind(@NonNull View rootView) {
    // Rejects null right away, despite the annotation, so no binding is ever built around a
    // missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated view to be a RecyclerView; any other top element fails here
    // with ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentTickettypeListBinding((RecyclerView) rootView, list);
  }
}
