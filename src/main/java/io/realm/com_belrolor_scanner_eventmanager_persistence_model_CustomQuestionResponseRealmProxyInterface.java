/*
 * Realm accessor pairs for a stored custom question response: the label and response are text, and
 * the vendor-visibility flag is a nullable Boolean.
 */
package io.realm;

public interface com_belrolor_scanner_eventmanager_persistence_model_CustomQuestionResponseRealmProxyInterface {
    public java.lang.String realmGet$label();
    public void realmSet$label(java.lang.String value);
    public java.lang.String realmGet$response();
    public void realmSet$response(java.lang.String value);
    public java.lang.Boolean realmGet$visibleToVendors();
    public void realmSet$visibleToVendors(java.lang.Boolean value);
}
