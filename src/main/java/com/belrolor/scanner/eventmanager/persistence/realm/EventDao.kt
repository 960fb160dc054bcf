/*
 * Keeps the scanner's local Realm data: events, event details, tickets, products, and a queue of
 * check-in changes still to report. Each write runs inside executeTransactionAsync, so the call
 * returns before the change is stored, and only the callbacks confirm that it finished. A check-in
 * either goes straight through checkInOrOut, or is staged with tempCheckInOrOut and applied later
 * by finalizeCheckIn. Both paths update the stored Ticket found by barcode and queue an
 * UpdatedTicket. getUpdatedTickets hands out detached copies of that queue, and
 * deleteUpdatedTicketBiEventId removes the rows that were sent. The current user's id, read from
 * SettingsKeys.UserResponse, limits which tickets are deleted and stamps each queued row.
 */
package com.belrolor.scanner.eventmanager.persistence.realm

import androidx.lifecycle.LiveData

import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.Ticket as Ticketdt
import com.belrolor.scanner.eventmanager.models.User
import com.belrolor.scanner.eventmanager.models.mapper.TicketMapper as TicketdtMapper
import com.belrolor.scanner.eventmanager.persistence.mappers.TicketMapper
import com.belrolor.scanner.eventmanager.persistence.model.Event
import com.belrolor.scanner.eventmanager.persistence.model.EventDetail
import com.belrolor.scanner.eventmanager.persistence.model.Product
import com.belrolor.scanner.eventmanager.persistence.model.TempTicket
import com.belrolor.scanner.eventmanager.persistence.model.Ticket
import com.belrolor.scanner.eventmanager.persistence.model.UpdatedTicket

import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults

class EventDao(val realm: Realm) {

    //region Events
    fun addEvent(event: Event) {
        realm.executeTransactionAsync {
            it.insert(event)
        }
    }

    fun addEvents(events: List<Event>, onSuccess: Realm.Transaction.OnSuccess) {
        realm.executeTransactionAsync({ realm ->
            // Remove every stored event that is not part of the new list
            realm.where(Event::class.java)
                .apply {
                    // With an empty list no condition is added, so the query matches every event
                    // and all of them are deleted, and then nothing is inserted.
                    if (events.isNotEmpty()) {
                        beginGroup()
                            .apply {
                                events
                                    .map { it.id }
                                    .forEachIndexed { index, id ->
                                        if (index != 0) {
                                            // The conditions are joined with and, so a list of ids
                                            // 1 and 2 deletes rows where id != 1 and id != 2,
                                            // keeping exactly the incoming ids.
                                            and()
                                        }

                                        notEqualTo("id", id)
                                    }
                            }
                            .endGroup()
                    }
                }
                .findAll()
                .deleteAllFromRealm()

            // Runs in the same transaction as the delete, so observers of getEvents never see the
            // table half replaced.
            realm.insertOrUpdate(RealmList<Event>().apply { addAll(events) })
        }, onSuccess)
    }

    fun clearEvents() {
        realm.executeTransactionAsync {
            it.where(Event::class.java).findAll().deleteAllFromRealm()
        }
    }

    /**
     * The query loads off the calling thread, and the LiveData gets its first value once the load
     * completes, then again after each change, while it has active observers.
     */
    fun getEvents(): LiveData<RealmResults<Event>> = realm.where(Event::class.java).findAllAsync().asLiveData()

    //endregion

    //region EventDetail
    fun addEventDetail(eventDetail: EventDetail) {
        realm.executeTransactionAsync {
            it.insertOrUpdate(eventDetail)
        }
    }

    fun clearEventDetail() {
        realm.executeTransactionAsync {
            it.where(EventDetail::class.java).findAll().deleteAllFromRealm()
        }
    }
    //endregion

    //region EventTickets
    fun addEventTickets(tickets: List<Ticket>, doAfterSuccess: () -> Unit = {}) {
        // The list is wrapped in a RealmList so one insertOrUpdate call stores every ticket, and
        // doAfterSuccess runs only from the success callback.
        realm.executeTransactionAsync({ realm ->
            realm.insertOrUpdate(RealmList<Ticket>().apply { addAll(tickets) })
        }, { doAfterSuccess() })
    }

