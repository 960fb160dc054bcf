/*
 * Converts a network Product and its nested options into the persisted Product. The options are
 * first copied one by one into a RealmList of ProductOption. They are then passed, with the
 * product's own fields, into one constructor call. Two nullable fields get defaults on the way in;
 * the rest are copied as they are.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.persistence.model.ProductOption
import io.realm.RealmList

object ProductMapper: Mapper<Product, com.belrolor.scanner.eventmanager.persistence.model.Product> {

    override fun map(source: Product): com.belrolor.scanner.eventmanager.persistence.model.Product {
        val productOptions = RealmList<ProductOption>()
        // orEmpty turns a null option list into an empty one. The product is therefore stored with
        // a RealmList rather than null, and that list has as many entries as the source list.
        productOptions.addAll(source.productOptions.orEmpty().map {
           ProductOption(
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
        })
        // showFee falls back to true and ticketsAvailable falls back to 0 when the source value is
        // null. For example, a product sent without ticketsAvailable is stored with 0, and one
        // sent without showFee is stored with showFee true. All other fields pass through
        // unchanged.
        return com.belrolor.scanner.eventmanager.persistence.model.Product(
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
            showFee = source.showFee?: true,
            ticketsAvailable = source.ticketsAvailable?: 0,
            ticketsSold = source.ticketsSold,
            hidden = source.hidden,
            productOptions = productOptions,
            productImage = source.productImage,
            notAvailableForFreeTickets = source.notAvailableForFreeTickets,
            productsAvailable = source.productsAvailable,
            productsSold = source.productsSold,
            productType = source.productType,
            soldOut = source.soldOut,
            showOnMobile = source.showOnMobile,
            availableForScanning = source.availableForScanning
        )
    }
}
