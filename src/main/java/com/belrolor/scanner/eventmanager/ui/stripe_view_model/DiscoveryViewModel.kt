package com.belrolor.scanner.eventmanager.ui.stripe_view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.Reader
import com.belrolor.scanner.eventmanager.NavigationListener
import com.belrolor.scanner.eventmanager.ui.discovery.ReaderClickListener

/**
 * State of the reader discovery screen, kept across recreation of DiscoveryFragment. The
 * LiveData fields are read by FragmentDiscoveryBindingImpl (isConnecting(), isUpdating(),
 * isStripeConfigured(), getSimulated(), getUpdateProgress()).
 */
class DiscoveryViewModel : ViewModel() {
    val readers = MutableLiveData<List<Reader>>(listOf())
    val isConnecting = MutableLiveData(false)
    val isUpdating = MutableLiveData(false)
    val isStripeConfigured = MutableLiveData(false)
    val simulated = MutableLiveData(false)
    /** Update progress in percent (0 to 100). */
    val updateProgress = MutableLiveData(0)
    val selectedLocationStripeId = MutableLiveData<String?>()
    val selectedLocation = MutableLiveData<Location?>()

    /** Running discovery (and update) operations, cancelled together. */
    val discoveryTask = mutableListOf<Cancelable?>()
    var readerClickListener: ReaderClickListener? = null

    var navigationListener: NavigationListener? = null
        private set

    fun setNavigationListener(listener: NavigationListener) {
        navigationListener = listener
    }

    override fun onCleared() {
        navigationListener = null
        readerClickListener = null
    }
}
