/*
 * Registers CustomQuestionsViewModel in two Dagger map bindings, both keyed lazily by its class.
 * BindsModule maps the key to the view model, typed as ViewModel, and KeyModule maps the same key
 * to true.
 */
package com.belrolor.scanner.eventmanager.ui.custom_questions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomQuestionsViewModel_HiltModules {
  private CustomQuestionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomQuestionsViewModel.class)
    public abstract ViewModel binds(CustomQuestionsViewModel vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomQuestionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
