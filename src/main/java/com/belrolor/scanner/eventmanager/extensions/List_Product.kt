/*
 * Computes a basket total. Counts come from a map keyed by product id and option id, where a null
 * option id stands for the base product.
 */
package com.belrolor.scanner.eventmanager.extensions

import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product
import java.math.BigDecimal
import java.math.RoundingMode

fun List<Product>.total(productsToPurchase: HashMap<Pair<String, String?>, Int>?, event: Event, attribute: (Product) -> BigDecimal): BigDecimal {
    if(productsToPurchase == null) {
        return BigDecimal.ZERO
    }

    var total = BigDecimal.ZERO

    forEach {
        it.productOptions?.forEach { option ->
            val amount = productsToPurchase[Pair(it.id, option.id)] ?: 0
            // Options use their own fee-inclusive price; the attribute selector prices only the
            // base product.
            total = total.add(BigDecimal.valueOf(amount.toLong()).multiply(option.posPriceWithFeeAsDecimal))
        }
        val amount = productsToPurchase[Pair(it.id, null)] ?: 0
        total = total.add(attribute(it).multiply(BigDecimal.valueOf(amount.toLong())))
    }

    // The event fee is added once, then the sum is truncated to two decimals. For example, 5.00 +
    // 1.25 + 0.499 = 6.749 becomes 6.74.
    return total.add(event.posTransactionFee?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO).setScale(2, RoundingMode.DOWN)
}
