// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** The failure every Terminal callback reports. */
class TerminalException @JvmOverloads constructor(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
) : Exception(errorMessage, cause) {

    enum class TerminalErrorCode {
        ALREADY_CONNECTED_TO_READER,
        CANCELED,
        CANCEL_FAILED,
        CONNECTION_TOKEN_PROVIDER_ERROR,
        DECLINED_BY_STRIPE_API,
        NOT_CONNECTED_TO_READER,
        STRIPE_API_ERROR,
    }
}
