package com.belrolor.scanner.eventmanager.data

import android.content.Context
import android.os.Handler

import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.OfflineScan
import com.belrolor.scanner.eventmanager.models.OfflineScans
import com.belrolor.scanner.eventmanager.models.UpdatedCheckInTicketRequest
import com.belrolor.scanner.eventmanager.models.UpdatedCheckInTicketsObject
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.persistence.model.OfflineScanDTO
import com.belrolor.scanner.eventmanager.persistence.model.UpdatedTicket
import com.belrolor.scanner.eventmanager.persistence.model.UpdatedTicketsMapper
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Creating an instance starts the offline-scan loop at once; scheduleUpdate starts the repeating
 * ticket delivery. Both work on the main thread with one default Realm instance.
 */
class UpdateManager(context: Context) {
    private val compositeDisposable = CompositeDisposable()
    private val timer = Timer()
    private val handler = Handler(context.mainLooper)

    /**
     * Opened on the constructing thread; every use below runs on the main thread, matching Realm's
     * thread confinement.
     */
    private val realm = Realm.getDefaultInstance()

    private val mainScope = CoroutineScope(Dispatchers.Main)

    init {
        updateOfflineScans()
    }

    /**
     * Posted to the main looper so the Realm query runs on the thread that opened the instance.
     */
    fun scheduleUpdate() {
        handler.post {
            compositeDisposable.add(deliverCheckedTickets(EventDao(realm)))
        }
    }

    // Every 10 seconds uploads the stored offline scans per event and removes those the server accepted.
    private fun updateOfflineScans() {
        mainScope.launch {
            while (true) {
                Timber.d("Update scans")
                // The wait comes first, so the first upload happens 10 seconds after creation.
                delay(10000)

                realm.where(OfflineScanDTO::class.java).findAll()
                    .groupBy { it.eventId }
                    .map { group -> group.key to group.value.map { OfflineScan(it.ticketId, it.code, it.notes) } }
                    .forEach { event ->
                        val eventId = event.first

                        val payload = OfflineScans(event.second ?: listOf())

                        val response = Service.shared.batchUpdateScanData(eventId, payload)

                        // On error the event's scans stay stored and are sent again on the next
                        // loop. On success only the scans as sent are removed; one stored or
                        // changed during the upload waits for the next loop.
                        when (response) {
                            is ApiResult.Error -> {}
                            is ApiResult.Success -> realm.executeTransactionAsync { r ->
                                event.second.forEach { scan ->
                                    r.where(OfflineScanDTO::class.java).equalTo("eventId", eventId)
                                        .equalTo("ticketId", scan.ticketId).equalTo("code", scan.bibCode)
                                        .equalTo("notes", scan.notes).findAll().deleteAllFromRealm()
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * countdownTime is in seconds: the default 10 schedules the next round 10 000 ms after this
     * one completes.
     */
    private fun deliverCheckedTickets(
        database: EventDao,
        countdownTime: Long = 10
    ): Disposable {
        Timber.d("Start task")

        return database.getUpdatedTickets()
            .subscribeOn((AndroidSchedulers.mainThread()))
            .map { data ->
                data
                    .groupBy { it.eventId }
                    .toList()
            }
            .toObservable()
            .flatMapIterable { data ->
                Timber.d(data.toString())
                data
            }
            .flatMapSingle { updateEvent ->
                val eventId = updateEvent.first ?: -1

                val payload = UpdatedCheckInTicketRequest(UpdatedCheckInTicketsObject(
                    UpdatedTicketsMapper.mapList(updateEvent.second)
                ))

                // Tickets without an event id are never sent; they emit (-1, null, rows) and so
                // are never deleted.
                Single.create<Triple<Int?, Any?, List<UpdatedTicket>>> { emitter ->
                    if (updateEvent.first == null) {
                        Timber.d("Null response body")
                        emitter.onSuccess(Triple(-1, null, updateEvent.second))
                        return@create
                    }

                    Service.shared.sendUpdatedTickets(eventId, payload) { body, _ ->
                        Timber.d("Event $eventId ${body}.")
                        emitter.onSuccess(Triple(eventId, body, updateEvent.second))
                    }
                }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data ->
                Timber.d(data.first.toString())

                // A null body counts as failure, leaving the event's tickets stored for the next
                // round; on success only the rows as sent are deleted.
                if (data.second != null) {
                    database.deleteUpdatedTicketBiEventId((data.first ?: return@doOnNext).toInt(), data.third)
                }
            }
            .doOnTerminate {
                // Runs the next delivery round after the countdown, also when a step of this one
                // failed.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The timer fires on its own thread; scheduleUpdate posts back to the main
                        // looper.
                        scheduleUpdate()
                    }
                }, countdownTime * 1000)
            }
            .subscribe { data -> }
    }
}
