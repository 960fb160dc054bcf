/*
 * Declares the data-binding holder for the fragment_discovery layout: public fields for its views,
 * a nested holder for the included current-reader layout, and a bindable DiscoveryViewModel
 * reference. The class is abstract, and setViewModel is supplied by a subclass. Every static
 * inflate or bind call goes through ViewDataBinding, which creates the concrete instance
 * registered for R.layout.fragment_discovery. Overloads without a component argument fill it in
 * from DataBindingUtil.getDefaultComponent, while the ones taking a component are deprecated.
 */
package com.belrolor.scanner.eventmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrolor.scanner.eventmanager.R;
import com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel;

public abstract class FragmentDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLocationDivider;

  @NonNull
  public final MaterialButton currentLocation;

  /**
   * A holder for the included current-reader layout rather than a plain view, so that layout's own
   * child views are reached through it.
   */
  @NonNull
  public final LayoutCurrentTerminalBinding currentReader;

  /**
   * A ConstraintLayout Group, which applies its visibility to every view it references instead of
   * laying out children of its own.
   */
  @NonNull
  public final Group fakeSimulatorViewsGroup;

  @NonNull
  public final TextView locationCaption;

  @NonNull
  public final TextView nearbyReadersLabel;

  @NonNull
  public final ConstraintLayout nearbyReadersLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readerDescription;

  @NonNull
  public final RecyclerView readerRecyclerView;

  @NonNull
  public final TextView selectReaderLabel;

  @NonNull
  public final SwitchCompat simulatedSwitch;

  @NonNull
  public final View topLocationDivider;

  @NonNull
  public final AppCompatSpinner typeSpinner;

  @NonNull
  public final TextView updateDescription;

  @NonNull
  public final TextView updateProgress;

  @Bindable
  protected DiscoveryViewModel mViewModel;

  protected FragmentDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLocationDivider, MaterialButton currentLocation,
      LayoutCurrentTerminalBinding currentReader, Group fakeSimulatorViewsGroup,
      TextView locationCaption, TextView nearbyReadersLabel, ConstraintLayout nearbyReadersLayout,
      ProgressBar progressBar, TextView readerDescription, RecyclerView readerRecyclerView,
      TextView selectReaderLabel, SwitchCompat simulatedSwitch, View topLocationDivider,
      AppCompatSpinner typeSpinner, TextView updateDescription, TextView updateProgress) {
    // The third argument tells the base class how many observable fields the subclass tracks,
    // which sizes its array of listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLocationDivider = bottomLocationDivider;
    this.currentLocation = currentLocation;
    this.currentReader = currentReader;
    this.fakeSimulatorViewsGroup = fakeSimulatorViewsGroup;
    this.locationCaption = locationCaption;
    this.nearbyReadersLabel = nearbyReadersLabel;
    this.nearbyReadersLayout = nearbyReadersLayout;
    this.progressBar = progressBar;
    this.readerDescription = readerDescription;
    this.readerRecyclerView = readerRecyclerView;
    this.selectReaderLabel = selectReaderLabel;
    this.simulatedSwitch = simulatedSwitch;
    this.topLocationDivider = topLocationDivider;
    this.typeSpinner = typeSpinner;
    this.updateDescription = updateDescription;
    this.updateProgress = updateProgress;
  }

  /**
   * The concrete binding stores the model, marks all its expressions dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable DiscoveryViewModel viewModel);

  @Nullable
  public DiscoveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step; the returned object is the concrete subclass
    // chosen for this layout ID, and attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_discovery, null, false, component);
  }

  public static FragmentDiscoveryBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from fragment_discovery, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the base class pick the matching binding class, and the cast relies on
    // that choice.
    return (FragmentDiscoveryBinding)bind(component, view, R.layout.fragment_discovery);
  }
}
