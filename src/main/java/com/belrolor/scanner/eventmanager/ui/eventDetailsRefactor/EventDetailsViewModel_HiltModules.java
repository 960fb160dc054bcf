/*
 * Adds EventDetailsViewModel to two Dagger maps, each keyed lazily by its class. BindsModule binds
 * the key to the view model as a ViewModel, and KeyModule binds the same key to true.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventDetailsViewModel_HiltModules {
  private EventDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventDetailsViewModel.class)
    public abstract ViewModel binds(EventDetailsViewModel vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
