package io.realm;

/**
 * Realm accessor pairs for a stored purchaser. It holds a boxed Integer id and quantity plus text
 * fields for name, status, email, amount paid and coordinates, so each field can be null.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_PurchaserRealmProxyInterface {
    public java.lang.Integer realmGet$id();
    public void realmSet$id(java.lang.Integer value);
    public java.lang.String realmGet$fullName();
    public void realmSet$fullName(java.lang.String value);
    public java.lang.String realmGet$status();
    public void realmSet$status(java.lang.String value);
    public java.lang.String realmGet$email();
    public void realmSet$email(java.lang.String value);
    public java.lang.Integer realmGet$totalQuantity();
    public void realmSet$totalQuantity(java.lang.Integer value);
    /**
     * The amount paid is stored as text, so summing or comparing it requires parsing first.
     */
    public java.lang.String realmGet$pricePaid();
    public void realmSet$pricePaid(java.lang.String value);
    /**
     * Coordinates are strings and must be converted to numbers before any distance or map use.
     */
    public java.lang.String realmGet$latitude();
    public void realmSet$latitude(java.lang.String value);
    public java.lang.String realmGet$longitude();
    public void realmSet$longitude(java.lang.String value);
}
