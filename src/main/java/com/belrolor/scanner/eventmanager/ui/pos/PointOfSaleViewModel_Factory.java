/*
 * Builds PointOfSaleViewModel instances for Dagger. create() keeps a SavedStateHandle provider,
 * and each get() pulls a handle from it and hands it to newInstance, which calls the constructor.
 */
package com.belrolor.scanner.eventmanager.ui.pos;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointOfSaleViewModel_Factory implements Factory<PointOfSaleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private PointOfSaleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PointOfSaleViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static PointOfSaleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PointOfSaleViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so a caller holding a handle can build the view model without creating a factory.
   */
  public static PointOfSaleViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PointOfSaleViewModel(savedStateHandle);
  }
}
