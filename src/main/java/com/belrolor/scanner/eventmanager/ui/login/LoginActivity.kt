/*
 * Handles the login screen: it checks the form and signs the user in through the shared Service
 * with three chained network calls, opening the event list on success, or starts single sign-on
 * and waits for its result. On setup it goes straight to the event list when an auth response is
 * already stored. Otherwise it hands checkForNewAppVersion a block that asks ProviderInstaller to
 * update the security provider in the background. Dialogs are tracked through the single
 * alertDialog field, and each path that shows a new dialog first clears the old one with
 * dismissDialogSafely. A provider install failure can show a Play services dialog; its result
 * returns through onActivityResult and leads to one retry in onPostResume.
 */
package com.belrolor.scanner.eventmanager.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityLoginNewBinding
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.extensions.isNetworkAvailable
import com.belrolor.scanner.eventmanager.models.User
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity
import com.belrolor.scanner.eventmanager.ui.singleSignOn.SingleSignOnActivity

import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import kotlin.reflect.KClass

/**
 * Request code for the Play services error dialog; onActivityResult matches it to schedule a
 * provider install retry.
 */
private const val ERROR_DIALOG_REQUEST_CODE = 1

/**
 * Also serves as the ProviderInstaller listener, so both install outcomes arrive in this
 * activity's own callbacks.
 */
class LoginActivity: BelrolorBaseActivity(), ProviderInstaller.ProviderInstallListener {

    override val objectsToSave: List<Parcelable>? = null

    override val activity: Int = 0

    override val parentIntentClass: KClass<*>?  = null

    private lateinit var viewBinding: ActivityLoginNewBinding

    /**
     * Set when the Play services error dialog returns; onPostResume reads it and then always
     * clears it, so each return gives exactly one new install attempt.
     */
    private var retryProviderInstall: Boolean = false

    /**
     * The one dialog this screen tracks; it is replaced whenever a new dialog is shown and set to
     * null by dismissDialogSafely.
     */
    private var alertDialog: AlertDialog? = null

    @Suppress("JoinDeclarationAndAssignment")
    private var isGooglePlayServicesUpdated: Boolean = false

    private fun openWebPage() {
        this.browse("http://help.belrolor.com", false)
    }




    override fun onResume() {
        super.onResume()
        setTestingLoginCredentials()
    }



    /**
     * Clears any open dialog before the activity stops and drops the reference, so a later dismiss
     * does not act on an old dialog.
     */
    override fun onStop() {
        dismissDialogSafely()
        super.onStop()
    }

    private fun setTestingLoginCredentials() {
    }



