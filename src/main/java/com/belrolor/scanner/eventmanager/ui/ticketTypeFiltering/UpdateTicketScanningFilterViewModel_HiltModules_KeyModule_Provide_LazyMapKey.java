/*
 * Holds the qualified UpdateTicketScanningFilterViewModel class name, which acts as the lazy key
 * of KeyModule's map entry.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering;

public final class UpdateTicketScanningFilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering.UpdateTicketScanningFilterViewModel";

    static UpdateTicketScanningFilterViewModel keepFieldType;
}
