/*
 * Derives six display values for the reader update screen from four input flags. Any change to an
 * input recomputes all six outputs together, so they always agree with each other. The button text
 * and colour are resource ids, not strings or colours.
 */
package com.belrolor.scanner.eventmanager.ui.stripe_view_model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.belrolor.scanner.eventmanager.R

/**
 * State of the reader software update screen for [reader]. The derived MediatorLiveData fields
 * are read by FragmentUpdateReaderBindingImpl: the button text and color are resource ids.
 */
class UpdateReaderViewModel(val reader: Reader?) : ViewModel() {
    val hasFinishedFetchingUpdate = MutableLiveData(false)
    val hasStartedInstallingUpdate = MutableLiveData(false)
    val hasFinishedInstallingUpdate = MutableLiveData(false)
    val readerSoftwareUpdate = MutableLiveData<ReaderSoftwareUpdate?>(null)

    val checkForUpdateButtonText = MediatorLiveData<Int>()
    val checkForUpdateButtonColor = MediatorLiveData<Int>()
    val checkForUpdateButtonVisibility = MediatorLiveData<Boolean>()
    val checkForUpdateDescriptionText = MediatorLiveData<String>()
    val checkForUpdateDescriptionVisibility = MediatorLiveData<Boolean>()
    val doneButtonVisibility = MediatorLiveData<Boolean>()

    init {
        // All six mediators subscribe to all four inputs, which makes 24 sources. MediatorLiveData
        // watches its sources only while it has active observers itself, so the outputs stay
        // current only while the screen observes them.
        listOf(hasFinishedFetchingUpdate, hasStartedInstallingUpdate, hasFinishedInstallingUpdate, readerSoftwareUpdate)
            .forEach { source ->
                listOf(
                    checkForUpdateButtonText, checkForUpdateButtonColor, checkForUpdateButtonVisibility,
                    checkForUpdateDescriptionText, checkForUpdateDescriptionVisibility, doneButtonVisibility
                ).forEach { it.addSource(source) { update() } }
            }
        // Gives every output a value before any input changes. With all flags false and no update,
        // the results are: button "check for update" in the accent colour and visible; description
        // empty and hidden; done button hidden.
        update()
    }

    private fun update() {
        val fetched = hasFinishedFetchingUpdate.value == true
        val installing = hasStartedInstallingUpdate.value == true
        val installed = hasFinishedInstallingUpdate.value == true
        val available = readerSoftwareUpdate.value
        // Once fetched, the button installs the available update; with none, the reader is up to date.
        checkForUpdateButtonText.value = if (fetched && available != null) R.string.update_reader_software else R.string.check_for_update
        checkForUpdateButtonColor.value = if (installing) R.color.colorGray else R.color.colorAccent
        // Example: fetched and no update gives false, so the button is hidden and the done button
        // appears instead. While installing, the button is hidden whatever the other flags say.
        checkForUpdateButtonVisibility.value = !installing && !(fetched && available == null)
        // Gives the update's version, or an empty string when there is no update.
        checkForUpdateDescriptionText.value = available?.version.orEmpty()
        checkForUpdateDescriptionVisibility.value = fetched && available != null && !installed
        doneButtonVisibility.value = installed || (fetched && available == null)
    }
}
