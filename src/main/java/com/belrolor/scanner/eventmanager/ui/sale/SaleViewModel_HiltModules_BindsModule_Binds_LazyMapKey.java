/*
 * Holds the qualified SaleViewModel class name used as the lazy key of BindsModule's map entry.
 */
package com.belrolor.scanner.eventmanager.ui.sale;

public final class SaleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.sale.SaleViewModel";

    static SaleViewModel keepFieldType;
}
