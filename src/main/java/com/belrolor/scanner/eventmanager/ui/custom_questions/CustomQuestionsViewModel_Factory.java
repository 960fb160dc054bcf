/*
 * Builds CustomQuestionsViewModel instances for Dagger. create() wraps a SavedStateHandle
 * provider, and each get() asks that provider for a handle and passes it to newInstance, which
 * calls the constructor.
 */
package com.belrolor.scanner.eventmanager.ui.custom_questions;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomQuestionsViewModel_Factory implements Factory<CustomQuestionsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CustomQuestionsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CustomQuestionsViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static CustomQuestionsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CustomQuestionsViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds a handle can build the view model without making a factory.
   */
  public static CustomQuestionsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CustomQuestionsViewModel(savedStateHandle);
  }
}
