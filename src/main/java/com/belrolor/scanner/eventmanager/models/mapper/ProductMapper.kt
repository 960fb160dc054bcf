/*
 * Converts a stored Product, with its nested options, into the domain Product. The options are
 * mapped first into a new list, one domain ProductOption for each stored option in the same order.
 * That list is then placed in the returned product. Every other value is copied field for field,
 * and only the two fields noted below get defaults.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.Product

/**
 * A stateless singleton, so one instance serves every caller and calls can run in any order.
 */
object ProductMapper : Mapper<Product, com.belrolor.scanner.eventmanager.models.Product> {
    /**
     * The returned product never shares option objects with the source, because each entry is a
     * freshly built domain ProductOption. For example, a source with ticketsAvailable 12 and
     * soldOut null maps to 12 and false.
     */
    override fun map(source: Product): com.belrolor.scanner.eventmanager.models.Product {
        // productOptions is non-nullable here, and an empty list gives a product with no options.
        val list = source.productOptions.map {
            // Each option is copied field by field with no defaults, so whatever a stored option
            // holds, including null where its type allows, reaches the domain option unchanged.
            // Three stored options give a three-item list.
            com.belrolor.scanner.eventmanager.models.ProductOption(
                    id = it.id,
                    name = it.name,
                    value = it.value,
                    price = it.price,
                    quantity = it.quantity,
                    optionPriceWithFee = it.optionPriceWithFee,
                    optionTotalFeeCharges = it.optionTotalFeeCharges,
                    posOptionPriceWithFee = it.posOptionPriceWithFee,
                    optionTotalFeeChargesForPos = it.optionTotalFeeChargesForPos,
                    optionsAvailable = it.optionsAvailable,
                    optionsSold = it.optionsSold,
                    hidden = it.hidden,
                    soldOut = it.soldOut
            )
        }
        // Only two fields get defaults. A null ticketsAvailable becomes 0 and a null soldOut
        // becomes false, so the domain model never sees null for either. Every other field is
        // copied as it is.
        return com.belrolor.scanner.eventmanager.models.Product(
                id = source.id,
                eventId = source.eventId,
                eventPageId = source.eventPageId,
                name = source.name,
                description = source.description,
                quantity = source.quantity,
                max = source.max,
                min = source.min,
                step = source.step,
                price = source.price,
                priceWithFee = source.priceWithFee,
                posPriceWithFee = source.posPriceWithFee,
                totalFeeCharges = source.totalFeeCharges,
                totalFeeChargesForPOS = source.totalFeeChargesForPOS,
                currency = source.currency,
                showRemaining = source.showRemaining,
                showDescription = source.showDescription,
                position = source.position,
                bundle = source.bundle,
                enabled = source.enabled,
                archivedAt = source.archivedAt,
                startTime = source.startTime,
                endTime = source.endTime,
                showFee = source.showFee,
                ticketsAvailable = source.ticketsAvailable ?: 0,
                ticketsSold = source.ticketsSold,
                hidden = source.hidden,
                productOptions = list,
                productImage = source.productImage,
                notAvailableForFreeTickets = source.notAvailableForFreeTickets,
                productsAvailable = source.productsAvailable,
                productsSold = source.productsSold,
                productType = source.productType,
                soldOut = source.soldOut ?: false,
                showOnMobile = source.showOnMobile,
                availableForScanning = source.availableForScanning
        )
    }
}
