package com.stripe.stripeterminal.internal.common.remotereadercontrollers

import com.stripe.jvmcore.crpcclient.CrpcResponse
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Attached as the cause of a [TerminalException] when the server application error reports an invalid API key.
 * Its message is the name of the server error code.
 */
internal class ActivateReaderInvalidApiKeyException(
    val codeAsMessage: String,
) : Exception(codeAsMessage) {

    internal companion object {
        private const val ERROR_MESSAGE_PREFIX = "Invalid API Key provided:"

        /**
         * Only errors whose message starts with the prefix are wrapped; any other error returns
         * this exception unchanged. The copy keeps the code and message and replaces any existing
         * cause.
         */
        internal fun TerminalException.addInvalidApiKeyExceptionCauseIfNeeded(
            error: CrpcResponse.ApplicationError<*>,
        ): TerminalException {
            if (error.message.startsWith(ERROR_MESSAGE_PREFIX)) {
                return TerminalException(
                    errorCode = errorCode,
                    errorMessage = errorMessage,
                    cause = ActivateReaderInvalidApiKeyException(error.code.name),
                )
            }
            return this
        }
    }
}
