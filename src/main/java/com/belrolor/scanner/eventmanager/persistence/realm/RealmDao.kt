/*
 * Wraps query results in a RealmLiveData that follows their changes.
 */
package com.belrolor.scanner.eventmanager.persistence.realm

import io.realm.RealmModel
import io.realm.RealmResults

fun <T : RealmModel> RealmResults<T>.asLiveData() =
    RealmLiveData<T>(this)
