/*
 * Shows point-of-sale products in a RecyclerView list, one row per product, and lets the user pick
 * a product option, set a quantity and add it to an order through ProductListClickListener.
 * onBindViewHolder builds the option pickers and click listeners, and updateUI recomputes
 * availability, price and quantity whenever the chosen option changes. Two fields set from outside
 * are shared by every row: the promotion that adjusts prices, and the map of quantities already in
 * the order. The two update methods replace these fields and call notifyDataSetChanged, so every
 * row is rebound against the new values.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.annotation.RequiresApi
import androidx.core.view.iterator
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemProductBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.extensions.fetchImage
import com.belrolor.scanner.eventmanager.extensions.min
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.ProductOption
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.getAsCurrency
import kotlin.math.max

class PointOfSaleProductListAdapter(
    private val listener: ProductListClickListener
): ListAdapter<Product, PointOfSaleProductListAdapter.ViewHolder>(ItemCallback()) {

    /**
     * Holds only the view; each bind recreates the binding with ItemProductBinding.bind.
     */
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    private var promotionResponse: PromotionResponse? = null
    /**
     * Keyed by (product id, option id or null), with the quantity already in the order as the
     * value; it limits how much more can be added.
     */
    private var productsToPurchase = HashMap<Pair<String, String?>, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product, parent, false)

        return ViewHolder(view)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = ItemProductBinding.bind(holder.itemView)

        // These locals are captured by the spinner, radio and button listeners of this bind, so
        // all of them see the same current option.
        var selectedProductOptionIndex: Int = 0
        var checkedProductOption: ProductOption? = null

        binding.productImage.fetchImage(item.productImage)
        binding.productName.text = item.name
        binding.productDescription.setTextAndVisibility(item.description)
        binding.productOptionName.setTextAndVisibility(item.productOptions
            ?.firstOrNull { !it.hidden }
            ?.name)

        val productOptionActiveCount: Int = item.productOptions?.filter { !it.hidden }?.size ?: 0

        // Hidden options are excluded everywhere, so a visible count of 1 to 5 uses radio buttons
        // and 6 or more uses the spinner with its border; with 0, neither picker is shown.
        binding.productOptions.visibility = when(productOptionActiveCount) {
            in 1..5 -> View.VISIBLE
            else -> View.GONE
        }

        binding.productOptionsDropdown.visibility = when(productOptionActiveCount) {
            in 6..Int.MAX_VALUE -> View.VISIBLE
            else -> View.GONE
        }

        binding.productOptionsDropdownBorder.visibility = when(productOptionActiveCount) {
            in 6..Int.MAX_VALUE -> View.VISIBLE
            else -> View.GONE
        }

        // Rows are recycled, so radio buttons from a previously bound product must be cleared
        // before new ones are added.
        binding.productOptions.removeAllViews()

        // one radio button per visible option
        item.productOptions?.let {
            it.filter { option -> !option.hidden }.forEach { option ->
                val theme = holder.itemView.context
                binding.productOptions.addView(
                    RadioButton(theme).apply {
                        text = option.value
                        buttonTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.colorBelrolorPink))
                    }
                )
            }
        }

        binding.productOptionsDropdown.adapter = ArrayAdapter<ProductOption>(
                holder.itemView.context,
                android.R.layout.simple_spinner_item,
                item.productOptions?.filter { po -> !po.hidden } ?: listOf()
            ).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

        binding.productOptionsDropdown.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedProductOptionIndex = position
                // Position indexes the filtered visible list, the same list the spinner adapter
                // was built from, so both refer to the same option.
                checkedProductOption = item.productOptions?.filter { !it.hidden }?.get(position)
                updateUI(binding, item, checkedProductOption)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        binding.productOptions.iterator().forEach { child ->
            (child as? RadioButton)?.also {
                it.isChecked = when(binding.productOptions.indexOfChild(child)) {
                    selectedProductOptionIndex -> true
                    else -> false
                }
            }
        }

        binding.productOptions.setOnCheckedChangeListener { group, _ ->
            group.iterator().forEach { child ->
                (child as? RadioButton)?.also {
                    if (it.isChecked) {
                        // The child index equals the option's index in the visible list, because
                        // buttons were added in that order.
                        selectedProductOptionIndex = group.indexOfChild(it)
                        checkedProductOption =
                            item?.productOptions?.filter { option -> !option.hidden }?.getOrNull(selectedProductOptionIndex)
                        updateUI(binding, item, checkedProductOption)
                    }
                }
            }
        }

        // With no visible options this gives null, and prices and stock then come from the product
        // itself.
        checkedProductOption = item?.productOptions?.filter { !it.hidden }?.getOrNull(selectedProductOptionIndex)
        updateUI(binding, item, checkedProductOption)

        binding.addToOrderButton.setOnClickListener {
            // Both values are read when the button is clicked, against the map as it is at that
            // moment.
            val productQuantityAdded = getAddedQuantityForProduct(item, checkedProductOption)
            val productOptionQuantityAvailable = getOptionsAvailable(item, checkedProductOption)

            // A quantity of 0 or less, as updateUI shows when the remaining stock is used up,
            // reports that nothing is available instead of adding an item.
            when (binding.quantity.text.toString().toInt()) {
                in Int.MIN_VALUE..0 -> listener.onNoProductsAvailable()
                else -> listener.onAddToOrderClick(
                    OrderSummaryItem(
                        productId = item?.id?.toIntOrNull() ?: 0,
                        name = item.name + (checkedProductOption?.let {". ${it.value}"} ?: ""),
                        quantity = binding.quantity.text.toString().toInt(),
                        posPriceWithFee = checkedProductOption?.priceForProductWithPromotion(promotionResponse) ?: item.priceForProductWithPromotion(promotionResponse),
                        cashPrice = checkedProductOption?.cashPrice ?: item.cashPrice,
                        isProduct = item.isProduct,
                        productOptionId = checkedProductOption?.id?.toIntOrNull()
                    )
                )
            }

            // After adding, the field goes back to "0" if the product's max was already reached or
            // nothing is left for this option; otherwise it shows "1".
            binding.quantity.text = when(item.max) {
                productQuantityAdded -> "0"
                else -> when(productOptionQuantityAvailable) {
                    0 -> "0"
                    else -> "1"
                }
            }
        }
    }

    /**
     * Sums over every option of the product, so the max applies to the product as a whole; with
     * entries ("7","a")=2, ("7","b")=3 and ("8",null)=1, product "7" gives 5.
     */
    private fun getAddedQuantityForProduct(product: Product, checkedProductOption: ProductOption?): Int {
        return productsToPurchase.keys.sumBy { key ->
            when (key.first) {
                product.id -> productsToPurchase[key] ?: 0
                else -> 0
            }
        }
    }

    /**
     * Uses the option's optionsAvailable if it has one, else the product's productsAvailable,
     * minus what is already added for this exact product and option pair, with a floor of 0; it
     * returns null when neither count exists. For example, optionsAvailable 4 with 3 added gives
     * 1, and with 6 added gives 0.
     */
    private fun getOptionsAvailable(product: Product, checkedProductOption: ProductOption?): Int? {
        val productQuantityAddedForTheSameOption =
            productsToPurchase[product.id to checkedProductOption?.id] ?: 0
        val productOptionQuantityAvailable = checkedProductOption?.optionsAvailable?.let { optionsAvailable ->
            return@let max(optionsAvailable - productQuantityAddedForTheSameOption, 0)
        } ?: product.productsAvailable?.let { productsAvailable ->
            return@let max(productsAvailable - productQuantityAddedForTheSameOption, 0)
        }

        return productOptionQuantityAvailable
    }

    private fun isAvailableForPurchase(product: Product, checkedProductOption: ProductOption?): Boolean {
        val soldOut = product.soldOut
        val productsAvailable = product.productsAvailable
        val quantity = product.quantity

        val optionsAvailable = checkedProductOption?.optionsAvailable
        val optionQuantity = checkedProductOption?.quantity

        // Any one clause is enough: no option and the product is not marked sold out, an option
        // that is not marked sold out, or a positive stock count whose quantity is null or at
        // least that count; a null soldOut counts as not sold out.
        return (soldOut != true && checkedProductOption == null) ||
                (checkedProductOption != null && checkedProductOption.soldOut != true) ||
                (productsAvailable != null && productsAvailable > 0 &&
                        (quantity == null || (quantity >= productsAvailable))
                        ) ||
                (optionsAvailable != null && optionsAvailable > 0 &&
                        (optionQuantity == null || optionQuantity >= optionsAvailable)
                        )
    }

    /**
     * Called on every bind and every option change; the minus and plus listeners capture the
     * counts computed here, so they are replaced on each call.
     */
    internal fun updateUI(binding: ItemProductBinding, product: Product, checkedProductOption: ProductOption?) {
        val productQuantityAddedForTheSameOption = productsToPurchase[product.id to checkedProductOption?.id] ?: 0
        val productQuantityAdded = getAddedQuantityForProduct(product, checkedProductOption)
        val isAvailableForPurchase = isAvailableForPurchase(product, checkedProductOption)

        binding.quantityMinus.visibility = when(isAvailableForPurchase) {
            false -> View.GONE
            true -> View.VISIBLE
        }

        binding.quantityPlus.visibility = when(isAvailableForPurchase) {
            false -> View.GONE
            true -> View.VISIBLE
        }

        // INVISIBLE rather than GONE keeps the quantity's space in the layout while the sold-out
        // label shows.
        binding.quantity.visibility = when(isAvailableForPurchase) {
            false -> View.INVISIBLE
            true -> View.VISIBLE
        }

        binding.addToOrderButton.visibility = when(isAvailableForPurchase) {
            false -> View.GONE
            true -> View.VISIBLE
        }

        binding.price.visibility = when(isAvailableForPurchase) {
            false -> View.GONE
            true -> View.VISIBLE
        }

        binding.soldOutLabel.visibility = when(isAvailableForPurchase) {
            false -> View.VISIBLE
            true -> View.GONE
        }

        binding.price.text = checkedProductOption?.priceForProductWithPromotion(promotionResponse)?.getAsCurrency()
            ?: product.priceForProductWithPromotion(promotionResponse).getAsCurrency()

        // The default is "0" when the product's max equals the product's total added, or when the
        // product or option stock equals what this pair already has, and "1" otherwise; for
        // example, max 5 with 5 added gives "0". A null max or stock never matches.
        binding.quantity.text = when(product.max){
            productQuantityAdded -> "0"
            else -> when(product.productsAvailable) {
                productQuantityAddedForTheSameOption -> "0"
                else -> when(checkedProductOption?.optionsAvailable) {
                    productQuantityAddedForTheSameOption -> "0"
                    else -> "1"
                }
            }
        }

        // Lowers the quantity by step (default 1), but not below the same floor of 0 or 1 that
        // sets the default; for example, 3 with step 2 gives 1, and 1 stays 1 when the floor is 1.
        binding.quantityMinus.setOnClickListener {
            binding.quantity.text = max(
                (binding.quantity.text.toString().toIntOrNull() ?: 0) - (product.step ?: 1),
                when (product.max) {
                    productQuantityAdded -> 0
                    else -> when (product.productsAvailable) {
                        productQuantityAddedForTheSameOption -> 0
                        else -> when (checkedProductOption?.optionsAvailable) {
                            productQuantityAddedForTheSameOption -> 0
                            else -> 1
                        }
                    }
                }
            ).toString()
        }

        binding.quantityPlus.setOnClickListener {
            // Adds step to the current quantity and passes min three bounds: the remaining stock
            // (0 if none is known and soldOut is true, else unlimited) and the max minus the
            // product's total added.
            binding.quantity.text = min(
                (binding.quantity.text.toString().toIntOrNull() ?: 0) + (product.step ?: 1),
                getOptionsAvailable(product, checkedProductOption) ?: when(product.soldOut) {
                    true -> 0
                    else -> Int.MAX_VALUE
                },
                product.max?.minus(productQuantityAdded) ?: Int.MAX_VALUE
            ).toString()
        }
    }

    /**
     * Each row prices with this promotion on its next bind.
     */
    fun updatePromotion(promotionResponse: PromotionResponse?) {
        this.promotionResponse = promotionResponse
        notifyDataSetChanged()
    }

    /**
     * Keeps the passed map itself, not a copy, and rebinds all rows so their limits reflect it.
     */
    fun updateProductsToPurchase(productsToPurchase: HashMap<Pair<String, String?>, Int>) {
        this.productsToPurchase = productsToPurchase
        notifyDataSetChanged()
    }
}
