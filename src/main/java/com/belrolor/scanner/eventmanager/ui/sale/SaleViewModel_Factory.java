/*
 * Builds SaleViewModel instances for Dagger. The create method wraps a SavedStateHandle provider.
 * Each get call pulls a handle from that provider and passes it to newInstance, which runs the
 * constructor.
 */
package com.belrolor.scanner.eventmanager.ui.sale;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaleViewModel_Factory implements Factory<SaleViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private SaleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SaleViewModel get() {
    // Nothing is cached here, so every call produces a separate view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SaleViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SaleViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold a handle build the view model without a provider.
   */
  public static SaleViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SaleViewModel(savedStateHandle);
  }
}
