package com.belrolor.scanner.eventmanager.persistence.model

import io.realm.RealmObject

/**
 * Open with all defaults so Realm can construct it. Prices, fees, optionsSold and hidden never hold
 * null; quantity, optionsAvailable and soldOut may.
 */
open class ProductOption(
    var id: String = "",
    var name: String = "",
    var value: String = "",
    var price: Double = 0.0,
    var quantity: Int? = null,
    var optionPriceWithFee: Double = 0.0,
    var optionTotalFeeCharges: Double = 0.0,
    var posOptionPriceWithFee: Double = 0.0,
    var optionTotalFeeChargesForPos: Double = 0.0,
    var optionsAvailable: Int? = null,
    var optionsSold: Int = 0,
    var hidden: Boolean = false,
    var soldOut: Boolean? = null
) : RealmObject()
