/*
 * Builds a VendorShareViewModel from a SavedStateHandle. get fetches a handle from the stored
 * provider and passes it to newInstance, which invokes the constructor, so every get produces a
 * new view model.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VendorShareViewModel_Factory implements Factory<VendorShareViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private VendorShareViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VendorShareViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static VendorShareViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VendorShareViewModel_Factory(savedStateHandleProvider);
  }

  // Callable directly when a handle is already in hand, with no factory needed.
  public static VendorShareViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new VendorShareViewModel(savedStateHandle);
  }
}
