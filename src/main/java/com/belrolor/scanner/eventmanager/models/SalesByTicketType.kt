package com.belrolor.scanner.eventmanager.models

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a JSON null decodes without error.
 */
@Serializable
data class SalesByTicketType (
  val available: Int?,
  val id: Int?,
  val name: String?,
  val quantity: Int?,
  val sold: Int?)
