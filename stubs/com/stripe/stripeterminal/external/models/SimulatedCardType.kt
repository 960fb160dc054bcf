// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal.external.models

/** Test cards for the simulated reader. The CHARGE_DECLINED* cards are declined when the payment is confirmed. */
enum class SimulatedCardType {
    VISA,
    VISA_DEBIT,
    MASTERCARD,
    MASTERCARD_DEBIT,
    AMEX,
    DISCOVER,
    DINERS,
    JCB,
    UNION_PAY,
    INTERAC,
    CHARGE_DECLINED,
    CHARGE_DECLINED_INSUFFICIENT_FUNDS,
    CHARGE_DECLINED_LOST_CARD,
    CHARGE_DECLINED_STOLEN_CARD,
    CHARGE_DECLINED_EXPIRED_CARD,
    CHARGE_DECLINED_PROCESSING_ERROR,
}
