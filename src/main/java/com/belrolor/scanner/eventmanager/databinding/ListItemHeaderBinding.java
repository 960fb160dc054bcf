/*
 * Binds the list_item_header resource, whose root is a single TextView that also serves as the
 * listItemHeader field; no child lookups are needed, so bind only checks for null and casts.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrolor.scanner.eventmanager.R;

public final class ListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView listItemHeader;

  private ListItemHeaderBinding(@NonNull TextView rootView, @NonNull TextView listItemHeader) {
    this.rootView = rootView;
    this.listItemHeader = listItemHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHeaderBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, which accept null, and yield a
    // binding with null fields; instead it throws NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView listItemHeader = (TextView) rootView;

    return new ListItemHeaderBinding((TextView) rootView, listItemHeader);
  }
}
