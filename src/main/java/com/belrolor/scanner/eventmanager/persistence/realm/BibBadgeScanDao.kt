/*
 * Writes bib and badge scan data to Realm in asynchronous transactions, so callers return before
 * anything is stored. addTickets bulk-upserts ticket DTOs. createScan records a new scan and keeps
 * one OfflineScanDTO per ticket id holding the latest code, notes and event. It then links the
 * scan to the matching ticket as its bib or badge scan.
 */
package com.belrolor.scanner.eventmanager.persistence.realm

import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanDTO
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO
import com.belrolor.scanner.eventmanager.persistence.model.OfflineScanDTO

import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.createObject
import io.realm.kotlin.where

import org.bson.types.ObjectId

class BibBadgeScanDao(val realm: Realm) {

    fun addTickets(tickets: List<BibBadgeScanTicketDTO>) {
        realm.executeTransactionAsync {
            // Tickets are gathered into a RealmList so that a single insertOrUpdate call writes
            // them all.
            val ticketsRealmList = RealmList<BibBadgeScanTicketDTO>()
            for (ticket in tickets) {
                ticketsRealmList.add(ticket)
            }
            it.insertOrUpdate(ticketsRealmList) // If a ticket with that primary key already exists, it gets updated.
        }
    }

    fun createScan(eventId: String, ticketId: String, code: String?, notes: String?) {
        realm.executeTransactionAsync {
            // Each scan gets a fresh ObjectId string as its primary key, so repeated scans of one
            // ticket add new rows.
            val scanDTO = it.createObject<BibBadgeScanDTO>(ObjectId().toString())
            scanDTO.ticketId = ticketId
            scanDTO.code = code
            scanDTO.notes = notes
            scanDTO.eventId = eventId
            var offlineScanDTO = it.where<OfflineScanDTO>().equalTo("ticketId", ticketId).findFirst()
            if (null != offlineScanDTO) {
                offlineScanDTO.code = code
                offlineScanDTO.notes = notes
                offlineScanDTO.eventId = eventId
            } else {
                // No offline scan stored for this ticket yet, so create one keyed by the ticket id
                offlineScanDTO = it.createObject<OfflineScanDTO>(ticketId)
                offlineScanDTO.code = code
                offlineScanDTO.notes = notes
                offlineScanDTO.eventId = eventId
            }
            it.insertOrUpdate(scanDTO)
            it.insertOrUpdate(offlineScanDTO)
            val bibBadgeScanTicketDTO = it.where<BibBadgeScanTicketDTO>().equalTo("ticketId", ticketId).findFirst()
            if (null != bibBadgeScanTicketDTO) {
                // A non-null code marks a bib scan, which also updates the ticket's bib number; a
                // null code is stored as the badge scan.
                if (null != code) {
                    bibBadgeScanTicketDTO.bibCodeNumber = code
                    bibBadgeScanTicketDTO.bibScanDTO = scanDTO
                } else {
                    bibBadgeScanTicketDTO.badgeScanDTO = scanDTO
                }
                it.insertOrUpdate(bibBadgeScanTicketDTO)
            }
        }
    }
}
