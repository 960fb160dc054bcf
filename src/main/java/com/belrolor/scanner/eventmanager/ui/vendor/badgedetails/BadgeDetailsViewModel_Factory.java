/*
 * Builds a BadgeDetailsViewModel from a SavedStateHandle. get takes a handle from the stored
 * provider and hands it to newInstance, which runs the constructor, so each get call returns a
 * distinct view model.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.badgedetails;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadgeDetailsViewModel_Factory implements Factory<BadgeDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private BadgeDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BadgeDetailsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static BadgeDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BadgeDetailsViewModel_Factory(savedStateHandleProvider);
  }

  // Usable on its own when a handle is already available, without building a factory.
  public static BadgeDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new BadgeDetailsViewModel(savedStateHandle);
  }
}
