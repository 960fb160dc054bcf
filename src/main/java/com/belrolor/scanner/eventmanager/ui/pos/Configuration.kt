/*
 * Supplies the point-of-sale screen's activity, list-fragment and detail-fragment layout resources
 * through the UIConfiguration contract.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.ui.UIConfiguration

object Configuration: UIConfiguration {

    override val activity = R.layout.activity_point_of_sale
    override val fragmentList = R.layout.fragment_ticketpointofsale_list
    override val fragmentDetail = R.layout.fragment_ticketpointofsale

}
