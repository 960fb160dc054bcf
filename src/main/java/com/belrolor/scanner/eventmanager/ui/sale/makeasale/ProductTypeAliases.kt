package com.belrolor.scanner.eventmanager.ui.sale.makeasale

/**
 * Keys and counts of the units in the order: product id, product option id (null when the product
 * has no option chosen) and how many units.
 */
typealias ProductId = String
typealias OptionId = String?
typealias ProductCount = Int
