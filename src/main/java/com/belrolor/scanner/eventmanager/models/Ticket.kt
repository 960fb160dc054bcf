/*
 * Models one ticket or product record that is decoded from JSON with kotlinx.serialization, passed
 * between Android components as a Parcelable, and exposed through the Identifiable members. The
 * constructor properties hold the raw response fields. The body properties derive check-in state,
 * names and identifiers from those fields once, at construction. writeToParcel and
 * Creator.createFromParcel are a matched pair: they must handle the same fields in the same order,
 * and every nullable non-string value is preceded by a 0/1 presence flag. equals, hashCode and
 * toString are written by hand and cover only the constructor properties.
 */
package com.belrolor.scanner.eventmanager.models

import android.os.Parcel
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.extensions.Identifiable
import io.realm.annotations.Index
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Ticket(
    @field:Index
    val id: String,

    @SerialName("created_at")
    val createdAt:String?,

    @SerialName("updated_at")
    val updatedAt: String?,

    @Index
    @SerialName("event_id")
    var eventId:Int?,

    @SerialName("first_name")
    val firstName:String?,

    @SerialName("last_name")
    val lastName: String?,
    val email: String?,

    @SerialName("ticket_type_id")
    val ticketTypeId:Int?,

    @SerialName("checked_in_at")
    var checkedInAt:Long?,
    val barcode: String?,

    @SerialName("barcode_url")
    val barcodeUrl:String?,

    @SerialName("ticket_type_name")
    val ticketType:String?,

    @SerialName("price_paid")
    val pricePaid: String?,
    val user: User?,
    val purchaser:Purchaser?,
    val deactivated:Boolean?,

    @SerialName("deactivation_reason")
    val deactivationReason:String?,

    @SerialName("reserved_seat")
    val reservedSeat: List<ReservedSeat?>?,


    @SerialName("product_type")
    val productType:String?,

    @SerialName("product_option_id")
    val productOptionId: Int?,

    @SerialName("product_image")
    val productImage:String?,

    val name:String?,

    @SerialName("bib_code_number")
    val bibCodeNumber:String?,

    @SerialName("notes")
    val description:String?,

    @SerialName("ticket_type")
    val ticketTypeNew:String?,

    @SerialName("checked_in")
    val checkedInFromResponse:Boolean?,

    @SerialName("checking_in_or_out")
    val checkingInOrOut:String?,

    @SerialName("print_count")
    val printCount:Int?,

    @SerialName("signature_created_at")
    val signatureCreatedAt:Long?,


    @SerialName("phone_number")
    val phoneNumber:String?


): Parcelable,Identifiable {
    // This is a getter, so it runs on every read. It depends on checkedIn, which is fixed at
    // construction, so the text shows the check-in state at the time the object was built.
    val checkedInString: String get() =if (checkedIn)"Checked In" else "Not Checked In"

    // This runs during construction, so id must parse as a decimal Int. Otherwise building a
    // Ticket, whether from JSON, a Parcel or code, throws NumberFormatException. For example, "42"
    // gives 42.
    override var identifier: Int = id.toInt()

    override var contentIdentifier: String = "$email${
        if (checkedInAt != null || checkedInFromResponse == true) "Checked In" else "Not Checked In"
    }"

    // This is null exactly when lastName is null. Otherwise it is lastName without surrounding
    // whitespace.
    val surname:String?=lastName?.trim()

    // This is non-null only when both first and last names are present, because the surname check
    // is the same as checking lastName. The string uses lastName as given, not surname: "Ann" with
    // " Lee" gives "Ann  Lee".
    val nameOnTicket: String?=if(surname !=null&&firstName!=null) "$firstName $lastName" else null


    // helper boolean form back-end Ticket.checked_in
    val checkedIn:Boolean= checkedInAt != null || checkedInFromResponse==true

    // The comparison ignores case, so "Product" and "PRODUCT" both count. A null productType gives
    // false.
    val isProduct:Boolean= productType?.lowercase()=="product"

    // This is a body property, so it is outside equals, hashCode, toString and the parcel layout.
    // After a parcel round trip it is back to null.
    var fetchedByUserId:Int?=null

    // Like fetchedByUserId, this is not parcelled and is ignored by equals. A ticket rebuilt from
    // a Parcel starts at false.
    var availableForScan:Boolean=false

    // Returning 0 declares that no file descriptors are among the parcelled contents.
    override fun describeContents(): Int {
        return 0
    }

    // Every constructor property is compared in declaration order, and the method returns false at
    // the first difference. Body properties such as fetchedByUserId and availableForScan are
    // ignored, so tickets that differ only there are equal. The user, purchaser and reservedSeat
    // properties are compared with their own equals, and the list comparison goes element by
    // element.
    override fun equals(other: Any?): Boolean {
        when{
            this===other -> return true
            other !is Ticket -> return false

            id != other.id -> return false
            createdAt != other.createdAt -> return false
            updatedAt != other.updatedAt -> return false
            eventId != other.eventId -> return false
            firstName != other.firstName -> return false
            lastName != other.lastName -> return false
            email != other.email -> return false
            ticketTypeId != other.ticketTypeId -> return false
            checkedInAt != other.checkedInAt -> return false
            barcode != other.barcode -> return false
            barcodeUrl != other.barcodeUrl -> return false
            ticketType != other.ticketType -> return false
            pricePaid != other.pricePaid -> return false
            user != other.user -> return false
            purchaser != other.purchaser -> return false
            deactivated != other.deactivated -> return false
            deactivationReason != other.deactivationReason -> return false
            reservedSeat != other.reservedSeat -> return false
            productType != other.productType -> return false
            productOptionId != other.productOptionId -> return false
            productImage != other.productImage -> return false
            name != other.name -> return false
            bibCodeNumber != other.bibCodeNumber -> return false
            description != other.description -> return false
            ticketTypeNew != other.ticketTypeNew -> return false
            checkedInFromResponse != other.checkedInFromResponse -> return false
            checkingInOrOut != other.checkingInOrOut -> return false
            printCount != other.printCount -> return false
            signatureCreatedAt != other.signatureCreatedAt -> return false
            phoneNumber != other.phoneNumber -> return false
            else -> return true
        }
    }

    // This uses the usual multiply-by-31 chain over the same properties as equals, with null
    // contributing 0. That keeps equal tickets hashing equally. Int overflow wraps silently. Any
    // property added to equals must also be added here.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (ticketTypeId?.hashCode() ?: 0)
        result = 31 * result + (checkedInAt?.hashCode() ?: 0)
        result = 31 * result + (barcode?.hashCode() ?: 0)
        result = 31 * result + (barcodeUrl?.hashCode() ?: 0)
        result = 31 * result + (ticketType?.hashCode() ?: 0)
        result = 31 * result + (pricePaid?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (purchaser?.hashCode() ?: 0)
        result = 31 * result + (deactivated?.hashCode() ?: 0)
        result = 31 * result + (deactivationReason?.hashCode() ?: 0)
        result = 31 * result + (reservedSeat?.hashCode() ?: 0)
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (productOptionId?.hashCode() ?: 0)
        result = 31 * result + (productImage?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (bibCodeNumber?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (ticketTypeNew?.hashCode() ?: 0)
        result = 31 * result + (checkedInFromResponse?.hashCode() ?: 0)
        result = 31 * result + (checkingInOrOut?.hashCode() ?: 0)
        result = 31 * result + (printCount?.hashCode() ?: 0)
        result = 31 * result + (signatureCreatedAt?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    // The output includes the email, the names, the phone number and the full nested user and
    // purchaser.
    override fun toString(): String {
        return "Ticket(id=$id, createdAt=$createdAt, updatedAt=$updatedAt, eventId=$eventId, firstName=$firstName, lastName=$lastName, email=$email, ticketTypeId=$ticketTypeId, checkedInAt=$checkedInAt, barcode=$barcode, barcodeUrl=$barcodeUrl, ticketType=$ticketType, pricePaid=$pricePaid, user=$user, purchaser=$purchaser, deactivated=$deactivated, deactivationReason=$deactivationReason, reservedSeat=$reservedSeat, productType=$productType, productOptionId=$productOptionId, productImage=$productImage, name=$name, bibCodeNumber=$bibCodeNumber, description=$description, ticketTypeNew=$ticketTypeNew, checkedInFromResponse=$checkedInFromResponse, checkingInOrOut=$checkingInOrOut, printCount=$printCount, signatureCreatedAt=$signatureCreatedAt, phoneNumber=$phoneNumber)"
    }

    // Strings are written directly because writeString accepts null. Every nullable Int, Long,
    // Boolean or object gets an Int flag first: 0 means absent and nothing follows, 1 means the
    // value follows. Booleans are stored as Int 1 or 0. For example, eventId null followed by
    // ticketTypeId 7 writes 0, then 1, 7.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        dest.writeString(id)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        if(eventId==null)dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeInt(eventId!!)
        }
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        if(ticketTypeId==null)dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeInt(ticketTypeId!!)
        }
        if(checkedInAt==null)dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeLong(checkedInAt!!)
        }
        dest.writeString(barcode)
        dest.writeString(barcodeUrl)
        dest.writeString(ticketType)
        dest.writeString(pricePaid)
        // The user writes itself in place with its own writeToParcel, and no class name goes into
        // the stream. The reader must therefore call User.CREATOR directly rather than a generic
        // readParcelable.
        if(user==null)dest.writeInt(0) else{
            dest.writeInt(1)
            user?.writeToParcel(dest,flags)
        }
        if (purchaser==null)dest.writeInt(0)else{
            dest.writeInt(1)
            purchaser?.writeToParcel(dest,flags)
        }
        if (deactivated==null)dest.writeInt(0)else{
            dest.writeInt(1)
            dest.writeInt(if (deactivated!!) 1 else 0)
        }
        dest.writeString(deactivationReason)
        // The layout is a presence flag, then the size, then a flag and the data for each element.
        // For example, [seatA, null] writes 1, 2, 1, seatA's fields, 0. A null list writes only 0.
        if(reservedSeat==null)dest.writeInt(0)else{
            dest.writeInt(1)
            dest.writeInt(reservedSeat.size)
            reservedSeat?.forEach { rs->
                if (rs==null)dest.writeInt(0) else{
                    dest.writeInt(1)
                    rs.writeToParcel(dest,flags)
                }
            }
        }
        dest.writeString(productType)
        if (productOptionId==null)dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeInt(productOptionId)
        }
        dest.writeString(productImage)
        dest.writeString(name)
        dest.writeString(bibCodeNumber)
        dest.writeString(description)
        dest.writeString(ticketTypeNew)
        if(checkedInFromResponse==null)dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeInt(if (checkedInFromResponse?:false) 1 else 0)
        }
        dest.writeString(checkingInOrOut)
        if(printCount==null)dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeInt(printCount)
        }
        if (signatureCreatedAt==null)dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeLong(signatureCreatedAt)
        }
        dest.writeString(phoneNumber)
    }

    // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField makes
    // this a real static field instead of a companion getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ticket> = Creator()
    }

    class Creator : Parcelable.Creator<Ticket> {
        /**
         * Kotlin evaluates arguments in the order they are written, so the parcel is read top to
         * bottom along this list. The list must mirror writeToParcel exactly, because swapping two
         * arguments misaligns every later read. Each "if (readInt()==0) null else read…" consumes
         * the flag and then, only when the flag is non-zero, the value. A null id in the stream
         * throws NullPointerException at !!. The with block just returns the new Ticket, whose
         * fetchedByUserId and availableForScan keep their defaults.
         */
        override fun createFromParcel(parcel: Parcel): Ticket = with(Ticket(
                id = parcel.readString()!!,
                createdAt = parcel.readString(),
                updatedAt = parcel.readString(),
                eventId = if (parcel.readInt() ==0 )null else parcel.readInt(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                ticketTypeId = if(parcel.readInt() ==0)null else parcel.readInt(),
                checkedInAt = if (parcel.readInt() ==0 )null else parcel.readLong(),
                barcode = parcel.readString(),
                barcodeUrl = parcel.readString(),
                ticketType = parcel.readString(),
                pricePaid = parcel.readString(),
                user = if(parcel.readInt()==0)null else User.CREATOR.createFromParcel(parcel),
                purchaser = if (parcel.readInt()==0)null else parcelableCreator<Purchaser>().createFromParcel(parcel),
                deactivated = if (parcel.readInt()==0)null else parcel.readInt()!=0,
                deactivationReason = parcel.readString(),
                reservedSeat = if(parcel.readInt()==0)null else arrayListOf<ReservedSeat?>().apply {
                    (0 until parcel.readInt()).forEach { _->
                        add(
                                if (parcel.readInt()==0)null else ReservedSeat.CREATOR.createFromParcel(parcel)
                        )
                    }
                },
                productType = parcel.readString(),
                productOptionId = if (parcel.readInt()==0)null else parcel.readInt(),
                productImage = parcel.readString(),
                name = parcel.readString(),
                bibCodeNumber = parcel.readString(),
                description = parcel.readString(),
                ticketTypeNew = parcel.readString(),
                checkedInFromResponse = if (parcel.readInt()==0)null else parcel.readInt()!=0,
                checkingInOrOut = parcel.readString(),
                printCount = if (parcel.readInt()==0)null else parcel.readInt(),
                signatureCreatedAt = if (parcel.readInt()==0)null  else parcel.readLong(),
                phoneNumber = parcel.readString()
        )){this
        }

        /**
         * This returns an array of the requested size with every slot null, for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls<Ticket?>(size)
    }
}
