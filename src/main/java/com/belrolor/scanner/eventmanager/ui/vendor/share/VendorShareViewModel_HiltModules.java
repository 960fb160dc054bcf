/*
 * Registers VendorShareViewModel under its class key in two maps. BindsModule enters the view
 * model itself, typed as ViewModel, and KeyModule enters the constant true under the same key.
 * Private constructors stop anyone from instantiating the holder or the modules.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VendorShareViewModel_HiltModules {
  private VendorShareViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VendorShareViewModel.class)
    public abstract ViewModel binds(VendorShareViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VendorShareViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
