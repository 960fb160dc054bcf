/*
 * Carries one client id string between Android components as a Parcelable, and can also be
 * serialized with kotlinx.serialization. The parcel form is that single string, written by
 * writeToParcel and read back in createFromParcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class SingleSignOnOptions(
    val clientId: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleSignOnOptions> =
        object:Parcelable.Creator<SingleSignOnOptions>{
            override fun createFromParcel(parcel: Parcel): SingleSignOnOptions {
                // Reads the string in the same position writeToParcel wrote it; if the parcel
                // holds null there, the !! throws, since clientId is non-null.
                return SingleSignOnOptions(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SingleSignOnOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
    }
}
