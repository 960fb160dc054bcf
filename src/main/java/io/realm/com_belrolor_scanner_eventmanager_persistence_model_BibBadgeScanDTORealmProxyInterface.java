/*
 * Declares paired getter and setter accessors, prefixed realmGet$ and realmSet$, for the five
 * string fields of a scan record stored through Realm.
 */
package io.realm;

public interface com_belrolor_scanner_eventmanager_persistence_model_BibBadgeScanDTORealmProxyInterface {
    public String realmGet$code();
    public String realmGet$ticketId();
    public String realmGet$eventId();
    public String realmGet$notes();
    public String realmGet$primaryKey();
    /**
     * The setters mirror the getters above, one for each field.
     */
    public void realmSet$code(String value);
    public void realmSet$ticketId(String value);
    public void realmSet$eventId(String value);
    public void realmSet$notes(String value);
    public void realmSet$primaryKey(String value);
}
