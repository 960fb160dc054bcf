/*
 * Builds UpdateTicketScanningFilterViewModel instances for Dagger. The create method stores a
 * SavedStateHandle provider. Each get call retrieves a handle from it and delegates to
 * newInstance, so construction happens in one place.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateTicketScanningFilterViewModel_Factory implements Factory<UpdateTicketScanningFilterViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private UpdateTicketScanningFilterViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UpdateTicketScanningFilterViewModel get() {
    // A fresh handle is fetched on every call, and a new view model is returned each time.
    return newInstance(savedStateHandleProvider.get());
  }

  public static UpdateTicketScanningFilterViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UpdateTicketScanningFilterViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * This static entry needs no factory instance, only a handle the caller already has.
   */
  public static UpdateTicketScanningFilterViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new UpdateTicketScanningFilterViewModel(savedStateHandle);
  }
}
