/*
 * Shared number formatters: currency always uses US formatting, while percent uses the device's
 * default locale.
 */
package com.belrolor.scanner.eventmanager.models

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

object Formatter {
    val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    val percent: NumberFormat = NumberFormat.getPercentInstance()
}

/**
 * The function form of BigDecimal.asCurrency.
 */
fun BigDecimal.getAsCurrency(): String = asCurrency
