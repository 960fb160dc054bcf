/*
 * Builds a view model for one event, an optional ticket type and either products or tickets, and
 * exposes a sorted Realm query of matching tickets to the UI. The factory only creates its inner
 * VM, which reads the factory's constructor values and shares its background HandlerThread. init
 * loads the full list into ticketResult and attaches a change listener, searchWith swaps in a
 * filtered result, and refresh pulls server updates, writes them through EventDao and reloads. The
 * VM opens its Realm lazily and closes it in onCleared, so asynchronous callbacks check
 * realm.isClosed before touching it.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list

import android.os.HandlerThread

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import com.belrolor.scanner.eventmanager.App
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.CreateSignatureBody
import com.belrolor.scanner.eventmanager.models.Signature
import com.belrolor.scanner.eventmanager.models.Ticket as Tickets
import com.belrolor.scanner.eventmanager.models.mapper.TicketMapper as ModelTicketMapper
import com.belrolor.scanner.eventmanager.network.ConnectivityLiveData
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.persistence.mappers.TicketMapper
import com.belrolor.scanner.eventmanager.persistence.model.Ticket
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Case
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import timber.log.Timber

class TicketViewModelFactory(val eventId: Int, val ticketTypeId: Int?, val isProduct: Boolean) :
    ViewModelProvider.Factory {

    /**
     * Shared by every VM this factory creates; observeTickets starts it on first use and runs its
     * query on this thread's looper.
     */
    val handlerThread: HandlerThread = HandlerThread("backgroundThread")

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts VM or any supertype of VM that is requested; every other class throws.
        if (modelClass.isAssignableFrom(VM::class.java)) {
            return VM() as T
        }
        throw IllegalArgumentException("Unknown class")
    }

    inner class VM : ViewModel() {

        /**
         * Holds whichever results the screen shows: the full list from getAllTicketsFromDb or the
         * latest searchWith result.
         */
        var ticketResult: MutableLiveData<RealmResults<Ticket>> = MutableLiveData()
        var connectivityLiveData = ConnectivityLiveData(App.application)
        var realmChangeListener: RealmChangeListener<RealmResults<Ticket>>? = null
        /**
         * The results that currently carry the change listener, kept so the listener can be
         * removed when they are replaced or when the VM is cleared.
         */
        private var allTicketsResults: RealmResults<Ticket>? = null
        /**
         * Realm instances are confined to the thread that opens them, so every VM method that uses
         * realm must run on the thread of first access.
         */
        val realm: Realm by lazy { Realm.getDefaultInstance() }
        val eventDao: EventDao by lazy { EventDao(realm) }

        var loadingLiveData = MutableLiveData<Boolean>()

        fun init() {
            getAllTicketsFromDb()
        }

        override fun onCleared() {
            // Listeners are removed before closing so none fire against a closed Realm.
            allTicketsResults?.removeAllChangeListeners()
            realm.close()
            super.onCleared()
        }

        private fun getAllTicketsFromDb() {
            loadingLiveData.value = true
            val query = realm.where(Ticket::class.java)
                .equalTo("eventId", eventId)
                .equalTo("productType", if (isProduct) "Product" else "Ticket")
            // A null ticketTypeId leaves this filter off, so every ticket type of the event is
            // included.
            ticketTypeId?.let {
                query.equalTo("ticketTypeId", it)
            }
            val results = query.sort("lastName", Sort.ASCENDING)
                .findAll()
            ticketResult.value = results
            loadingLiveData.value = false

            // The identity check republishes only while this full-list result is still shown; once
            // searchWith has replaced ticketResult, changes here leave the search result in place,
            // though loading is still cleared.
            val listener = RealmChangeListener<RealmResults<Ticket>> {
                if (ticketResult.value === it) {
                    ticketResult.value = it
                }
                loadingLiveData.value = false
            }
            // Each call replaces the previous listener and this stored reference.
            realmChangeListener = listener

            // Detaching from the previous results keeps repeated calls, such as the reload after
            // each refresh, from stacking listeners.
            allTicketsResults?.removeAllChangeListeners()
            allTicketsResults = results
            results.addChangeListener(listener)
        }

        fun searchWith(searchText: String?) {
            // Whitespace-only text trims to empty and skips the text filter; for example, "  Ann "
            // becomes "ann" and matches a first name "Annabel" or an email containing "ann".
            val searchTextParams = searchText?.lowercase(Locale.US)?.trim()
            val query = realm.where(Ticket::class.java)
                .equalTo("eventId", eventId)
            ticketTypeId?.let {
                query.equalTo("ticketTypeId", it)
            }
            if (!searchTextParams.isNullOrEmpty()) {
                query.beginGroup()
                    .contains("firstName", searchTextParams, Case.INSENSITIVE)
                    .or()
                    .contains("lastName", searchTextParams, Case.INSENSITIVE)
                    .or()
                    .contains("email", searchTextParams, Case.INSENSITIVE)
                    .or()
                    .contains("bibCodeNumber", searchTextParams, Case.INSENSITIVE)
                    .or()
                    .contains("phoneNumber", searchTextParams, Case.INSENSITIVE)
                    .endGroup()
            }
            query.equalTo("productType", if (isProduct) "Product" else "Ticket")
            val results = query
                .sort("lastName", Sort.ASCENDING)
                .findAll()
            // No listener is attached to search results, so ticketResult is not re-posted when
            // they change.
            ticketResult.value = results

        }

        fun refresh(forceRefresh: Boolean = false, completion: (() -> Unit)? = null) {
            loadingLiveData.value = true
            val eventId = this@TicketViewModelFactory.eventId
            loadingLiveData.postValue(true)
            // The callback can arrive after onCleared has closed realm, so it returns early in
            // that case.
            Service.shared.getUpdatedTickets(eventId, forceRefresh) { t, _ ->
                if (realm.isClosed) return@getUpdatedTickets
                Timber.d(t.toString())

                // The server fetch time is stored whenever a response arrives, even if no tickets
                // changed.
                t?.let {
                    val lastUpdatedTicketTime = it.fetchedDataOnServerAt
                    SettingsKeysManager.updateLastUpdatedTicketsTime(eventId, lastUpdatedTicketTime)
                }
                if (t != null && t.updatedTickets.isNotEmpty()) {
                    // Each ticket is stamped with this event's id before it is mapped and stored.
                    t.updatedTickets.forEach { ticket -> ticket.eventId = eventId }
                    Timber.d(t.updatedTickets.toString())

                    // After the write, the full list is queried again, which also replaces the
                    // change listener.
                    eventDao.addEventTickets(TicketMapper.mapList(t.updatedTickets)) {
                        if (!realm.isClosed) {
                            getAllTicketsFromDb()
                        }
                    }
                }
                // Loading is cleared whether there were updates or not, and also when the response
                // is null.
                loadingLiveData.postValue(false)
            }

        }


        fun checkInOrUncheckInTicket(ticket: Tickets, checkedIn: Boolean) {
            eventDao.checkInOrOut(ticket, !checkedIn)
        }

        fun createSignatures(signatures: UserSignatures, eventId: Int, ticketId: String) {
            // Runs in viewModelScope, so it is cancelled when the VM is cleared; the service
            // result is not used, and exactly one signature is sent with no purchase id.
            viewModelScope.launch {
                Service.shared.createSignature(
                    eventId.toString(),
                    CreateSignatureBody(
                        signatures = listOf(
                            Signature(
                                eventPurchaseId = null, ticketId = ticketId, signature = signatures.signature,
                                typedSignature = signatures.typedSignature
                            )
                        )
                    ))
            }
        }

        /**
         * Queries on the background handler thread, maps each Realm ticket to the model type,
         * emits the list once and completes, delivering on the main thread.
         */
        private fun observeTickets(): Observable<List<Tickets>> {
            if (!handlerThread.isAlive) {
                handlerThread.start()
            }
            val scheduler = AndroidSchedulers.from(handlerThread.looper)
            return Observable.create<List<Tickets>> {
                Timber.d("start get from database %s", Date(System.currentTimeMillis()))
                val query = Realm.getDefaultInstance().where(Ticket::class.java)
                    .equalTo("eventId", eventId)
                ticketTypeId?.let {
                    query.equalTo("ticketTypeId", ticketTypeId)
                }
                val list = query.findAll()
                Timber.d("end get from database %s", Date(System.currentTimeMillis()))
                // If the results are not loaded or the subscriber has disposed, nothing is emitted
                // and the stream never completes.
                if (list.isLoaded) {
                    if (!it.isDisposed) {
                        Timber.d("start iterate %s", Date(System.currentTimeMillis()))
                        val ticketList = ArrayList<Tickets>()
                        for (t in list) {
                            ticketList.add(ModelTicketMapper.map(t))
                            // Sorting after each addition once two items exist leaves the final
                            // list ordered by lastName.
                            if (ticketList.size > 1) {
                                ticketList.sortBy { it.lastName }
                            }
                        }
                        Timber.d("end iterate %s", Date(System.currentTimeMillis()))
                        Timber.d("Get from db %s", ticketList.size)
                        it.onNext(ticketList)
                        it.onComplete()
                    }
                }
            }
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
        }

        fun areTermsOfServiceAccepted(ticketId: String): Boolean {
            return eventDao.areTermsOfServiceAccepted(ticketId)
        }

        fun updateTicketNameInDatabase(ticketId: String, firstName: String, lastName: String) {
            eventDao.updateTicketName(ticketId, firstName, lastName)
        }
    }
}
