/*
 * Binds one product row of the sale screen: it shows the product, lets the user pick one of its
 * visible options with radio buttons or a dropdown, and adds a chosen quantity to the order. bind
 * stores the order counts and promotion from the wrapper, builds the option controls and wires
 * their listeners so that every option change calls updateUI. updateUI chooses between the
 * sold-out and purchasable states, sets the price and default quantity, and rewires the plus and
 * minus buttons. Those buttons are limited by stock counts, the product's max and the quantities
 * already in the order.
 */
package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemProductBinding
import com.belrolor.scanner.eventmanager.extensions.fetchImage
import com.belrolor.scanner.eventmanager.extensions.min
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.ProductOption
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.getAsCurrency
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.viewholder.BaseViewHolder
import kotlin.math.max

/**
 * RecyclerView row for Product
 */
internal class ProductViewHolder(parent: ViewGroup, private val listener: ProductListClickListener, layoutResId: Int = R.layout.item_product) : BaseViewHolder(parent, layoutResId) {
    private var promotionResponse: PromotionResponse? = null
    internal val viewBinding = ItemProductBinding.bind(itemView)

    /**
     * Counts already in the order, keyed by product id and option id (the option id is null when
     * no option is chosen). It is replaced on every bind and read by all the limit calculations.
     */
    private var productsToPurchase: Map<Pair<ProductId, OptionId>, ProductCount> = emptyMap()

    fun bind(item: ProductDataWrapper) {
        productsToPurchase = item.productsToPurchase
        promotionResponse = item.promotionResponse
        // Both are captured and changed by the listeners below, so the add button uses the option
        // most recently chosen in either control.
        var selectedIndex = 0
        var checkedProductOption: ProductOption? = null
        viewBinding.productImage.fetchImage(item.product.productImage)
        viewBinding.productName.text = item.product.name
        viewBinding.productDescription.setTextAndVisibility(item.product.description)
        viewBinding.productOptionName.setTextAndVisibility(item.product.productOptions?.firstOrNull { it.hidden == false }?.name)

        val itemCount = item.product.productOptions?.count { it.hidden == false } ?: 0

        // Up to five visible options show as radio buttons and six or more as a dropdown; with
        // none, both are hidden.
        viewBinding.productOptions.isVisible = itemCount in 1..5
        viewBinding.productOptionsDropdown.isVisible = itemCount >= 6
        viewBinding.productOptionsDropdownBorder.isVisible = itemCount >= 6

        // Clears buttons left from an earlier bind of this recycled row, then adds one per visible
        // option in the same order as the filtered list used for index lookups.
        viewBinding.productOptions.removeAllViews()
        item.product.productOptions?.filter { it.hidden == false }?.forEach { productOption ->
            val radioButton = RadioButton(itemView.context)
            radioButton.text = productOption.value
            radioButton.buttonTintList =
                ColorStateList.valueOf(itemView.context.getColor(R.color.colorBelrolorPink))
            viewBinding.productOptions.addView(radioButton)
        }

        // Apply the adapter to the spinner
        viewBinding.productOptionsDropdown.apply {
            adapter = ArrayAdapter(
                itemView.context,
                android.R.layout.simple_spinner_item,
                item.product.productOptions?.filter { it.hidden == false }.orEmpty()
            ).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        selectedIndex = position
                        // position indexes the filtered visible list, which matches the adapter's
                        // contents.
                        checkedProductOption = item.product.productOptions?.filter { it.hidden == false }?.get(position)
                        updateUI(viewBinding, item.product, checkedProductOption)
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {

                    }
                }
        }

        for (i in 0 until viewBinding.productOptions.childCount) {
            (viewBinding.productOptions.getChildAt(i) as? RadioButton)?.isChecked =
                i == selectedIndex
        }

        viewBinding.productOptions.setOnCheckedChangeListener { group, _ ->
            for (i in 0 until group.childCount) {
                (group.getChildAt(i) as? RadioButton)?.run {
                    if (isChecked) {
                        selectedIndex = i
                        checkedProductOption =
                            item.product.productOptions?.filter { it.hidden == false }?.getOrNull(selectedIndex)
                        updateUI(viewBinding, item.product, checkedProductOption)
                    }
                }
            }
        }

        // The initial option is the first visible one, or null when there is none, so price and
        // limits then come from the product itself.
        checkedProductOption = item.product.productOptions?.filter { it.hidden == false }?.getOrNull(selectedIndex)
        updateUI(viewBinding, item.product, checkedProductOption)