    fun clearTickets() {
        realm.executeTransactionAsync {
            it.where(Ticket::class.java).findAll().deleteAllFromRealm()
        }
    }


    fun clearTickets(eventId: Int) {
        // The user id is read on the calling thread before the transaction. With no stored user,
        // the fetchedByUserId filter compares against null.
        val currentUserId = SettingsKeys.UserResponse.get<User>()?.id
        realm.executeTransactionAsync {
            it.where(Ticket::class.java)
                .equalTo("eventId", eventId)
                .and()
                .equalTo("fetchedByUserId", currentUserId)
                .findAll()
                .deleteAllFromRealm()
        }
    }
    //endregion

    //region UpdatedTickets
    fun getUpdatedTickets(): Single<List<UpdatedTicket>> {

        // Each subscription starts a new async transaction. copyFromRealm detaches the rows so the
        // emitted list stays usable after the transaction closes. The Single emits from the
        // transaction's thread.
        return Single.create { emitter ->
            realm.executeTransactionAsync { realm ->
                emitter.onSuccess(realm.copyFromRealm(realm.where(UpdatedTicket::class.java).findAll()))
            }

        }
    }

    fun checkInOrOut(ticketAPI: Ticketdt, checkIn: Boolean, onSuccess: Realm.Transaction.OnSuccess = Realm.Transaction.OnSuccess {}) {
        // When no stored ticket matches the barcode, the local row is left alone but the
        // UpdatedTicket is still queued.
        realm.executeTransactionAsync({ realm ->
            val ticket = realm.where(Ticket::class.java).equalTo("barcode", ticketAPI.barcode).findFirst()

            // The time is stored in seconds: 5_432_100 ms becomes 5_432, and a check-out clears
            // the value to null.
            ticket?.checkedInAt = if (checkIn) System.currentTimeMillis() / 1000 else null
            ticket?.checkedInFromResponse = checkIn

            // The waiver is marked signed for check-in and check-out alike.
            ticket?.isWaiverSigned = true
            val currentUserId = SettingsKeys.UserResponse.get<User>()?.id
            ticket?.let {
                SettingsKeysManager.updateWaiverSignedForTicketId(it.id)
                realm.insertOrUpdate(it)
            }

            // Without a logged-in user no UpdatedTicket is queued, so the change stays local.
            currentUserId?.let {
                realm.insertOrUpdate(
                    UpdatedTicket(
                        primaryKey = ticketAPI.id,
                        id = ticketAPI.id,
                        eventId = ticketAPI.eventId,
                        userId = it,
                        checkingInOrOut = if (checkIn) "in" else "out"
                    )
                )
            }
        }, onSuccess)
    }

    fun checkInTicket(ticketAPI: Ticketdt, checkIn: Boolean, onSuccess: Realm.Transaction.OnSuccess) {
        checkInOrOut(ticketAPI, checkIn, onSuccess)
    }


    /** Deletes the sent rows that are unchanged; a ticket checked in or out since keeps its row. */
    fun deleteUpdatedTicketBiEventId(eventId: Int, sent: List<UpdatedTicket>) {
        // All deletes run in one transaction. A sent row with no matching stored row deletes
        // nothing.
        realm.executeTransactionAsync { realm ->
            sent.forEach { ticket ->
                realm.where(UpdatedTicket::class.java)
                    .equalTo("eventId", eventId)
                    .equalTo("primaryKey", ticket.primaryKey)
                    .equalTo("checkingInOrOut", ticket.checkingInOrOut)
                    .equalTo("deviceReportedScanningEventTime", ticket.deviceReportedScanningEventTime)
                    .findAll()
                    .deleteAllFromRealm()
            }
        }
    }
    //endregion

    fun addEventProducts(products: List<Product>) {
        realm.executeTransactionAsync { realm ->
            realm.insertOrUpdate(RealmList<Product>().apply { addAll(products) })
        }
    }

    fun clearEventProducts() {
        realm.executeTransactionAsync { realm ->
            realm.where(Product::class.java).findAll().deleteAllFromRealm()
        }
    }

