/*
 * Stores the qualified ScanViewModel class name used as the lazy key of KeyModule's binding.
 */
package com.belrolor.scanner.eventmanager.ui.scan;

public final class ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.scan.ScanViewModel";

    static ScanViewModel keepFieldType;
}
