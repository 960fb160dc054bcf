/*
 * Three outcomes of a promo code check: valid, invalid or no check.
 */
package com.belrolor.scanner.eventmanager.ui.sale

enum class PromoCodeCheckState {
    VALID, INVALID, NONE
}