        viewBinding.addToOrderButton.setOnClickListener {
            // Both counts come from the map stored at bind time, so they reflect the order as it
            // was before this add.
            val productToPurchaseCount = getAddedQuantityForProduct(item.product, checkedProductOption)
            val productsOptionsAvailable = getOptionsAvailable(item.product, checkedProductOption)

            // Zero here means the row has reached a limit.
            if (viewBinding.quantity.text.toString().toInt() <= 0) {
                listener.onNoProductsAvailable()
            } else {
                // productId falls back to 0 when the id is not an integer, and the name gets the
                // option value appended, e.g. "Shirt. Large".
                listener.onAddToOrderClick(
                    OrderSummaryItem(
                        productId = item.product.id?.toIntOrNull() ?: 0,
                        name = item.product.name + (checkedProductOption?.let { ". ${it.value}" } ?: ""),
                        quantity = viewBinding.quantity.text.toString().toInt(),
                        posPriceWithFee = checkedProductOption?.priceForProductWithPromotion(item.promotionResponse) ?: item.product.priceForProductWithPromotion(item.promotionResponse),
                        cashPrice = checkedProductOption?.cashPrice ?: item.product.cashPrice,
                        isProduct = item.product.isProduct,
                        productOptionId = checkedProductOption?.id?.toIntOrNull()
                    )
                )
            }
            // Resets the quantity to 0 when the product max equals what was already ordered or
            // nothing of this option remains, and to 1 otherwise.
            viewBinding.quantity.text =
                if (item.product.max?.let { it == productToPurchaseCount } == true ||
                    productsOptionsAvailable == 0
                ) "0"
                else "1"
        }
    }

    /**
     * Because && binds tighter than ||, this is true in three cases: no option is chosen and the
     * product is not flagged sold out, or a chosen option is not flagged sold out, or the product
     * or option has a positive available count whose sold quantity is null or at least that count.
     * A null soldOut counts as not sold out. Example: a chosen option with soldOut true,
     * optionsAvailable 0 and productsAvailable null gives false.
     */
    private fun isAvailableForPurchase(
        product: Product,
        checkedProductOption: ProductOption?
    ): Boolean {

        val productSoldTotal = product.quantity

        val productAvailable = product.productsAvailable
        val optionAvailable = checkedProductOption?.optionsAvailable

        val optionQuantity = checkedProductOption?.quantity

        return (
                !(product.soldOut == true) && checkedProductOption == null
                    ) || (
                (checkedProductOption != null && !(checkedProductOption.soldOut == true))
                    ) || (productAvailable != null && productAvailable > 0) &&
                        (productSoldTotal?.let { it >= productAvailable } ?: true) || (
                (checkedProductOption != null) && optionAvailable != null && optionAvailable > 0 && (optionQuantity?.let { it >= optionAvailable } ?: true)
                )
    }

    /**
     * Sums every key for this product across all its options; e.g. (p1,o1)=2, (p1,o2)=3 and
     * (p2,o1)=1 give 5 for p1. The product max is checked against this total.
     */
    private fun getAddedQuantityForProduct(product: Product, checkedProductOption: ProductOption?): Int {
        return productsToPurchase.keys.sumOf {
            if (it.first == product.id) {
                productsToPurchase[it] ?: 0
            } else {
                0
            }
        }
    }

    /**
     * Remaining stock for the exact product and option pair, using the option's count when set and
     * otherwise the product's, floored at 0. E.g. optionsAvailable 4 with 3 in the order gives 1,
     * and with 6 gives 0. Null means no count is set.
     */
    private fun getOptionsAvailable(
        product: Product,
        checkedProductOption: ProductOption?
    ): Int? {

        val added = productsToPurchase[product.id to checkedProductOption?.id] ?: 0

        return if (checkedProductOption?.optionsAvailable != null) {
            (checkedProductOption.optionsAvailable - added).coerceAtLeast(0)
        } else if (product.productsAvailable != null) {
            (product.productsAvailable - added).coerceAtLeast(0)
        } else {
            null
        }
    }

    private fun updateUI(
        binding: ItemProductBinding,
        product: Product,
        checkedProductOption: ProductOption?
    ) {
        val isAvailableForPurchase = isAvailableForPurchase(product, checkedProductOption)

        binding.quantityMinus.isVisible = isAvailableForPurchase
        binding.quantityPlus.isVisible = isAvailableForPurchase
        // isInvisible keeps the quantity's layout space while it is hidden.
        binding.quantity.isInvisible = !isAvailableForPurchase
        binding.addToOrderButton.isVisible = isAvailableForPurchase
        binding.price.isVisible = isAvailableForPurchase
        binding.soldOutLabel.isVisible = !isAvailableForPurchase
        binding.price.text = checkedProductOption?.priceForProductWithPromotion(promotionResponse)
            ?.getAsCurrency()
            ?: product.priceForProductWithPromotion(promotionResponse).getAsCurrency()

        val productAddedQuantity = getAddedQuantityForProduct(product, checkedProductOption)

        val itemAddedQuantity = productsToPurchase[product.id to checkedProductOption?.id] ?: 0

        // The default quantity is 0 once the max is reached or remaining stock equals the quantity
        // already added, and 1 otherwise.
        binding.quantity.text =
            if (product.max?.let { it == productAddedQuantity } == true ||
                product.productsAvailable?.let { it - itemAddedQuantity } == 0 ||
                checkedProductOption?.optionsAvailable?.let { it - itemAddedQuantity } == 0
            ) "0" else "1"

        // These listeners are replaced on every call, so they use the limits of the option chosen
        // at that moment.
        binding.quantityMinus.setOnClickListener {
            // Steps down by product.step (default 1) but not below 1, or below 0 once a limit is
            // reached; e.g. 3 with step 2 gives 1, and 1 stays 1.
            binding.quantity.text = max(
                (binding.quantity.text.toString().toIntOrNull()
                    ?: 0) - (product.step ?: 1),
                if (product.max?.let { it == productAddedQuantity } == true ||
                    product.productsAvailable?.let { it == itemAddedQuantity } == true ||
                    checkedProductOption?.optionsAvailable?.let { it == itemAddedQuantity } == true
                ) 0
                else 1
            ).toString()
        }

        binding.quantityPlus.setOnClickListener {
            // Steps up, capped at the remaining stock (0 if only the sold-out flag is set,
            // unbounded if nothing limits it) and at max minus what is already ordered. E.g. max
            // 10, 7 ordered, quantity 2 and step 2 give 3.
            binding.quantity.text = min(
                (binding.quantity.text.toString().toIntOrNull()
                    ?: 0) + (product.step ?: 1),
                getOptionsAvailable(product, checkedProductOption) ?: if (product.soldOut == true) 0 else Int.MAX_VALUE,
                product.max?.let { it - productAddedQuantity } ?: Int.MAX_VALUE
            ).toString()
        }
    }
}
