// Stand-in for Firebase Crashlytics, written for this project: the served library needs a FirebaseApp that its
// own manifest's init provider starts from google-services values, which the project lacks and Robolectric does
// not merge. Only the member the app calls: log() writes the message to the device log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i("Crashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
