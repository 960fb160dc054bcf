/*
 * Binds one ticket line of the checkout summary: its name, its price with fee formatted by hand,
 * its quantity, and a questions button. The button's visibility follows hasQuestions, and its
 * colors reflect how far the questions are answered. Tapping the button hands the item's productId
 * to the CheckoutActionListener given at construction.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemOrderSummaryTicketBinding
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.viewholder.BaseViewHolder
import java.math.RoundingMode

/**
 * Because checkoutActionListener follows a defaulted parameter, callers pass it by name, as the
 * adapter does.
 */
class CheckoutOrderSummaryTicketViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int = R.layout.item_order_summary_ticket,
    private val checkoutActionListener: CheckoutActionListener

) : BaseViewHolder(parent, layoutResId) {
    private val viewBinding: ItemOrderSummaryTicketBinding = ItemOrderSummaryTicketBinding.bind(itemView)

    fun bind(item: OrderSummaryItem) {
        viewBinding.productName.text = item.name
        // This rounds to cents, so 12.349 shows as $12.35. The product row
        // uses getAsCurrency instead.
        viewBinding.productPrice.text = "$" + "${item.posPriceWithFee.setScale(2, RoundingMode.HALF_UP).toPlainString()}"
        viewBinding.quantity.text = "Qty: ${item.quantity}"

        updateQuestionButtonState(item)
    }

    private fun updateQuestionButtonState(item: OrderSummaryItem) {
        val questionsButton = viewBinding.questionsButton

        questionsButton.visibility = if (item.hasQuestions) View.VISIBLE else View.GONE
        // The click listener is replaced on every bind, so a recycled holder reports the item it
        // now shows.
        questionsButton.setOnClickListener {
            checkoutActionListener.onQuestionsClicked(item.productId)
        }
        // get button colors for all possible answer states
        val (backgroundTintColor, questionsButtonTextColor) = item.questionAnswerState.let {
            // The when has no else, so a new QuestionAnswerState will not compile until it is
            // mapped here. FULLY_ANSWERED gets a scanSuccess background with white text. The other
            // states get a white background with questionDefaultColor text.
            when (it) {
                QuestionAnswerState.FULLY_ANSWERED -> R.color.scanSuccess to R.color.white
                QuestionAnswerState.PARTIALLY_ANSWERED,
                QuestionAnswerState.NOT_ANSWERED,
                -> R.color.white to R.color.questionDefaultColor
            }
        }

        questionsButton.backgroundTintList =
            ColorStateList.valueOf(itemView.context.getColor(backgroundTintColor))
        questionsButton.setTextColor(ColorStateList.valueOf(itemView.context.getColor(questionsButtonTextColor)))
    }
}
