/*
 * Registers SaleViewModel in two Dagger map multibindings, both keyed lazily by its class.
 * BindsModule maps the class to the injected SaleViewModel, typed as ViewModel. KeyModule maps the
 * same class to a boolean.
 */
package com.belrolor.scanner.eventmanager.ui.sale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SaleViewModel_HiltModules {
    /**
     * The outer class only groups the two modules and is never instantiated.
     */
    private SaleViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(
                SaleViewModel.class
        )
        public abstract ViewModel binds(SaleViewModel viewmodel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(
                SaleViewModel.class
        )
        public static boolean provide() {
            // Only the entry's presence matters, so the value is always true.
            return true;
        }
    }
}
