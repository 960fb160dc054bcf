/*
 * Models one product of an event as a Realm-persisted object holding price and fee figures, stock
 * and sales counts, display flags, time bounds and a nested list of ProductOption objects. The
 * no-argument primary constructor gives every field its default value. The secondary constructor
 * first delegates to it and then overwrites every field from its arguments, so an object built
 * either way has each field assigned.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and has a no-argument constructor, as Realm model classes need these to
 * generate their managed proxy subclass.
 */
@Suppress("DEPRECATION")
open class Product() : RealmObject() {
    /**
     * This is the Realm primary key, so each stored Product must carry a distinct id.
     */
    @PrimaryKey var id: String = ""
    /**
     * This is nullable but defaults to -1, so readers may meet either null or -1 when no event id
     * was set.
     */
    var eventId: Int? = -1
    var eventPageId: Int = 0
    var name: String = ""
    var description: String? = null
    var quantity: Int? = null
    var max: Int? = null
    var min: Int? = null
    var step: Int? = null
    var price: Double? = null
    var priceWithFee: Double? = null
    var posPriceWithFee: Double? = null
    var totalFeeCharges: Double? = null
    var totalFeeChargesForPOS: Double? = null
    /**
     * The currency code is stored as free text and defaults to lowercase "usd" when none is given.
     */
    var currency: String = "usd"
    var showRemaining: Boolean? = false
    var showDescription: Boolean? = false
    /**
     * The default of -1 marks a position that has not been assigned.
     */
    var position: Int = -1
    var bundle: Boolean? = false
    var enabled: Boolean? = false
    var archivedAt: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var showFee: Boolean = false
    var ticketsAvailable: Int? = null
    var ticketsSold: Int? = 0
    var hidden: Boolean = false
    /**
     * This starts as an empty list rather than null, so callers can iterate it without a null
     * check.
     */
    var productOptions: RealmList<ProductOption> = RealmList()

    var productImage: String? = null
    var notAvailableForFreeTickets: Boolean? = false
    var productsAvailable: Int? = null
    var productsSold: Int? = null
    var productType: String? = null
    var soldOut: Boolean? = null
    var showOnMobile: Boolean? = null
    var availableForScanning: Boolean? = null

    /**
     * Many parameters share a type and are passed by position, so swapping two of them, such as
     * max and min, still compiles and stores the values in the wrong fields.
     */
    constructor(
            id: String,
            eventId: Int?,
            eventPageId: Int,
            name: String,
            description: String?,
            quantity: Int?,
            max: Int?,
            min: Int?,
            step: Int?,
            price: Double?,
            priceWithFee: Double?,
            posPriceWithFee: Double?,
            totalFeeCharges: Double?,
            totalFeeChargesForPOS: Double?,
            currency: String,
            showRemaining: Boolean?,
            showDescription: Boolean?,
            position: Int,
            bundle: Boolean?,
            enabled: Boolean?,
            archivedAt: String?,
            startTime: String?,
            endTime: String?,
            showFee: Boolean,
            ticketsAvailable: Int?,
            ticketsSold: Int?,
            hidden: Boolean,
            productOptions: RealmList<ProductOption>,
            productImage: String?,
            notAvailableForFreeTickets: Boolean?,
            productsAvailable: Int?,
            productsSold: Int?,
            productType: String?,
            soldOut: Boolean?,
            showOnMobile: Boolean?,
            availableForScanning: Boolean?
    ) : this() {
        this.id = id
        this.eventId = eventId
        this.eventPageId = eventPageId
        this.name = name
        this.description = description
        this.quantity = quantity
        this.max = max
        this.min = min
        this.step = step
        this.price = price
        this.priceWithFee = priceWithFee
        this.posPriceWithFee = posPriceWithFee
        this.totalFeeCharges = totalFeeCharges
        this.totalFeeChargesForPOS = totalFeeChargesForPOS
        this.currency = currency
        this.showRemaining = showRemaining
        this.showDescription = showDescription
        this.position = position
        this.bundle = bundle
        this.enabled = enabled
        this.archivedAt = archivedAt
        this.startTime = startTime
        this.endTime = endTime
        this.showFee = showFee
        this.ticketsAvailable = ticketsAvailable
        this.ticketsSold = ticketsSold
        this.hidden = hidden
        this.productOptions = productOptions
        this.productImage = productImage
        this.notAvailableForFreeTickets = notAvailableForFreeTickets
        this.productsAvailable = productsAvailable
        this.productsSold = productsSold
        this.productType = productType
        this.soldOut = soldOut
        this.showOnMobile = showOnMobile
        this.availableForScanning = availableForScanning
    }
}
