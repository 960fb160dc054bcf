/*
 * Keeps three maps in SettingsKeys entries: ticket refresh times keyed by the JSON form of
 * (current user id, event id), offline scanning data times keyed by event id, and waiver flags
 * keyed by ticket id. Each update reads the whole map or starts an empty one, changes one entry,
 * and puts the whole map back.
 */
package com.belrolor.scanner.eventmanager.managers

import com.google.gson.Gson
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.User

object SettingsKeysManager {

    private val gson = Gson()

    fun updateLastUpdatedTicketsTime(eventId: Int, time: Int) {
        (SettingsKeys.UserResponse.get() as User?)?.id?.let { userId ->
            val keyToTime =
                SettingsKeys.LastUpdatedTicketTimeNew.get() as HashMap<String, Int>? ?: hashMapOf()
            // The key is Gson's JSON text of the key object, so reads and wipes must rebuild an
            // equal key object to produce the same string.
            keyToTime[gson.toJson(LastUpdatedTicketTimeNewKey(userId, eventId))] = time
            SettingsKeys.LastUpdatedTicketTimeNew.put(keyToTime)
        }
    }

    fun getLastUpdatedTicketsTime(eventId: Int): Int {
        (SettingsKeys.UserResponse.get() as User?)?.id?.let { userId ->
            return (SettingsKeys.LastUpdatedTicketTimeNew.get() as HashMap<String, Int>?)
                ?.get(gson.toJson(LastUpdatedTicketTimeNewKey(userId, eventId))) ?: 0
        }
        // Returns 0 when no user is stored, the map is absent, or the pair has no entry.
        return 0
    }

    fun wipeOtherEventsForCurrentUser(eventId: Int) {
        (SettingsKeys.UserResponse.get() as User?)?.id?.let { userId ->
            val keyToTime = SettingsKeys.LastUpdatedTicketTimeNew.get() as HashMap<String, Int>? ?: return
            val keys = keyToTime.keys
            // Keys of other users are left alone. Matching keys are set to 0 rather than removed,
            // so getLastUpdatedTicketsTime reads 0 for them either way.
            val keysToWipe =
                keys.map { gson.fromJson(it, LastUpdatedTicketTimeNewKey::class.java) }.filter { key ->
                    key.userId == userId && key.eventId != eventId
                }
            keysToWipe.forEach { key ->
                keyToTime[gson.toJson(key)] = 0
            }
            SettingsKeys.LastUpdatedTicketTimeNew.put(keyToTime)
        }
    }

    fun getOfflineScanningDataLastUpdateTime(eventId: Int): Int {
        // Unlike ticket times, these are keyed by event id alone, not per user; a missing entry
        // gives 0.
        return (SettingsKeys.LastUpdatedOfflineScanningDataTime.get() as HashMap<Int, Int>?)?.get(eventId)
                ?: 0
    }

    fun updateOfflineScanningDataLastUpdateTime(eventId: Int, time: Int) {
        val eventsIdToTime = SettingsKeys.LastUpdatedOfflineScanningDataTime.get() as HashMap<Int, Int>?
                ?: hashMapOf()
        eventsIdToTime[eventId] = time
        SettingsKeys.LastUpdatedOfflineScanningDataTime.put(eventsIdToTime)
    }

    fun isWaiverSignedForTicketId(ticketId: String): Boolean {
        return (SettingsKeys.WaiverSigned.get() as HashMap<String, Boolean>?)?.get(ticketId) ?: false
    }

    fun updateWaiverSignedForTicketId(ticketId: String, isSigned: Boolean = true) {
        val ticketIdToIsSigned = SettingsKeys.WaiverSigned.get() as HashMap<String, Boolean>?
                ?: hashMapOf()
        ticketIdToIsSigned[ticketId] = isSigned
        SettingsKeys.WaiverSigned.put(ticketIdToIsSigned)
    }

}
