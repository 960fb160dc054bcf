/*
 * Enters ScanViewModel into two Dagger map multibindings with a lazy class key. BindsModule
 * supplies the view model as a ViewModel. KeyModule supplies a true marker for the same key.
 */
package com.belrolor.scanner.eventmanager.ui.scan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScanViewModel_HiltModules {
    /**
     * This is only a container for the nested modules and is never instantiated.
     */
    private ScanViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(
                ScanViewModel.class
        )
        public abstract ViewModel binds(ScanViewModel viewmodel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(
                ScanViewModel.class
        )
        public static boolean provide() {
            // The marker always holds true; its key is what carries the information.
            return true;
        }
    }
}
