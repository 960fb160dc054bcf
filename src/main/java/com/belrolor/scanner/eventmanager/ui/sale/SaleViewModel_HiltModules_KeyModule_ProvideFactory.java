/*
 * Acts as Dagger's factory for KeyModule's boolean map entry. The get method boxes the result of
 * the static provide, which delegates to KeyModule.provide and so always yields true.
 */
package com.belrolor.scanner.eventmanager.ui.sale;

import dagger.internal.Factory;

public final class SaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static SaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // The factory holds no state, so all callers share one instance.
        return SaleViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SaleViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class is initialized on first access to INSTANCE, which makes creation lazy and
     * thread-safe.
     */
    private static final class InstanceHolder {
        static final SaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
