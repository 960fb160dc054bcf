/*
 * Receives connectivity-change broadcasts and pushes the current online state to a process-wide
 * subject that any listener can subscribe to.
 */
package com.belrolor.scanner.eventmanager.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import io.reactivex.subjects.PublishSubject

class ConnectivityBroadcast : BroadcastReceiver() {
    companion object {
        /**
         * A PublishSubject replays nothing, so subscribers see only states emitted after they
         * subscribe.
         */
        val connectivitySubject = PublishSubject.create<Boolean>()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        connectivitySubject.onNext(this.isNetworkAvailable(context))
    }

    private fun isNetworkAvailable(context: Context?): Boolean {
        val service = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = if (service is ConnectivityManager) service else null
        val activeNetwork = connectivityManager?.activeNetworkInfo
        // Any null along the way, whether no context, no manager or no active network, reports
        // false.
        return activeNetwork?.isConnected ?: false
    }
}
