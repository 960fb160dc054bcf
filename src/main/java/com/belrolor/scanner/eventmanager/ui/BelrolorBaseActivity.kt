/*
 * Provides shared lifecycle behaviour for the app's screens. onCreate inflates the layout id from
 * activity when it is non-zero and then runs sharedSetup, which runs again after a restore;
 * objectsToSave are written into the saved-state bundle. Up and back navigation go to the intent
 * built by HasParentIntent. On resume, the activity fetches app versions unless a check already
 * ran in this instance or a cancel was stored less than a week ago. The result leads to a
 * non-cancelable forced-update dialog, an optional update dialog, or straight to the caller's
 * continuation.
 */
package com.belrolor.scanner.eventmanager.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.extensions.isAppVersionLowerThanAvailable
import com.belrolor.scanner.eventmanager.extensions.isAppVersionLowerThanMin
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.network.api.Service
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * An abstract [AppCompatActivity] that contains some general boiler plate for standard Belrolor Views
 */
abstract class BelrolorBaseActivity : AppCompatActivity(), HasParentIntent {
    companion object {
        /**
         * Preferences key that holds the time, in epoch milliseconds, of the last cancel on the
         * optional update dialog.
         */
        private const val APP_UPDATE_DENIED_TIME_IN_MILLIS = "app_update_denied_time"
        private const val FIVE_MINUTES_IN_MILLIS = 1000 * 60 * 5
        /**
         * 1000*60*60*24*7 = 604,800,000 ms, which fits in an Int; this is the minimum gap after a
         * cancel before onResume checks again.
         */
        private const val ONE_WEEK_IN_MILLIS = 1000 * 60 * 60 * 24 * 7
    }

    /**
     * No layout, no parent, nothing to save and no setup, unless a subclass overrides them.
     */
    override val activity: Int get() = 0
    override val parentIntentClass: KClass<*>? get() = null
    override val objectsToSave: List<Parcelable>? get() = null
    override fun sharedSetup(savedInstanceState: Bundle?) {}

    private val prefs: SharedPreferences get() = getSharedPreferences("belrolor", Context.MODE_PRIVATE)
    /**
     * Set only by showForceUpdateDialog and read in onResume, so coming back from the store closes
     * the app's activities.
     */
    private var isForceUpdate = false
    /**
     * Set before the network call so later onResume calls on this instance start no second check;
     * nothing in this class resets it.
     */
    protected var wasUpdateDialogShown: Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // The key is the class's simple name, so two objects of the same class share one key
            // and only the last one is kept.
            objectsToSave?.forEach { outState.putParcelable(it::class.simpleName, it) }
        } catch (e: Exception) {
            // Failures are logged and swallowed so that super still saves the view state.
            Log.w("BelrolorBaseActivity", "Could not put saved objects into the bundle", e)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // sharedSetup runs after super restores view state; on a restore it has already run once
        // from onCreate.
        sharedSetup(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is the default and means the subclass sets its own content or has none.
        if (activity != 0) {
            setContentView(activity)
        }
        sharedSetup(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // CLEAR_TOP with SINGLE_TOP brings an existing parent instance forward instead of
                // stacking a new one; true marks Up as handled, while other items return false.
                startActivity(parentIntent(this))
                finish()
                true
            }
            else -> false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The elvis return skips starting anything when there is no parent class.
        startActivity(parentIntent(this) ?: return)
    }

    /**
     * continueFlow runs on a request error, when no update is needed, or after Cancel on the
     * optional dialog, but not on the forced path.
     */
    protected fun checkForNewAppVersion(continueFlow: () -> Unit) {
        wasUpdateDialogShown = true
        lifecycleScope.launch {
            // lifecycleScope cancels the request if the activity is destroyed first.
            when (val result = Service.shared.getAppVersions()) {
                is ApiResult.Error -> continueFlow()
                is ApiResult.Success -> {
                    val availableData = result.data
                    // The minimum check comes first, so a build below both the required and the
                    // latest version gets the forced dialog.
                    if (availableData.isAppVersionLowerThanMin("2.5.26")) {
                        showForceUpdateDialog()
                    } else if (availableData.isAppVersionLowerThanAvailable("2.5.26")) {
                        showNewUpdateAvailableDialog(continueFlow)
                    } else {
                        continueFlow()
                    }
                }
            }
        }
    }

    private fun isTimeBetweenDeniesPassed(): Boolean {
        val lastDeniedTime = prefs.getLong(APP_UPDATE_DENIED_TIME_IN_MILLIS, 0L)
        val currentTime = System.currentTimeMillis()
        // With no stored value the default 0 lets the check pass. Example: a cancel 3 days ago
        // gives 259,200,000, which is below 604,800,000, so this returns false.
        return currentTime - lastDeniedTime >= ONE_WEEK_IN_MILLIS
    }

    @VisibleForTesting
    fun showForceUpdateDialog() {
        // The flag is set before the dialog so that the next onResume calls finishAffinity.
        isForceUpdate = true
        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.new_version_required_title))
            .setMessage(resources.getString(R.string.new_version_required_message))
            .setCancelable(false)
            .setPositiveButton(R.string.label_update) { _, _ -> openAppInPlayStore() }
            .show()
    }

    @VisibleForTesting
    fun showNewUpdateAvailableDialog(continueFlow: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.new_version_available_title))
            .setMessage(resources.getString(R.string.new_version_available_message))
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { di: DialogInterface, _ ->
                prefs.edit().putLong(APP_UPDATE_DENIED_TIME_IN_MILLIS, System.currentTimeMillis()).apply()
                // The timestamp written just above makes isTimeBetweenDeniesPassed suppress checks
                // for a week.
                di.dismiss()
                continueFlow()
            }
            .setPositiveButton(R.string.label_update) { _, _ -> openAppInPlayStore() }
            .show()
    }

    private fun openAppInPlayStore() {
        try {
            // The market: scheme needs an installed store app; without one,
            // ActivityNotFoundException sends the user to the https page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belrolor.scanner")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belrolor.scanner")))
        }
    }

    override fun onResume() {
        super.onResume()
        if (isForceUpdate) {
            finishAffinity()
        }
        if (!wasUpdateDialogShown && isTimeBetweenDeniesPassed()) {
            // Checks started from here pass a no-op continuation.
            checkForNewAppVersion { }
        }
    }
}
