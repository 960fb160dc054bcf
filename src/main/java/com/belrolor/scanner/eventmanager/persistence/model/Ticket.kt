/*
 * A Realm-stored ticket record whose mutable fields mirror ticket data, with a few read-only
 * properties computed from those fields. `identifier` parses the string `id`, and
 * `contentIdentifier` changes whenever check-in status changes. `letter`, `surname` and
 * `nameOnTicket` build display values from the name fields. `checkedIn` depends only on whether
 * `checkedInAt` is set. The full constructor assigns every field directly, and the no-argument
 * constructor delegates to it.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

public open class Ticket : RealmObject {
  // Throws NumberFormatException unless id parses as an Int.
  val identifier: Int
    get() = this.id.toInt()

  val contentIdentifier: String
    get() = this.email + checkedInString

  /**
   * Realm identifies each stored ticket by this key, so two tickets with the same key refer to one
   * stored object.
   */
  @Index
  @PrimaryKey
  var primaryKey: String
  @Index
  var id: String
  var createdAt: String? = null
  var updatedAt: String? = null
  @Index
  var eventId: Int? = null
  var firstName: String? = null
  @Index
  var lastName: String? = null
  var email: String
  var ticketTypeId: Int? = null
  /**
   * Null means not checked in; any non-null value, including 0, makes `checkedIn` true.
   */
  var checkedInAt: Long? = null
  var barcode: String
  var barcodeUrl: String? = null
  var ticketType: String? = null
  var pricePaid: String? = null
  var user: User? = null
  var purchaser: Purchaser? = null
  var deactivated: Boolean? = null
  var deactivationReason: String? = null
  var reservedSeat: RealmList<ReservedSeat>? = null
  var productType: String? = null
  var productOptionId: Int? = null
  var productImage: String? = null
  var name: String? = null
  var bibCodeNumber: String? = null
  var description: String? = null
  var fetchedByUserId: Int? = null
  var ticketTypeNew: String? = null
  var checkedInFromResponse: Boolean? = null
  var checkingInOrOut: String? = null
  var printCount: Int? = null
  var signatureCreatedAt: Long? = null
  var isWaiverSigned: Boolean? = null
  var phoneNumber: String? = null

  /**
   * Takes the first character of the trimmed last name, uppercased, so "  smith" gives "S"; a null
   * or all-blank last name gives "".
   */
  val letter: String
    get() = surname?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase() ?: ""
  /**
   * Null unless both names are non-null; the result uses the untrimmed `lastName`, joined to
   * `firstName` by one space.
   */
  val nameOnTicket: String?
    get() = if (surname != null && this.firstName != null) "${this.firstName} ${this.lastName}" else null
  val surname: String?
    get() = this.lastName?.trim()
  val checkedIn: Boolean
    get() = this.checkedInAt != null

  val checkedInString: String
    get() = if (checkedIn) "Checked In" else "Not Checked In"

  /**
   * The comparison ignores case, so "Product" and "PRODUCT" both count; a null `productType` gives
   * false.
   */
  fun isProduct(): Boolean {
    return productType?.lowercase() == "product"
  }

  // No-arg constructor needed by Realm; fills in placeholder values
  public constructor() : this("903023", "0", null, null, -1, null, null, "", null, null, "", "", "", null, null, Purchaser(null, null, null, null, null, null, null, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null)

  /**
   * Each argument is stored as given, with no validation or defaulting.
   */
  public constructor(primaryKey: String, id: String, createdAt: String?, updatedAt: String?, eventId: Int?, firstName: String?, lastName: String?, email: String, ticketTypeId: Int?, checkedInAt: Long?, barcode: String, barcodeUrl: String?, ticketType: String?, pricePaid: String?, user: User?, purchaser: Purchaser?, deactivated: Boolean?, deactivationReason: String?, reservedSeat: RealmList<ReservedSeat>?, productType: String?, productOptionId: Int?, productImage: String?, name: String?, bibCodeNumber: String?, description: String?, fetchedByUserId: Int?, ticketTypeNew: String?, checkedInFromResponse: Boolean?, checkingInOrOut: String?, printCount: Int?, signatureCreatedAt: Long?, isWaiverSigned: Boolean?, phoneNumber: String?) {
    this.primaryKey = primaryKey
    this.id = id
    this.createdAt = createdAt
    this.updatedAt = updatedAt
    this.eventId = eventId
    this.firstName = firstName
    this.lastName = lastName
    this.email = email
    this.ticketTypeId = ticketTypeId
    this.checkedInAt = checkedInAt
    this.barcode = barcode
    this.barcodeUrl = barcodeUrl
    this.ticketType = ticketType
    this.pricePaid = pricePaid
    this.user = user
    this.purchaser = purchaser
    this.deactivated = deactivated
    this.deactivationReason = deactivationReason
    this.reservedSeat = reservedSeat
    this.productType = productType
    this.productOptionId = productOptionId
    this.productImage = productImage
    this.name = name
    this.bibCodeNumber = bibCodeNumber
    this.description = description
    this.fetchedByUserId = fetchedByUserId
    this.ticketTypeNew = ticketTypeNew
    this.checkedInFromResponse = checkedInFromResponse
    this.checkingInOrOut = checkingInOrOut
    this.printCount = printCount
    this.signatureCreatedAt = signatureCreatedAt
    this.isWaiverSigned = isWaiverSigned
    this.phoneNumber = phoneNumber
  }

}
