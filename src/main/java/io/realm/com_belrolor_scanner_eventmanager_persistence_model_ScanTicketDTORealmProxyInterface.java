package io.realm;

/**
 * Realm accessor pairs for a stored scan-ticket record. Each field is nullable: the
 * scanning-availability flag, the event id, and the ticket type name and id.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_ScanTicketDTORealmProxyInterface {
    /**
     * The availability flag is a boxed Boolean, so a null must be handled before it is used as a
     * condition.
     */
    public java.lang.Boolean realmGet$availableForScanning();
    public void realmSet$availableForScanning(java.lang.Boolean value);
    /**
     * The event id here is an Integer, unlike the String eventId on the offline scan record.
     */
    public java.lang.Integer realmGet$eventId();
    public void realmSet$eventId(java.lang.Integer value);
    public java.lang.String realmGet$ticketType();
    public void realmSet$ticketType(java.lang.String value);
    public java.lang.Integer realmGet$ticketTypeId();
    public void realmSet$ticketTypeId(java.lang.Integer value);
}
