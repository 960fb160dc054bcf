package com.belrolor.scanner.eventmanager.models

import java.math.BigDecimal
import java.math.RoundingMode

val BigDecimal.asCurrency: String get() = Formatter.currency.format(this)
val String.asCurrency: String get() = Formatter.currency.format(this.toBigDecimal())
/**
 * Int hundredths to scale two, e.g. 15 becomes 0.15; dividing by 100 is exact, so FLOOR never
 * rounds.
 */
val Int.asPercent: String get() = Formatter.percent.format(
    BigDecimal.valueOf(this.toLong()).divide(
        BigDecimal.valueOf(100), 2, RoundingMode.FLOOR
    )
)
