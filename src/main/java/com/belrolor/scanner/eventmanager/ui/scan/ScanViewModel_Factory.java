/*
 * Creates ScanViewModel instances for Dagger. The create method keeps a SavedStateHandle provider.
 * Each get call pulls a handle and passes it to newInstance, which calls the constructor.
 */
package com.belrolor.scanner.eventmanager.ui.scan;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ScanViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ScanViewModel get() {
    // No instance is cached, so each call returns a separate view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ScanViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScanViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * A caller that already holds a handle can construct the view model here directly.
   */
  public static ScanViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ScanViewModel(savedStateHandle);
  }
}
