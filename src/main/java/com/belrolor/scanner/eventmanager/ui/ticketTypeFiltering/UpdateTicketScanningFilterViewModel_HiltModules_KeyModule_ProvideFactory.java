/*
 * Acts as Dagger's factory for KeyModule's boolean entry. The get method boxes the value of the
 * static provide, which forwards to KeyModule.provide and therefore always gives true. One
 * stateless instance serves every caller.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering;

import dagger.internal.Factory;

public final class UpdateTicketScanningFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static UpdateTicketScanningFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the shared instance and never creates a new one.
        return UpdateTicketScanningFilterViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return UpdateTicketScanningFilterViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The JVM initializes this holder, and so builds INSTANCE, only on first access, which gives
     * lazy, thread-safe creation.
     */
    private static final class InstanceHolder {
        static final UpdateTicketScanningFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateTicketScanningFilterViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
