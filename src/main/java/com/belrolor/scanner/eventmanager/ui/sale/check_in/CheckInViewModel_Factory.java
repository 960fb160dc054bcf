/*
 * Supplies CheckInViewModel instances to Dagger. The create method stores a SavedStateHandle
 * provider. Each get call fetches a handle from it and forwards it to newInstance, the single
 * place where the constructor is called.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckInViewModel_Factory implements Factory<CheckInViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CheckInViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CheckInViewModel get() {
    // The provider is consulted on every call, and each result is a new view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static CheckInViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CheckInViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * This is static, so code holding a handle can build the view model directly without creating a
   * factory.
   */
  public static CheckInViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CheckInViewModel(savedStateHandle);
  }
}
