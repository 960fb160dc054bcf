/*
 * Keeps an in-memory copy of the events stored in the local Realm database and publishes a
 * filtered list for the event list screen. The factory only builds the inner VM. Creating a VM
 * starts a network fetch that writes events through the DAO, and registers an async Realm query
 * whose change listener maps the stored rows into model events. All filtering goes through
 * searchWith, which saves the query and tab, so each later database change applies them again. The
 * lazily opened Realm instance is closed in onCleared, after its listeners are removed.
 */
package com.belrolor.scanner.eventmanager.ui.event_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrolor.scanner.eventmanager.App
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.extensions.BelrolorViewModel
import com.belrolor.scanner.eventmanager.extensions.prepare
import com.belrolor.scanner.eventmanager.models.EventHolder
import com.belrolor.scanner.eventmanager.network.ConnectivityLiveData
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.persistence.mappers.EventMapper
import com.belrolor.scanner.eventmanager.persistence.model.Event
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity.Tab.ARCHIVED
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity.Tab.CURRENT
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity.Tab.ENDED
import io.realm.Realm
import io.realm.RealmResults
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.MILLISECONDS

class EventListViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true only when the requested class is VM or a supertype of it; any
        // other class throws.
        if (modelClass.isAssignableFrom(VM::class.java)) {
            return VM() as T
        } else {
            throw IllegalArgumentException("Unknown class")
        }
    }

    /**
     * An inner class, so each VM keeps a reference to the factory that created it.
     */
    inner class VM : ViewModel(), BelrolorViewModel<EventHolder> {
        private var query: String? = null
        /**
         * Opened on first use, which happens in init, and closed in onCleared.
         */
        val realm by lazy {
            Realm.getDefaultInstance()
        }
        private val eventDao by lazy {
            EventDao(realm)
        }
        /**
         * Kept in a field so the change listener attached in init can be removed in onCleared.
         */
        private var entries: RealmResults<Event>? = null
        private val calendar = Calendar.getInstance()

        override var items = MutableLiveData<List<EventHolder>>()

        var currentTab = CURRENT
        var connectivityLiveData: ConnectivityLiveData = ConnectivityLiveData(App.application)
        var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
        /**
         * The latest mapped snapshot of every stored event. Searches filter this list and do not
         * query Realm again.
         */
        private var events: List<com.belrolor.scanner.eventmanager.models.Event> = ArrayList()

        init {
            // Fetched events do not reach items directly; they appear only after the DAO writes
            // them and the change listener below fires.
            refresh()

            entries = realm.where(Event::class.java).findAllAsync()
            // Runs when the async query first loads and on each later change, and replaces the
            // whole snapshot each time.
            entries?.addChangeListener {
                val mapped = ArrayList<com.belrolor.scanner.eventmanager.models.Event>().apply {
                    it.forEach {
                        add(com.belrolor.scanner.eventmanager.models.mapper.EventMapper.instance.map(it))
                    }
                }
                setEvents(mapped)
            }
        }

        private fun setEvents(value: List<com.belrolor.scanner.eventmanager.models.Event>) {
            events = value

            // Applies the last query and tab to the new snapshot, so the visible list stays
            // filtered the same way.
            searchWith(query, currentTab)
        }

        fun onCurrentTabChanged(tab: EventListActivity.Tab) {
            searchWith(query, tab)
        }

        /**
         * Passing no argument clears the search, and the list falls back to filtering by tab.
         */
        fun onSearchChanged(query: String? = null) {
            searchWith(query, currentTab)
        }

        private fun searchWith(query: String?, tab: EventListActivity.Tab) {
            val archived: Boolean
            this.query = query

            val searchResults: List<com.belrolor.scanner.eventmanager.models.Event>
            this.currentTab = tab

            // A non-empty query matches titles across all tabs and ignores status and dates. For
            // example, " Gala" becomes "gala" and matches "Summer GALA". Events with a null title
            // never match.
            if (!query.isNullOrEmpty()) {
                searchResults = ArrayList<com.belrolor.scanner.eventmanager.models.Event>().apply {
                    events.forEach { event ->
                        if (event.title?.lowercase()?.contains(query.lowercase(Locale.US).trim()) == true) {
                            add(event)
                        }
                    }
                }

                items.value = searchResults.prepare(true)
                return
            }
            // Events are treated as ended only two days after their end time
            calendar.time = Date(Date().time - MILLISECONDS.convert(2, DAYS))
            // CURRENT needs status "active", an end after the cutoff, and neither the archived nor
            // the draft flag set. ENDED needs an end at or before the cutoff and ignores status.
            // An event with a null end date falls in neither tab. For example, an active event
            // that ended yesterday is still CURRENT.
            searchResults = when (tab) {
                CURRENT -> {
                    archived = false
                    ArrayList<com.belrolor.scanner.eventmanager.models.Event>().apply {
                        events.forEach { event ->
                            if (event.eventStatus?.lowercase() == "active" && event.eventEndDateTime?.after(calendar.time) == true && event.isArchived != true && event.isDraft != true) {
                                add(event)
                            }
                        }
                    }
                }
                ENDED -> {
                    archived = false
                    ArrayList<com.belrolor.scanner.eventmanager.models.Event>().apply {
                        events.forEach { event ->
                            if (event.eventEndDateTime?.after(calendar.time) == false && event.isArchived != true && event.isDraft != true) {
                                add(event)
                            }
                        }
                    }
                }
                // This tab includes drafts and events with any end date or status.
                ARCHIVED -> {
                    archived = true
                    ArrayList<com.belrolor.scanner.eventmanager.models.Event>().apply {
                        events.forEach { event ->
                            if (event.isArchived == true) {
                                add(event)
                            }
                        }
                    }
                }
            }

            // Tells prepare whether the archived tab is being shown.
            items.value = searchResults.prepare(true, archived)
        }

        fun refresh() {
            loadingLiveData.value = true
            Service.shared.getAllEvents { data, _ ->
                if (realm.isClosed) return@getAllEvents
                // The closed-realm check stops writes after onCleared. Null or empty data only
                // clears the loading flag and leaves stored events unchanged. The error argument
                // is ignored.
                if (!data?.events.isNullOrEmpty()) {
                    val events = data?.events?.map { EventMapper().map(it) }
                    // The loading flag is cleared only after the DAO reports that the write has
                    // finished.
                    eventDao.addEvents(events.orEmpty()) {
                        loadingLiveData.value = false
                    }
                } else {
                    loadingLiveData.value = false
                }
            }
        }

        /**
         * Removes the locally stored events and the saved auth response.
         */
        fun wipeData() {
            eventDao.clearEvents()
            SettingsKeys.AuthResponse.wipe()
        }

        override fun onCleared() {
            // Listeners are removed before the Realm is closed, so no change callback runs against
            // a closed instance.
            entries?.removeAllChangeListeners()
            realm.close()
            super.onCleared()
        }
    }
}
