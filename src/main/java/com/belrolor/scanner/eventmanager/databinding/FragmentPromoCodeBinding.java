/*
 * Gives typed access to the fragment_promo_code layout. inflate builds the view tree and passes
 * its root to bind. bind finds the one required text input and wraps it together with the root,
 * throwing if that child is absent.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.belrolor.scanner.eventmanager.R;

public final class FragmentPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText promoCodeEditText;

  private FragmentPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText promoCodeEditText) {
    this.rootView = rootView;
    this.promoCodeEditText = promoCodeEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attachment
    // happens separately below, so calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it still holds the id that was not
      // found, which the exception message reports.
      id = R.id.promo_code_edit_text;
      TextInputEditText promoCodeEditText = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child is found; a root of another
      // class would fail here with ClassCastException.
      return new FragmentPromoCodeBinding((ConstraintLayout) rootView, promoCodeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
