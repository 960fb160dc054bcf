/*
 * Declares a getter and setter pair for each persisted Ticket field. Numeric and flag values use
 * the wrapper types Integer, Long and Boolean, so each of them can be null. Purchaser and User are
 * single linked objects, and reservedSeat is a list of linked ReservedSeat objects.
 */
package io.realm;

import com.belrolor.scanner.eventmanager.persistence.model.Purchaser;
import com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat;
import com.belrolor.scanner.eventmanager.persistence.model.User;

public interface com_belrolor_scanner_eventmanager_persistence_model_TicketRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Integer realmGet$eventId();
    public void realmSet$eventId(Integer value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$barcode();
    public void realmSet$barcode(String value);
    public String realmGet$barcodeUrl();
    public void realmSet$barcodeUrl(String value);
    public String realmGet$ticketType();
    public void realmSet$ticketType(String value);
    public String realmGet$pricePaid();
    public void realmSet$pricePaid(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * Boolean rather than boolean, so the getter can return null as well as true or false.
     */
    public Boolean realmGet$checkedInFromResponse();
    public void realmSet$checkedInFromResponse(Boolean value);
    /**
     * Long rather than long, so an unset value reads back as null instead of zero.
     */
    public Long realmGet$checkedInAt();
    public void realmSet$checkedInAt(Long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Returns a linked Purchaser object, not a copy of its fields; the setter replaces that link.
     */
    public Purchaser realmGet$purchaser();
    public void realmSet$purchaser(Purchaser value);
    public Boolean realmGet$isWaiverSigned();
    public void realmSet$isWaiverSigned(Boolean value);
    public Long realmGet$signatureCreatedAt();
    public void realmSet$signatureCreatedAt(Long value);
    public Integer realmGet$ticketTypeId();
    public void realmSet$ticketTypeId(Integer value);
    public Integer realmGet$fetchedByUserId();
    public void realmSet$fetchedByUserId(Integer value);
    public Integer realmGet$productOptionId();
    public void realmSet$productOptionId(Integer value);
    public String realmGet$productType();
    public void realmSet$productType(String value);
    /**
     * Like purchaser, this is a single link to a User object that may be null.
     */
    public User realmGet$user();
    public void realmSet$user(User value);
    public Boolean realmGet$deactivated();
    public void realmSet$deactivated(Boolean value);
    public String realmGet$deactivationReason();
    public void realmSet$deactivationReason(String value);
    public String realmGet$bibCodeNumber();
    public void realmSet$bibCodeNumber(String value);
    public String realmGet$ticketTypeNew();
    public void realmSet$ticketTypeNew(String value);
    public Integer realmGet$printCount();
    public void realmSet$printCount(Integer value);
    public String realmGet$checkingInOrOut();
    public void realmSet$checkingInOrOut(String value);
    public String realmGet$productImage();
    public void realmSet$productImage(String value);
    public String realmGet$primaryKey();
    public void realmSet$primaryKey(String value);
    /**
     * A to-many relation: the getter returns a RealmList of ReservedSeat objects, and the setter
     * takes a whole list rather than one element.
     */
    public RealmList<ReservedSeat> realmGet$reservedSeat();
    public void realmSet$reservedSeat(RealmList<ReservedSeat> value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
