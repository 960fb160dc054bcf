/*
 * Sets up app-wide services at process start: key-value storage, the terminal delegate, error
 * reporting, logging and the default Realm database, then starts background uploads via
 * UpdateManager.
 */
package com.belrolor.scanner.eventmanager

import android.app.Application
import android.content.Context

import com.facebook.stetho.Stetho
import com.orhanobut.hawk.Hawk
import com.stripe.stripeterminal.TerminalApplicationDelegate
import com.belrolor.scanner.eventmanager.data.UpdateManager

import dagger.hilt.android.HiltAndroidApp

import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import io.realm.RealmConfiguration
import io.sentry.Sentry

import timber.log.Timber

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        application = this
        Hawk.init(this).build()
        TerminalApplicationDelegate.onCreate(this)
        Sentry.init("https://YOUR_SENTRY_PUBLIC_KEY@sentry.io/YOUR_SENTRY_PROJECT_ID")
        // Errors RxJava cannot deliver are only logged rather than passed to the uncaught
        // exception handler.
        RxJavaPlugins.setErrorHandler { e ->
            Timber.e(e)
        }
        Timber.plant(Timber.DebugTree())

        Realm.init(this);
        val configuration: RealmConfiguration =
            RealmConfiguration.Builder()
                .name("event.realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(configuration)

        // Must come after setDefaultConfiguration, since UpdateManager opens the default Realm
        // when constructed.
        UpdateManager(this).scheduleUpdate()

        Stetho.initializeWithDefaults(this);
    }

    companion object {
        lateinit var application: Application
    }
}
