/*
 * Turns RealmResults into LiveData: a change listener copies each update into value and stays
 * attached only while observers are active.
 */
package com.belrolor.scanner.eventmanager.persistence.realm

import androidx.lifecycle.LiveData

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class RealmLiveData<T : RealmModel>(val realmResults: RealmResults<T>) : LiveData<RealmResults<T>>() {

    private val listener: RealmChangeListener<RealmResults<T>> = RealmChangeListener {
        realmResults ->
        value = realmResults
    }

    /**
     * No value is set here, so observers wait for Realm's next change notification.
     */
    override fun onActive() {
        realmResults.addChangeListener(listener)
    }

    override fun onInactive() {
        realmResults.removeChangeListener(listener)
    }
}
