/*
 * Represents an outcome as success carrying data, or an error with an optional message.
 */
package com.belrolor.scanner.eventmanager.models

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    open class Error(val errorMessage: String? = null) : ApiResult<Nothing>()
    /**
     * Extends Error, so checks for Error also match a lost connection.
     */
    class NoInternetConnection : Error("No internet connection")
}