    /**
     * Runs its checks in a fixed order: empty fields, then network, and only then the login
     * request. The loading dialog shown after the request starts is later replaced or dismissed by
     * the callbacks.
     */
    private fun authenticateUser() {
        val userEmail: String = viewBinding.emailInputEditText.text.toString()
        val userPassword: String = viewBinding.passwordInputEditText.text.toString()
        dismissDialogSafely()
        if (checkIfCredentialsIsEmpty(userEmail, userPassword)) {
            alertDialog = AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.login_missing_fields_title))
                .setMessage(resources.getString(R.string.login_missing_fields_message))
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, i -> dialog.dismiss() }
                .show()
            return
        }

        if (!this.isNetworkAvailable()) {
            alertDialog = AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.no_internet_connection_title))
                .setMessage(resources.getString(R.string.no_internet_connection_message_login))
                .setPositiveButton(resources.getString(R.string.ok)) { d, i -> d.dismiss() }
                .show()
            return
        }

        requestUserAccessToken(userEmail, userPassword)
        alertDialog = AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.loading))
            .setMessage(resources.getString(R.string.login_dialog_message))
            .show()
    }

    /**
     * Whitespace counts as content, so a field holding only a space passes this check.
     */
    private fun checkIfCredentialsIsEmpty(email: String, password: String): Boolean {
        return email.isEmpty() || password.isEmpty()
    }

    /**
     * Chains three calls, each started only inside the callback of the one before: login, then the
     * current user, then the event list. The login result is stored before its null check, so it
     * is already stored when getCurrentUser runs.
     */
    private fun requestUserAccessToken(userEmail: String, userPassword: String) {
        Service.shared.login(userEmail, userPassword) { authResponse, error ->
            SettingsKeys.AuthResponse.put(authResponse)
            if (authResponse != null)  {
                Service.shared.getCurrentUser { currentUserResponse, error ->
                    if (currentUserResponse == null) {
                        // A login that succeeds but returns no user counts as a failure; removing
                        // the stored auth response keeps sharedSetup from skipping this screen
                        // next time.
                        SettingsKeys.AuthResponse.wipe()
                        dismissDialogSafely()
                        alertDialog = AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.login_missing_fields_title))
                            .setMessage(resources.getString(R.string.login_recheck_credentials))
                            .setPositiveButton(resources.getString(R.string.try_again)) { d, i -> d.dismiss() }
                            .show()
                    }
                    currentUserResponse?.let {
                        // If the stored user is null, or its id differs from the new one (stored
                        // 5, new 7), the ticket time and user are wiped and the new user is
                        // stored. A matching id leaves both untouched.
                        if (it.user.id != SettingsKeys.UserResponse.get<User?>()?.id) {
                            SettingsKeys.LastUpdatedTicketTime.wipe()
                            SettingsKeys.UserResponse.wipe()
                            SettingsKeys.UserResponse.put(it.user)
                        }
                        // The error from this call is ignored; a null result counts as zero
                        // events.
                        Service.shared.getAllEvents { eventsObject, _ ->

                            val numberOfEvents = eventsObject?.events?.size ?: 0
                            // Only a non-empty event list opens EventListActivity. The form is
                            // cleared first, so the credentials are gone when the user comes back.
                            if (numberOfEvents > 0) {
                                viewBinding.emailInputEditText.setText("")
                                viewBinding.passwordInputEditText.setText("")
                                dismissDialogSafely()
                                startActivity<EventListActivity>()
                            }
                            else {
                                dismissDialogSafely()
                                // The positive button has an empty handler because AlertDialog
                                // closes itself when a button is pressed.
                                alertDialog = AlertDialog.Builder(this).setTitle(getString(R.string.no_events_found_title))
                                        .setMessage(getString(R.string.no_events_found_message))
                                        .setPositiveButton(resources.getString(R.string.ok)) {d,i ->
                                        }
                                        .show()

                            }
                        }
                    }
                }
            }
            else {
                dismissDialogSafely()
                // Reached whenever login returns no auth response, whatever the error; the neutral
                // button opens the support request page in a browser.
                alertDialog = AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.login_missing_fields_title))
                    .setMessage(resources.getString(R.string.login_recheck_credentials))
                    .setNeutralButton(resources.getString(R.string.contact_support)) { d, i ->
                        browse("https://help.belrolor.com/hc/en-us/requests/new")
                    }
                    .setPositiveButton(resources.getString(R.string.try_again)) { d, i -> d.dismiss() }
                    .show()
            }
        }
    }

    /**
     * Returns early when the activity or its fragment manager is gone, since the error dialog is
     * shown as a fragment.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (supportFragmentManager.isDestroyed) {
            return
        }
        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        // A resolvable error shows the Play services dialog: cancelling it leads to the warning
        // below, while its result arrives in onActivityResult.
        if (googleApiAvailability.isUserResolvableError(errorCode)) {
            googleApiAvailability.showErrorDialogFragment(this, errorCode, ERROR_DIALOG_REQUEST_CODE) {
                onProviderInstallerNotAvailable()
            }
        }
        else {
            onProviderInstallerNotAvailable()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only marks the retry here; the install itself starts from onPostResume.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            retryProviderInstall = true
            return
        }

        if (requestCode == LOGIN_WITH_SSO_REQUEST_CODE) {
            // The SSO screen must both return RESULT_OK and leave a stored auth response; either
            // one alone does not open the event list.
            if (resultCode == Activity.RESULT_OK && SettingsKeys.AuthResponse.get<AuthResponse?>() != null) {
                startActivity<EventListActivity>()
            }
        }


    }

    /**
     * Listeners are attached before the stored-login check, so they exist even when the activity
     * hands off to the event list at once.
     */
    override fun sharedSetup(savedInstanceState: Bundle?) {
        viewBinding = ActivityLoginNewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.buttonLogInSSO.setOnClickListener {
            startActivityForResult(SingleSignOnActivity.startSingleSignOnActivity(this), LOGIN_WITH_SSO_REQUEST_CODE)
        }

        viewBinding.buttonLogIn.setOnClickListener {
            authenticateUser()
        }

        viewBinding.openHelp.setOnClickListener {
            openWebPage()
        }

        // A stored auth response skips login entirely, and the return keeps the provider update
        // from starting.
        if (SettingsKeys.AuthResponse.get<AuthResponse?>() != null) {
            startActivity<EventListActivity>()
            return
        }
        // The updating dialog shown here is closed by onProviderInstalled or replaced by the
        // failure warning.
        checkForNewAppVersion {
            ProviderInstaller.installIfNeededAsync(this, this)
            dismissDialogSafely()
            alertDialog = AlertDialog.Builder(this)
                .setTitle("Updating...")
                .setMessage("Please wait.")
                .show()
        }

    }
    override fun onBackPressed() {
        super.onBackPressed()
        // After the normal back handling, finishAffinity also closes the activities below this one
        // in the task.
        finishAffinity()
    }


    override fun onPostResume() {
        super.onPostResume()
        if (retryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this)
        }
        retryProviderInstall = false
    }

    /**
     * Success only closes the updating dialog and sets the flag; no message is shown.
     */
    override fun onProviderInstalled() {
        dismissDialogSafely()
        isGooglePlayServicesUpdated = true
    }

    /**
     * Shared end point for unresolvable errors and a cancelled Play services dialog.
     */
    private fun onProviderInstallerNotAvailable() {
        dismissDialogSafely()
        alertDialog = AlertDialog.Builder(this)
            .setTitle("Security Warning")
            .setMessage("We were unable to update Google Play Services.")
            .setNeutralButton(resources.getString(R.string.contact_support)) { d, i ->
                browse("https://help.belrolor.com/hc/en-us/requests/new")
            }
            .setPositiveButton(resources.getString(R.string.ok)) { d, i -> d.dismiss() }
            .show()
    }

    /**
     * Skips the dismiss when the activity is ending or nothing is showing. The finally block still
     * sets the field to null on every path, including those early returns and any caught
     * exception.
     */
    private fun dismissDialogSafely() {
        try {
            if (isFinishing || isDestroyed || alertDialog?.isShowing != true) {
                return
            }

            alertDialog?.dismiss()
        }
        catch (ignored: Exception) {
            // Failures while dismissing are ignored.
        } finally {
            alertDialog = null
        }


    }

    companion object {
        /**
         * Request code for the SSO activity, checked in onActivityResult.
         */
        private const val LOGIN_WITH_SSO_REQUEST_CODE: Int = 987890
    }
}
