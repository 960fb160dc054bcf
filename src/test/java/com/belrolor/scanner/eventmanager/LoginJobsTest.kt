/*
 * Covers the login screen's jobs. launch() resolves the package's launcher intent, checks that it
 * targets LoginActivity and builds that activity, so each test starts where the app does. logIn
 * fills both fields and taps the button. Dialog checks read the title and message of the latest
 * dialog through dialogTexts. Anything a test depends on, such as the server's app versions in J4
 * or a stored login in J3, is set before launch.
 */
package com.belrolor.scanner.eventmanager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity
import com.belrolor.scanner.eventmanager.ui.login.LoginActivity
import com.belrolor.scanner.eventmanager.ui.singleSignOn.SingleSignOnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : JobTest() {

    private fun launch(): LoginActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Fails if the manifest's launcher activity is anything other than LoginActivity.
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun dialogTitle(): String? = dialogTexts()[0]

    private fun logIn(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<android.widget.EditText>(R.id.emailInputEditText).setText(email)
        activity.findViewById<android.widget.EditText>(R.id.passwordInputEditText).setText(password)
        // The click only starts the login, so callers wait for a dialog or a started activity
        // afterwards.
        activity.findViewById<View>(R.id.buttonLogIn).performClick()
    }

    @Test
    fun `J1 the app starts on the login screen`() {
        val activity = launch()
        assertTrue(activity.application is App)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonLogIn).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emailInputEditText).visibility)
        // The provider install's callback (no Play services here) puts their dialog over "Updating...";
        // once the user backs out of it, the app's warning replaces "Updating...".
        waitUntil { ShadowDialog.getShownDialogs().size == 2 }
        // The destructuring relies on the order the dialogs were shown: "Updating..." first, then
        // the services dialog.
        val (updating, playServices) = ShadowDialog.getShownDialogs()
        assertEquals("Updating...", updating.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // cancel() acts as the user backing out of the services dialog.
        playServices.cancel()
        waitUntil { !updating.isShowing && dialogTitle() == "Security Warning" }
    }

    @Test
    fun `J2 logging in with e-mail and password opens the event list`() {
        val activity = launch()
        logIn(activity, "staff@belrolor.test", "staff-pass")
        // peek leaves the intent in place, so the next line can still take it with
        // nextStartedActivity.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(EventListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Only checks that some access token was stored, not its value.
        assertNotNull(SettingsKeys.AuthResponse.get<AuthResponse?>()?.accessToken)
    }

    @Test
    fun `J2 empty fields, a wrong password and a user without events are refused`() {
        val activity = launch()
        val app = activity.application
        // An empty e-mail is refused before any server call, so the dialog is checked at once,
        // without a wait.
        logIn(activity, "", "staff-pass")
        assertEquals(app.getString(R.string.login_missing_fields_title), dialogTitle())

        logIn(activity, "staff@belrolor.test", "wrong")
        // A wrong password does reach the server, and the message text, not the title, marks this
        // case.
        waitUntil { dialogTexts()[1] == app.getString(R.string.login_recheck_credentials) }
        // A refused login stores no AuthResponse.
        assertNull(SettingsKeys.AuthResponse.get<AuthResponse?>())

        logIn(activity, "noevents@belrolor.test", "noevents-pass")
        waitUntil { dialogTitle() == app.getString(R.string.no_events_found_title) }
        // The account logs in but has no events, so no activity may start.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `J3 a stored token skips the login`() {
        // With a token stored before launch, LoginActivity starts the event list during setup, so
        // no wait is needed.
        storeLogin()
        val activity = launch()
        assertEquals(EventListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `J4 the server's app versions bring the forced or the optional update dialog`() {
        // With both values at 9.0.0 the update is forced; lowering only the second value to 2.0.0
        // gives the optional dialog instead, so the second value decides between the two.
        server.setAppVersions("9.0.0", "9.0.0")
        val forced = launch()
        waitUntil { dialogTitle() == forced.getString(R.string.new_version_required_title) }

        server.setAppVersions("9.0.0", "2.0.0")
        // A second LoginActivity in the same test picks up the changed versions when it launches.
        val optional = launch()
        waitUntil { dialogTitle() == optional.getString(R.string.new_version_available_title) }
    }

    @Test
    fun `J5 single sign-on stores the token the sign-in page hands back and opens the event list`() {
        val login = launch()
        login.findViewById<View>(R.id.buttonLogInSSO).performClick()
        // The sign-on screen is started for a result, so the test must later hand that result back
        // itself.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(SingleSignOnActivity::class.java.name, started.intent.component!!.className)

        // The identity provider's page (outside the app) ends on the callback URL with a token pair.
        val tokens = storeLogin()
        SettingsKeys.AuthResponse.put(null)
        val sso = Robolectric.buildActivity(SingleSignOnActivity::class.java, started.intent).setup().get()
        val webView = sso.findViewById<WebView>(R.id.pickMySeatsWebView)
        // The tokens travel in the callback's query string as access_token and refresh_token.
        val callback = Uri.parse("app://singleSignOnCallback?access_token=${tokens.accessToken}&refresh_token=${tokens.refreshToken}")
        // The WebView client gets the callback URL the same way the page's last navigation would
        // give it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = callback
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        waitUntil { sso.isFinishing }
        // RESULT_OK and the stored access token show that the callback was parsed and saved.
        assertEquals(Activity.RESULT_OK, shadowOf(sso).resultCode)
        assertEquals(tokens.accessToken, SettingsKeys.AuthResponse.get<AuthResponse?>()?.accessToken)

        // The result is delivered to the login screen by hand, and the login screen then starts
        // the event list.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(EventListActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun `J6 help opens the help page`() {
        val activity = launch()
        activity.findViewById<View>(R.id.openHelp).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Help opens as an outside view intent, not as an in-app screen.
        assertEquals("http://help.belrolor.com", intent.dataString)
    }
}
