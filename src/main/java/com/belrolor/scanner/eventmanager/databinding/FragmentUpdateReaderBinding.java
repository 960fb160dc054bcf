/*
 * Declares the data-binding class for the fragment_update_reader layout. It holds typed references
 * to the layout's app bar, scroll view, buttons and text views, plus a bindable
 * UpdateReaderViewModel. Its inflate and bind overloads route through ViewDataBinding's static
 * helpers with a binding component, and the overloads that take no component pass
 * DataBindingUtil's default one. Because the class is abstract, those helpers return an instance
 * of a concrete subclass, which supplies setViewModel.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.belrolor.scanner.eventmanager.R;
import com.belrolor.scanner.eventmanager.ui.stripe_view_model.UpdateReaderViewModel;

public abstract class FragmentUpdateReaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ScrollView backdrop;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Button checkForUpdateButton;

  @NonNull
  public final TextView checkForUpdateDescription;

  @NonNull
  public final Button currentVersion;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView installDisclaimer;

  @NonNull
  public final TextView readerDescription;

  @NonNull
  public final TextView readerVersion;

  /**
   * Read back by getViewModel; as a field with no initializer here it holds null until something
   * assigns it.
   */
  @Bindable
  protected UpdateReaderViewModel mViewModel;

  /**
   * Only a subclass can call this, passing views already resolved from the layout; the first three
   * arguments go unchanged to ViewDataBinding's constructor.
   */
  protected FragmentUpdateReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ScrollView backdrop, TextView cancelButton, Button checkForUpdateButton,
      TextView checkForUpdateDescription, Button currentVersion, TextView doneButton,
      TextView installDisclaimer, TextView readerDescription, TextView readerVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backdrop = backdrop;
    this.cancelButton = cancelButton;
    this.checkForUpdateButton = checkForUpdateButton;
    this.checkForUpdateDescription = checkForUpdateDescription;
    this.currentVersion = currentVersion;
    this.doneButton = doneButton;
    this.installDisclaimer = installDisclaimer;
    this.readerDescription = readerDescription;
    this.readerVersion = readerVersion;
  }

  /**
   * The concrete subclass implements this, and null is an accepted argument, as the annotation
   * states.
   */
  public abstract void setViewModel(@Nullable UpdateReaderViewModel viewModel);

  @Nullable
  public UpdateReaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUpdateReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers of this overload never pass a
    // component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and binds the result in one step, attaching it to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentUpdateReaderBinding>inflateInternal(inflater, R.layout.fragment_update_reader, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, but with no parent and attachment turned off, so the view
    // is never attached.
    return ViewDataBinding.<FragmentUpdateReaderBinding>inflateInternal(inflater, R.layout.fragment_update_reader, null, false, component);
  }

  @NonNull
  public static FragmentUpdateReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout ID and casts the result back to this
    // type.
    return (FragmentUpdateReaderBinding)bind(component, view, R.layout.fragment_update_reader);
  }
}
