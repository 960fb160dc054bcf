/*
 * Gives typed access to the fragment_ticketpointofsale_list layout, whose root view is itself the
 * RecyclerView. bind performs no child lookup: it checks the root for null, casts it, and stores
 * it both as the root and as ticketpointofsaleList. Both fields always reference the same object.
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

public final class FragmentTicketpointofsaleListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The root itself under a descriptive name, for attaching an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView ticketpointofsaleList;

  private FragmentTicketpointofsaleListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView ticketpointofsaleList) {
    this.rootView = rootView;
    this.ticketpointofsaleList = ticketpointofsaleList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketpointofsaleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketpointofsaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticketpointofsale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketpointofsaleListBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just "rootView", before
    // any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView throws ClassCastException here.
    RecyclerView ticketpointofsaleList = (RecyclerView) rootView;

    return new FragmentTicketpointofsaleListBinding((RecyclerView) rootView, ticketpointofsaleList);
  }
}
