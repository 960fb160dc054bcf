/*
 * Keeps the qualified CheckInViewModel class name that serves as the lazy key for KeyModule's
 * entry.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in;

public final class CheckInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.sale.check_in.CheckInViewModel";

    static CheckInViewModel keepFieldType;
}
