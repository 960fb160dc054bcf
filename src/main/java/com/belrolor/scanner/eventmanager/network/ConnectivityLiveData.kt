/*
 * Exposes whether the device has a connected network as LiveData. When the first observer becomes
 * active, it posts the current state and then registers a default-network callback. That callback
 * posts true when a network becomes available and false when it is lost. When the last observer
 * leaves, the callback is unregistered.
 */
package com.belrolor.scanner.eventmanager.network

import android.annotation.TargetApi
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.lifecycle.LiveData
import io.reactivex.disposables.Disposable

class ConnectivityLiveData(private val application: Application): LiveData<Boolean>() {

    private var broadcast: BroadcastReceiver? = null
    private var disposable: Disposable? = null
    /**
     * Held as Any and cast back at each use. onInactive relies on onActive having set it first.
     */
    private var networkCallback: Any? = null
    private val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun onActive() {
        super.onActive()
        this.registerConnectivityManager()
    }

    private fun registerBroadcast() {
        this.broadcast = ConnectivityBroadcast()
        this.application.registerReceiver(this.broadcast, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        this.disposable = ConnectivityBroadcast.connectivitySubject.subscribe { isConnected ->
            this.postValue(isConnected)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private fun registerConnectivityManager() {
        val activeNetwork = this.connectivityManager.activeNetworkInfo
        // Seeds the value before any callback arrives. With no active network, this posts false.
        this.postValue(activeNetwork?.isConnected ?: false)
        this.networkCallback = object: ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                this@ConnectivityLiveData.postValue(true)
            }

            override fun onLost(network: Network) {
                this@ConnectivityLiveData.postValue(false)
            }
        }
        this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback as ConnectivityManager.NetworkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // Each onActive creates a new callback, so this unregister must pair with it. The field
        // only ever holds the latest one.
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback as ConnectivityManager.NetworkCallback)
    }
}
