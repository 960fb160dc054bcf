/*
 * Builds EventDetailsViewModel instances for Dagger. create() stores a SavedStateHandle provider,
 * and every get() takes a fresh handle from that provider and passes it to newInstance, which runs
 * the constructor.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventDetailsViewModel_Factory implements Factory<EventDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private EventDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static EventDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EventDetailsViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so a caller that already has a handle can build the view model without a factory
   * instance.
   */
  public static EventDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EventDetailsViewModel(savedStateHandle);
  }
}
