/*
 * Builds a VendorDetailsViewModel from a SavedStateHandle. get pulls a handle from the stored
 * provider and passes it to newInstance, which calls the constructor, so every get returns a new
 * view model.
 */
package com.belrolor.scanner.eventmanager.ui.vendor;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VendorDetailsViewModel_Factory implements Factory<VendorDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private VendorDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VendorDetailsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static VendorDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VendorDetailsViewModel_Factory(savedStateHandleProvider);
  }

  // Usable without a factory instance when the caller already holds a handle.
  public static VendorDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new VendorDetailsViewModel(savedStateHandle);
  }
}
