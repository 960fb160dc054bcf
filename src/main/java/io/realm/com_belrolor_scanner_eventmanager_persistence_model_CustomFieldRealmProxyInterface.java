/*
 * Declares the get/set pairs for the three properties, through which the static helpers reach both
 * proxies and plain CustomField objects.
 */
package io.realm;

public interface com_belrolor_scanner_eventmanager_persistence_model_CustomFieldRealmProxyInterface {
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$response();
    public void realmSet$response(String value);
    public Boolean realmGet$visibleToVendors();
    public void realmSet$visibleToVendors(Boolean value);
}
