/*
 * Puts CheckInViewModel into two Dagger map multibindings under a lazy class key. One entry maps
 * the class to the view model as a ViewModel. The other maps the same class to true.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckInViewModel_HiltModules {
    /**
     * Private constructors here and in both nested modules keep these types from being
     * instantiated.
     */
    private CheckInViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(
                CheckInViewModel.class
        )
        public abstract ViewModel binds(CheckInViewModel viewmodel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(
                CheckInViewModel.class
        )
        public static boolean provide() {
            // The value is constant; only the key's presence in the map distinguishes this class.
            return true;
        }
    }
}
