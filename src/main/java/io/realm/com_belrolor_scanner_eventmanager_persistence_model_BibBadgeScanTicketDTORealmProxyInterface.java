/*
 * Declares realmGet$ and realmSet$ accessor pairs for a ticket record kept in Realm. The record
 * holds a list of ReservedSeat entries and two separate BibBadgeScanDTO references, one for a
 * badge scan and one for a bib scan. Each getter here has a matching setter that takes the same
 * type.
 */
package io.realm;

import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanDTO;
import com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat;

public interface com_belrolor_scanner_eventmanager_persistence_model_BibBadgeScanTicketDTORealmProxyInterface {
    /**
     * The seat list is typed as Realm's RealmList rather than a plain Java list.
     */
    public RealmList<ReservedSeat> realmGet$reservedSeat();
    public BibBadgeScanDTO realmGet$badgeScanDTO();
    public BibBadgeScanDTO realmGet$bibScanDTO();
    public String realmGet$ticketId();
    public String realmGet$ticketType();
    public String realmGet$updatedAt();
    public String realmGet$barcode();
    public String realmGet$ticketHolder();
    /**
     * ticketTypeId and eventId use boxed Integer, so unlike a primitive int they can hold null.
     */
    public Integer realmGet$ticketTypeId();
    public String realmGet$email();
    public String realmGet$bibCodeNumber();
    public Integer realmGet$eventId();
    public String realmGet$createdAt();
    public void realmSet$reservedSeat(RealmList<ReservedSeat> value);
    public void realmSet$badgeScanDTO(BibBadgeScanDTO value);
    public void realmSet$bibScanDTO(BibBadgeScanDTO value);
    public void realmSet$ticketId(String value);
    public void realmSet$ticketType(String value);
    public void realmSet$updatedAt(String value);
    public void realmSet$barcode(String value);
    public void realmSet$ticketHolder(String value);
    public void realmSet$ticketTypeId(Integer value);
    public void realmSet$email(String value);
    public void realmSet$bibCodeNumber(String value);
    public void realmSet$eventId(Integer value);
    public void realmSet$createdAt(String value);
}
