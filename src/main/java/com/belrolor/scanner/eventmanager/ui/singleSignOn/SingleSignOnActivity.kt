package com.belrolor.scanner.eventmanager.ui.singleSignOn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.belrolor.scanner.eventmanager.BuildConfig
import com.belrolor.scanner.eventmanager.databinding.ActivitySingleSignOnBinding
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.User
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.json.Json
import timber.log.Timber
import unnamed.SingleSignOnOptions

/**
 * Web page login: the sign-in page of the API (under Service's base URL) is shown in the WebView
 * and is handed the options (the app's client id) once it has loaded. When the user has signed in,
 * the page navigates to the [SSO_CALLBACK_HOST] host with the token pair as query parameters named
 * as in the oauth/token answer; [SSO_CANCEL_HOST] closes the screen. The token pair is stored
 * under SettingsKeys.AuthResponse and the signed-in user fetched as the password login does;
 * RESULT_OK is set only then, which LoginActivity reads.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SingleSignOnActivity : Hilt_SingleSignOnActivity() {

    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        explicitNulls = false
    }

    private lateinit var viewBinding: ActivitySingleSignOnBinding
    private lateinit var signInUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val options = intent.extras?.getParcelable<SingleSignOnOptions>(
            SingleSignOnOptions::class.simpleName
        ) ?: SingleSignOnOptions(BuildConfig.APPLICATION_ID)
        signInUrl = "${Service.shared.baseUrl}$SSO_SIGN_IN_PATH"

        viewBinding = ActivitySingleSignOnBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.pickMySeatsWebView.settings.javaScriptEnabled = true
        viewBinding.pickMySeatsWebView.settings.domStorageEnabled = true
        viewBinding.pickMySeatsWebView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        }
        viewBinding.pickMySeatsWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Only the sign-in page itself gets the options; the identity provider's pages
                // that follow are left alone.
                if (url == signInUrl) {
                    view?.evaluateJavascript(
                        "javascript:startSingleSignOn(${json.encodeToJsonElement(
                            SingleSignOnOptions.serializer(), options
                        )});", null
                    )
                }
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
                return when (url.host) {
                    SSO_CALLBACK_HOST -> {
                        onTokenReceived(url)
                        true
                    }
                    SSO_CANCEL_HOST -> {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        // Back steps back through the sign-in pages first, then leaves without a result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewBinding.pickMySeatsWebView.canGoBack()) {
                    viewBinding.pickMySeatsWebView.goBack()
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        })

        viewBinding.pickMySeatsWebView.loadUrl(signInUrl)
    }

    /**
     * Reads the token pair from the callback URL, stores it and fetches the user it belongs to.
     * Without an access token nothing is stored and the screen closes with RESULT_CANCELED.
     */
    private fun onTokenReceived(url: Uri) {
        val accessToken = url.getQueryParameter("access_token")
        if (accessToken.isNullOrEmpty()) {
            Timber.w("Single sign-on returned no access token: ${url.getQueryParameter("error")}")
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val authResponse = AuthResponse(
            accessToken = accessToken,
            refreshToken = url.getQueryParameter("refresh_token") ?: "",
            tokenType = url.getQueryParameter("token_type"),
            expiresIn = url.getQueryParameter("expires_in")?.toLongOrNull(),
            createdAt = url.getQueryParameter("created_at")?.toLongOrNull()
        )
        SettingsKeys.AuthResponse.put(authResponse)

        Service.shared.getCurrentUser { currentUserResponse, _ ->
            if (currentUserResponse == null) {
                // The token is of no use without its user: the login screen stays signed out.
                SettingsKeys.AuthResponse.wipe()
                setResult(Activity.RESULT_CANCELED)
                finish()
                return@getCurrentUser
            }
            // As in the password login, cached data is kept only for the same user.
            if (currentUserResponse.user.id != SettingsKeys.UserResponse.get<User?>()?.id) {
                SettingsKeys.LastUpdatedTicketTime.wipe()
                SettingsKeys.UserResponse.wipe()
                SettingsKeys.UserResponse.put(currentUserResponse.user)
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val SSO_SIGN_IN_PATH = "oauth/sso"
        private const val SSO_CALLBACK_HOST = "singleSignOnCallback"
        private const val SSO_CANCEL_HOST = "singleSignOnCancel"

        fun startSingleSignOnActivity(context: Context): Intent =
            Intent(context, SingleSignOnActivity::class.java).apply {
                putExtra(
                    SingleSignOnOptions::class.simpleName,
                    SingleSignOnOptions(BuildConfig.APPLICATION_ID)
                )
            }
    }
}
