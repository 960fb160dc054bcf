package io.realm;

/**
 * Realm accessor pairs for a stored offline scan record with four string fields: eventId,
 * ticketId, code and notes. Any of them can be null.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_OfflineScanDTORealmProxyInterface {
    /**
     * The event id is stored as a String here, while other types in this package store eventId as
     * an Integer. Comparing the two requires a conversion.
     */
    public java.lang.String realmGet$eventId();
    public void realmSet$eventId(java.lang.String value);
    public java.lang.String realmGet$ticketId();
    public void realmSet$ticketId(java.lang.String value);
    public java.lang.String realmGet$code();
    public void realmSet$code(java.lang.String value);
    public java.lang.String realmGet$notes();
    public void realmSet$notes(java.lang.String value);
}
