// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.jvmcore.crpcclient

/**
 * A reply from Stripe's reader service. Only the application-error case is named (by the committed
 * ActivateReaderInvalidApiKeyException); the stand-in talks to no service and never builds one.
 */
sealed class CrpcResponse<out T> {
    /** [code] is the service's error code; its name is used as a message. */
    class ApplicationError<out T>(val code: Enum<*>, val message: String) : CrpcResponse<T>()
}
