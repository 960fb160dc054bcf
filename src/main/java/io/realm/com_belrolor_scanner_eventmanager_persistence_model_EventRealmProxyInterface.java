package io.realm;

/**
 * Accessor contract for a stored event record, with paired realmGet$/realmSet$ methods for each
 * field. The only primitive field is id, an int. Every other scalar is a String, boxed Integer,
 * Boolean or Double and so can be null. Start and end dates and times, timestamps such as
 * archivedAt, and the categories are all kept as plain strings. The location is a linked
 * EventLocation object reached through its own accessor pair.
 */
public interface com_belrolor_scanner_eventmanager_persistence_model_EventRealmProxyInterface {
    public java.lang.String realmGet$uuid();
    public void realmSet$uuid(java.lang.String value);
    /**
     * This id is a primitive int, so unlike the boxed ids elsewhere it can never be null. Passing
     * a null Integer to the setter fails with a NullPointerException when Java unboxes it.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public java.lang.String realmGet$title();
    public void realmSet$title(java.lang.String value);
    public java.lang.String realmGet$image();
    public void realmSet$image(java.lang.String value);
    public java.lang.String realmGet$backgroundImage();
    public void realmSet$backgroundImage(java.lang.String value);
    public java.lang.String realmGet$shareImage();
    public void realmSet$shareImage(java.lang.String value);
    public java.lang.String realmGet$timeZoneAbbreviation();
    public void realmSet$timeZoneAbbreviation(java.lang.String value);
    public java.lang.String realmGet$timeZone();
    public void realmSet$timeZone(java.lang.String value);
    /**
     * Date and time parts are stored as separate strings. The interface does not enforce any
     * format, and it does not check that the start comes before the end.
     */
    public java.lang.String realmGet$eventEnd();
    public void realmSet$eventEnd(java.lang.String value);
    public java.lang.String realmGet$eventStart();
    public void realmSet$eventStart(java.lang.String value);
    public java.lang.String realmGet$eventEndTime();
    public void realmSet$eventEndTime(java.lang.String value);
    public java.lang.String realmGet$eventStartTime();
    public void realmSet$eventStartTime(java.lang.String value);
    /**
     * This is a boxed count, so null is distinct from zero and should be handled separately.
     */
    public java.lang.Integer realmGet$ticketsAvailable();
    public void realmSet$ticketsAvailable(java.lang.Integer value);
    public java.lang.Integer realmGet$organizerId();
    public void realmSet$organizerId(java.lang.Integer value);
    public java.lang.String realmGet$ownerId();
    public void realmSet$ownerId(java.lang.String value);
    /**
     * This and the other Boolean flags are three-valued. A null unboxed in a condition throws a
     * NullPointerException.
     */
    public java.lang.Boolean realmGet$soldOut();
    public void realmSet$soldOut(java.lang.Boolean value);
    public java.lang.String realmGet$eventStatus();
    public void realmSet$eventStatus(java.lang.String value);
    public java.lang.Boolean realmGet$over();
    public void realmSet$over(java.lang.Boolean value);
    /**
     * This is a link to a separate EventLocation object rather than copied fields. Setting it
     * replaces the link, and reading it can return null when no location is linked.
     */
    public com.belrolor.scanner.eventmanager.persistence.model.EventLocation realmGet$eventLocation();
    public void realmSet$eventLocation(com.belrolor.scanner.eventmanager.persistence.model.EventLocation value);
    public java.lang.String realmGet$vmtToken();
    public void realmSet$vmtToken(java.lang.String value);
    public java.lang.Boolean realmGet$badgePrintingEnabled();
    public void realmSet$badgePrintingEnabled(java.lang.Boolean value);
    public java.lang.String realmGet$archivedAt();
    public void realmSet$archivedAt(java.lang.String value);
    public java.lang.Boolean realmGet$showMap();
    public void realmSet$showMap(java.lang.Boolean value);
    public java.lang.Boolean realmGet$bibCodesEnabled();
    public void realmSet$bibCodesEnabled(java.lang.Boolean value);
    public java.lang.Boolean realmGet$posEnabled();
    public void realmSet$posEnabled(java.lang.Boolean value);
    public java.lang.Boolean realmGet$showPosTerms();
    public void realmSet$showPosTerms(java.lang.Boolean value);
    public java.lang.String realmGet$viewPosTermsUrl();
    public void realmSet$viewPosTermsUrl(java.lang.String value);
    /**
     * All categories are held in one string. Any splitting into separate values is up to the
     * caller.
     */
    public java.lang.String realmGet$categories();
    public void realmSet$categories(java.lang.String value);
    public java.lang.String realmGet$collaboratorRole();
    public void realmSet$collaboratorRole(java.lang.String value);
    public java.lang.String realmGet$currency();
    public void realmSet$currency(java.lang.String value);
    public java.lang.String realmGet$currencyName();
    public void realmSet$currencyName(java.lang.String value);
    public java.lang.String realmGet$paymentMethod();
    public void realmSet$paymentMethod(java.lang.String value);
    public java.lang.Boolean realmGet$posCashSalesEnabled();
    public void realmSet$posCashSalesEnabled(java.lang.Boolean value);
    /**
     * The fee is a nullable Double. Arithmetic on it needs a null check first, because unboxing
     * null throws.
     */
    public java.lang.Double realmGet$transactionFee();
    public void realmSet$transactionFee(java.lang.Double value);
    /**
     * The POS fee is stored separately from the general transaction fee above, and nothing here
     * derives one from the other.
     */
    public java.lang.Double realmGet$posTransactionFee();
    public void realmSet$posTransactionFee(java.lang.Double value);
    public java.lang.Boolean realmGet$productManagementEnabled();
    public void realmSet$productManagementEnabled(java.lang.Boolean value);
    public java.lang.String realmGet$eventHashtag();
    public void realmSet$eventHashtag(java.lang.String value);
    public java.lang.String realmGet$venueId();
    public void realmSet$venueId(java.lang.String value);
}