    //region Database clean up
    fun clearDataFromOtherEvents(eventId: Int) {
        // As in clearTickets, a missing user makes the ticket filter compare fetchedByUserId
        // against null.
        val currentUserId = SettingsKeys.UserResponse.get<User>()?.id

        // Tickets, details and products of other events go, but the Event list, queued
        // UpdatedTickets and staged TempTickets are kept.
        realm.executeTransactionAsync { realm ->
            realm.where(Ticket::class.java)
                .notEqualTo("eventId", eventId)
                .and()
                .equalTo("fetchedByUserId", currentUserId)
                .findAll()
                .deleteAllFromRealm()

            realm.where(EventDetail::class.java)
                .notEqualTo("id", eventId)
                .findAll()
                .deleteAllFromRealm()

            realm.where(Product::class.java)
                .notEqualTo("eventId", eventId)
                .findAll()
                .deleteAllFromRealm()
        }
    }
    //endregion


    fun updateTicketName(ticketId: String, firstName: String, lastName: String) {
        // The ticket is found by id, not barcode, and nothing happens when no ticket has that id.
        realm.executeTransactionAsync { realm ->
            realm.where(Ticket::class.java).equalTo("id", ticketId).findFirst()?.apply {
                this.firstName = firstName
                this.lastName = lastName
                realm.insertOrUpdate(this)
            }
        }
    }

    /**
     * The ticket is staged as a TempTicket without touching the stored Ticket or the queue, and it
     * waits there for finalizeCheckIn.
     */
    fun tempCheckInOrOut(ticket: Ticketdt, checkIn: Boolean) {
        realm.executeTransactionAsync { realm ->
            realm.insertOrUpdate(
                TempTicket(TicketMapper.map(ticket).apply {
                    this.checkedInAt = if (checkIn) System.currentTimeMillis() / 1000 else null
                })
            )
        }
    }

    fun finalizeCheckIn() {
        // toList() copies the results first, so the loop does not walk a live result set while
        // writing in the same transaction.
        realm.executeTransactionAsync { realm ->
            realm.where(TempTicket::class.java).findAll().toList().forEach { tempTicket ->
                tempTicket.ticket?.let { ticket ->
                    SettingsKeysManager.updateWaiverSignedForTicketId(ticket.id)
                    val ticketAPI = TicketdtMapper.map(ticket)
                    // The stored ticket is found by the barcode of the mapped staged ticket, just
                    // as checkInOrOut does.
                    val realmTicket = realm.where(Ticket::class.java).equalTo("barcode", ticketAPI.barcode).findFirst()

                    // The choice rests on the staged ticket's checkedIn flag, and the timestamp is
                    // taken now, at finalize time, not at staging time.
                    realmTicket?.checkedInAt = if (tempTicket.ticket?.checkedIn == true)
                        System.currentTimeMillis() / 1000 else null

                    realmTicket?.isWaiverSigned = true
                    val currentUserId = SettingsKeys.UserResponse.get<User>()?.id
                    realmTicket?.let {
                        // This is the second update for the same ticket, now keyed by the stored
                        // ticket's id rather than the staged ticket's id.
                        SettingsKeysManager.updateWaiverSignedForTicketId(it.id)
                        realm.insertOrUpdate(it)
                    }

                    currentUserId?.let {
                        realm.insertOrUpdate(
                            UpdatedTicket(
                                primaryKey = ticketAPI.id,
                                id = ticketAPI.id,
                                eventId = ticketAPI.eventId,
                                userId = it,
                                checkingInOrOut = if (tempTicket.ticket?.checkedIn == true) "in" else "out"
                            )
                        )
                    }
                }

            }
            // Every staged ticket is removed once all of them are applied, including those whose
            // wrapped ticket was null.
            realm.where(TempTicket::class.java).findAll().deleteAllFromRealm()
        }
    }

    fun isTempTicketCheckedIn(ticketId: String): Boolean {
        // A synchronous read on the Realm's thread that scans every staged ticket in memory. It
        // returns false when no staged ticket has that id.
        val ticket = realm.where(TempTicket::class.java).findAll().firstOrNull { it.ticket?.id == ticketId }
        return ticket?.ticket?.checkedIn == true
    }

    /**
     * The answer comes from SettingsKeysManager, not from the isWaiverSigned field in Realm.
     */
    fun areTermsOfServiceAccepted(ticketId: String): Boolean = SettingsKeysManager.isWaiverSignedForTicketId(ticketId)
}
