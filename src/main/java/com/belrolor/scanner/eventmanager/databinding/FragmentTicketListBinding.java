/*
 * Gives typed access to the fragment_ticket_list layout, whose root is a RecyclerView. bind looks
 * up no children: it casts the root and exposes it both as the root and as list. Both fields
 * therefore refer to the same object.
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

public final class FragmentTicketListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, exposed publicly so callers can set an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentTicketListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketListBinding bind(@NonNull View rootView) {
    // This explicit check replaces the id lookups other bindings use, since there is no child to
    // search for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentTicketListBinding((RecyclerView) rootView, list);
  }
}
