/*
 * Registers UpdateTicketScanningFilterViewModel in two Dagger map multibindings keyed lazily by
 * its class. BindsModule exposes the view model under the ViewModel type. KeyModule maps the same
 * key to a constant boolean. Both nested modules have private constructors and only abstract or
 * static members.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateTicketScanningFilterViewModel_HiltModules {
    private UpdateTicketScanningFilterViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(
                UpdateTicketScanningFilterViewModel.class
        )
        public abstract ViewModel binds(UpdateTicketScanningFilterViewModel viewmodel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(
                UpdateTicketScanningFilterViewModel.class
        )
        public static boolean provide() {
            // The entry always holds true; the map key alone identifies the view model class.
            return true;
        }
    }
}
