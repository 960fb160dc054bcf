package io.realm;

/**
 * Realm accessor pairs for a stored reserved seat. There are two nullable Integer ids and three
 * nullable string labels: seat, row and section.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_ReservedSeatRealmProxyInterface {
    /**
     * The purchase-seat id and the seat id are separate boxed Integers. The interface does not
     * require either one to be set.
     */
    public java.lang.Integer realmGet$purchaseReservedSeatId();
    public void realmSet$purchaseReservedSeatId(java.lang.Integer value);
    public java.lang.Integer realmGet$seatId();
    public void realmSet$seatId(java.lang.Integer value);
    public java.lang.String realmGet$seatLabel();
    public void realmSet$seatLabel(java.lang.String value);
    public java.lang.String realmGet$rowLabel();
    public void realmSet$rowLabel(java.lang.String value);
    public java.lang.String realmGet$section();
    public void realmSet$section(java.lang.String value);
}
