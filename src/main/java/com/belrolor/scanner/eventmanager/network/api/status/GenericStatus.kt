package com.belrolor.scanner.eventmanager.network.api.status

/**
 * The two Status constants sent alongside callback results to mark outcome.
 */
enum class GenericStatus(status: Status) : Status {
    success(GenericSuccess()),
    failure(GenericFailure()),
}
