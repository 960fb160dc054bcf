/*
 * Accessor contract for a stored event sales summary. Each field has a realmGet$ reader and a
 * realmSet$ writer, and Realm routes persisted reads and writes through them. Money amounts and
 * chart data are held as strings, counts as boxed Integers and flags as boxed Booleans, so every
 * scalar here can read back null. The per-ticket-type breakdown is a list of linked
 * SalesByTicketType objects, not an embedded value.
 */
package io.realm;

public interface com_belrolor_scanner_eventmanager_persistence_model_EventDetailRealmProxyInterface {
    /**
     * The event is identified two ways, a string uuid and a boxed Integer id. The interface does
     * not require either one to be set or to match the other.
     */
    public java.lang.String realmGet$uuid();
    public void realmSet$uuid(java.lang.String value);
    public java.lang.Integer realmGet$id();
    public void realmSet$id(java.lang.Integer value);
    /**
     * Stored as text rather than a number, so a caller must parse it before doing arithmetic and
     * must handle null or unparsable content. The same applies to the other money fields in this
     * interface.
     */
    public java.lang.String realmGet$salesTotal();
    public void realmSet$salesTotal(java.lang.String value);
    public java.lang.String realmGet$salesChartData();
    public void realmSet$salesChartData(java.lang.String value);
    /**
     * The getter returns a RealmList of SalesByTicketType objects. The setter replaces the whole
     * list in one call instead of editing entries one by one.
     */
    public io.realm.RealmList<com.belrolor.scanner.eventmanager.persistence.model.SalesByTicketType> realmGet$salesByTicketType();
    public void realmSet$salesByTicketType(io.realm.RealmList<com.belrolor.scanner.eventmanager.persistence.model.SalesByTicketType> value);
    public java.lang.Integer realmGet$totalToScan();
    public void realmSet$totalToScan(java.lang.Integer value);
    public java.lang.Integer realmGet$checkInCount();
    public void realmSet$checkInCount(java.lang.Integer value);
    public java.lang.Integer realmGet$freeTicketsCount();
    public void realmSet$freeTicketsCount(java.lang.Integer value);
    /**
     * The boxed Boolean has three states (true, false or null), so callers that test it directly
     * must guard against null before unboxing.
     */
    public java.lang.Boolean realmGet$posActive();
    public void realmSet$posActive(java.lang.Boolean value);
    public java.lang.Integer realmGet$posTicketCount();
    public void realmSet$posTicketCount(java.lang.Integer value);
    public java.lang.String realmGet$posSalesTotal();
    public void realmSet$posSalesTotal(java.lang.String value);
    public java.lang.String realmGet$posPayout();
    public void realmSet$posPayout(java.lang.String value);
    public java.lang.Integer realmGet$offlineTicketCount();
    public void realmSet$offlineTicketCount(java.lang.Integer value);
    public java.lang.Integer realmGet$soldTicketsCount();
    public void realmSet$soldTicketsCount(java.lang.Integer value);
    public java.lang.Integer realmGet$soldProductsCount();
    public void realmSet$soldProductsCount(java.lang.Integer value);
    public java.lang.String realmGet$totalPayout();
    public void realmSet$totalPayout(java.lang.String value);
    public java.lang.String realmGet$offlineSalesTotal();
    public void realmSet$offlineSalesTotal(java.lang.String value);
    public java.lang.String realmGet$currency();
    public void realmSet$currency(java.lang.String value);
}
