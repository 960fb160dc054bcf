package io.realm;

/**
 * Realm accessor pairs for one row of a ticket-type sales breakdown, with a nullable Integer id,
 * name and sold, quantity and available counts.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_SalesByTicketTypeRealmProxyInterface {
    public java.lang.Integer realmGet$id();
    public void realmSet$id(java.lang.Integer value);
    public java.lang.String realmGet$name();
    public void realmSet$name(java.lang.String value);
    /**
     * sold, quantity and available are stored independently. The interface does not check that
     * they add up, for example sold plus available equalling quantity.
     */
    public java.lang.Integer realmGet$sold();
    public void realmSet$sold(java.lang.Integer value);
    public java.lang.Integer realmGet$quantity();
    public void realmSet$quantity(java.lang.Integer value);
    public java.lang.Integer realmGet$available();
    public void realmSet$available(java.lang.Integer value);
}
