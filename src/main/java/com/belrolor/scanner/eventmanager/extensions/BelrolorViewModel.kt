/*
 * Contract for view models that expose their list of items as mutable LiveData.
 */
package com.belrolor.scanner.eventmanager.extensions

import androidx.lifecycle.MutableLiveData

interface BelrolorViewModel<T> {
    var items: MutableLiveData<List<T>>
}
