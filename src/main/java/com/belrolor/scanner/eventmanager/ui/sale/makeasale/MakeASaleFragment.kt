/*
 * Shows a point-of-sale screen built from the activity-shared SaleViewModel, with tabs for tickets
 * and other products, two list adapters, a promo code field, a seat mode radio group and a
 * checkout button. Once the view exists, the fragment collects uiState while it is at least
 * STARTED, and each emission redraws dialogs, button state, visibility and list contents. User
 * actions are sent back to the view model, which emits new state in turn. Seat picking runs in a
 * separate activity started through an ActivityResultLauncher, and its CheckoutResponse result is
 * passed on to the view model. isPickMySeats is set both from state and from the radio group, and
 * it decides whether ticket add and remove callbacks do anything.
 */
package com.belrolor.scanner.eventmanager.ui.sale.makeasale

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentMakeASaleBinding
import com.belrolor.scanner.eventmanager.extensions.toIdentifiable
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.ui.pickmyseats.CheckoutResponse
import com.belrolor.scanner.eventmanager.ui.pickmyseats.PickMySeatsWebActivity
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.sale.OrderSummaryItemActionListener
import com.belrolor.scanner.eventmanager.ui.sale.ProductSelectionState
import com.belrolor.scanner.eventmanager.ui.sale.PromoCodeCheckState
import com.belrolor.scanner.eventmanager.ui.sale.SaleUIState
import com.belrolor.scanner.eventmanager.ui.sale.SaleViewModel
import com.belrolor.scanner.eventmanager.ui.sale.TicketSelectionState
import com.belrolor.scanner.eventmanager.ui.viewholder.ViewHolderWrapper
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch

/**
 * Because the annotation names Fragment as an explicit base, Hilt supplies Hilt_MakeASaleFragment,
 * and this class must extend it for injection to work.
 */
@AndroidEntryPoint(Fragment::class)
class MakeASaleFragment : Hilt_MakeASaleFragment(), SaleTicketsAdapterClickListener,
    ProductListClickListener, OrderSummaryItemActionListener {
    /**
     * Holds a binding only between onCreateView and onDestroyView, so the view can be released
     * while the fragment instance lives on.
     */
    private var _viewBinding: FragmentMakeASaleBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that runs after
     * onDestroyView.
     */
    private val viewBinding get() = _viewBinding!!
    /**
     * Scoped to the activity, so the order built here is the same state the checkout destination
     * sees after navigation.
     */
    private val viewModel: SaleViewModel by activityViewModels()
    /**
     * Both adapters belong to the fragment instance, not the view, and are reattached to fresh
     * list views in onViewCreated.
     */
    private val ticketListAdapter = SaleTicketsAdapter(this)
    private val productListAdapter = SaleProductAdapter(this, this)
    private var intentLauncher: ActivityResultLauncher<Intent>? = null
    var isPickMySeats = false
    /**
     * Set just before a programmatic radio toggle in a cancel path, so the listener swallows the
     * change event that toggle fires.
     */
    private var isToggledFromCancellation = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentMakeASaleBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.productsListView.adapter = productListAdapter
        viewBinding.ticketsListView.adapter = ticketListAdapter
        viewBinding.promoCodeConfirmButton.setOnClickListener {
            checkPromoCode()
        }
        viewBinding.openCheckout.setOnClickListener {
            findNavController().navigate(
                R.id.openCheckoutFragment
            )
        }
        // Pressing the keyboard's done action submits the code the same way as the confirm button
        // and clears the field; other actions return false and are left to the default handling.
        viewBinding.promoCodeEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.fetchPromoCode(v.text.toString())
                viewBinding.promoCodeEditText.setText("")
                true
            } else {
                false
            }
        }
        (activity as? AppCompatActivity)?.supportActionBar?.title = "Make a Sale"

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so each restart immediately redraws from the current state.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    isPickMySeats =
                        uiState.productSelectionState == ProductSelectionState.TICKETS && uiState.ticketSelectionState == TicketSelectionState.PICK_YOUR_SEATS
                    showPromoCodeCheckDialog(uiState)
                    updateCheckoutButtonState(uiState)
                    // Listeners are reassigned on every emission; the tab listeners are stateless,
                    // so reassigning them has no effect beyond replacement.
                    setClickListeners()
                    updateProductSelectionState(uiState)
                    setupSeatSelectionOption(uiState)
                    updateListsItems(uiState)
                }
            }
        }

        // Registration must happen before the fragment reaches STARTED, and onViewCreated runs
        // before onStart.
        intentLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> updatePickMySeatsProducts(result) }
    }

    private fun updatePickMySeatsProducts(result: ActivityResult) {
        // A cancelled or empty result has no data or no "checkoutResponse" extra, and in that case
        // nothing is added.
        result.data?.getParcelableExtra<CheckoutResponse>("checkoutResponse")?.let {
            viewModel.addProductsFromPickMySeat(it)
        }
    }

    /**
     * The dialog is built from the state, so the reset calls move the state away from VALID or
     * INVALID and stop later emissions from opening the same dialog again.
     */
    fun showPromoCodeCheckDialog(uiState: SaleUIState) {
        if (uiState.promoCodeCheckState == PromoCodeCheckState.VALID) {
            AlertDialog.Builder(requireContext()).setTitle("Promo Code Accepted")
                .setMessage(uiState.promotionResponse?.prettyPrint)
                .setPositiveButton("Great") { _, _ ->
                    viewModel.resetPromoCodeCheckState()
                }.setOnDismissListener {
                    viewModel.resetPromoCodeCheckState()
                }.show()
        } else if (uiState.promoCodeCheckState == PromoCodeCheckState.INVALID) {
            AlertDialog.Builder(requireContext()).setTitle("Invalid Promo Code")
                .setNeutralButton("Try Again") { _, _ ->
                    viewModel.resetPromoCodeCheckState()
                }.show()
        }
    }

    fun updateCheckoutButtonState(uiState: SaleUIState) {
        // The button is enabled and pink only while the order has at least one item; an empty
        // order gives a grey, disabled button.
        viewBinding.openCheckout.isEnabled = uiState.orderSummaryItems.isNotEmpty()
        viewBinding.openCheckout.backgroundTintList =
            ColorStateList.valueOf(requireContext().getColor(if (uiState.orderSummaryItems.isEmpty()) R.color.colorGray else R.color.colorBelrolorPink))
    }

    fun setClickListeners() {
        viewBinding.ticketsSelectionView.setOnClickListener {
            viewModel.updateProductsSelectionState(
                ProductSelectionState.TICKETS
            )
        }

        viewBinding.productsSelectionView.setOnClickListener {
            viewModel.updateProductsSelectionState(
                ProductSelectionState.PRODUCTS
            )
        }


    }

    fun updateProductSelectionState(uiState: SaleUIState) {
        viewBinding.buttonSelectSeats.visibility =
            if (uiState.productSelectionState == ProductSelectionState.TICKETS && uiState.ticketSelectionState == TicketSelectionState.PICK_YOUR_SEATS) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // With no fetched products both tabs are hidden, and only the list for the current
        // selection state remains visible.
        viewBinding.ticketsSelectionView.visibility =
            if (uiState.fetchedProducts.isNotEmpty()) View.VISIBLE else View.GONE
        viewBinding.productsSelectionView.visibility =
            if (uiState.fetchedProducts.isNotEmpty()) View.VISIBLE else View.GONE

        viewBinding.ticketsSelectionView.isActivated =
            uiState.productSelectionState == ProductSelectionState.TICKETS
        viewBinding.productsSelectionView.isActivated =
            uiState.productSelectionState == ProductSelectionState.PRODUCTS
    }

    fun updateListsItems(uiState: SaleUIState) {
        viewBinding.ticketsListView.visibility =
            if (uiState.productSelectionState == ProductSelectionState.TICKETS) View.VISIBLE else View.GONE
        viewBinding.productsListView.visibility =
            if (uiState.productSelectionState == ProductSelectionState.PRODUCTS) View.VISIBLE else View.GONE

        // Best-available mode lists ticketsProductContainers; pick-your-seats mode lists
        // vmtProductContainers.
        when (uiState.productSelectionState) {
            ProductSelectionState.TICKETS -> {
                ticketListAdapter.submitList(if (uiState.ticketSelectionState == TicketSelectionState.BEST_AVAILABLE) uiState.ticketsProductContainers else uiState.vmtProductContainers)
            }

            ProductSelectionState.PRODUCTS -> productListAdapter.submitList(
                mapProductsToDataWrappers(
                    uiState
                )
            )
        }
    }

    private fun checkPromoCode() {
        viewModel.fetchPromoCode(viewBinding.promoCodeEditText.text?.toString())
        viewBinding.promoCodeEditText.setText("")
    }

    fun setupSeatSelectionOption(uiState: SaleUIState) {
        // With no event yet, this returns before touching the seat option views, so they keep
        // whatever visibility they had before.
        val event = uiState.event ?: return

        viewBinding.ticketSelectionDescription.visibility =
            if (uiState.ticketSelectionState == TicketSelectionState.BEST_AVAILABLE && uiState.productSelectionState == ProductSelectionState.TICKETS) View.VISIBLE else View.GONE

        viewBinding.seatOptionSelectionContainer.visibility =
            if (event.vmtToken != null && uiState.productSelectionState == ProductSelectionState.TICKETS) View.VISIBLE else View.GONE

        // The listener captures this emission's uiState and is replaced on each emission, so its
        // order checks use the latest state that was drawn.
        viewBinding.seatOptionSelectionContainer.setOnCheckedChangeListener { _, checkedId: Int ->
            isPickMySeats = checkedId == R.id.chooseSeatsButton
            if (isToggledFromCancellation) {
                isToggledFromCancellation = false
                return@setOnCheckedChangeListener
            }
            // Switching modes with tickets already in the order needs confirmation
            if (checkedId == R.id.chooseSeatsButton && uiState.orderSummaryItems.count {
                    !it.isProduct && !it.isFromVMT
                } > 0) {
                showSwitchSeatsSelectionModeDialog(positiveButton = {
                    viewBinding.buttonSelectSeats.visibility = View.VISIBLE
                    viewModel.toggleTicketSelectionMode(
                        TicketSelectionState.PICK_YOUR_SEATS, true
                    )
                }, negativeButton = {
                    isToggledFromCancellation = true
                    viewBinding.bestSeatsButton.toggle()
                    viewModel.toggleTicketSelectionMode(
                        TicketSelectionState.BEST_AVAILABLE
                    )
                })
            } else if (checkedId == R.id.bestSeatsButton && uiState.orderSummaryItems.count {
                    !it.isProduct && it.isFromVMT
                } > 0) {
                showSwitchSeatsSelectionModeDialog(positiveButton = {
                    viewModel.toggleTicketSelectionMode(
                        TicketSelectionState.BEST_AVAILABLE, true
                    )
                    viewModel.releaseReservedSeats()
                    viewBinding.buttonSelectSeats.visibility = View.GONE
                }, negativeButton = {
                    isToggledFromCancellation = true
                    viewBinding.chooseSeatsButton.toggle()
                    viewModel.toggleTicketSelectionMode(
                        TicketSelectionState.PICK_YOUR_SEATS
                    )
                })
            } else {
                // If no existing tickets conflict with the new mode, the mode switches at once
                // with no dialog.
                viewBinding.buttonSelectSeats.visibility =
                    if (checkedId == R.id.chooseSeatsButton) View.VISIBLE else View.GONE
                viewModel.toggleTicketSelectionMode(
                    if (isPickMySeats) TicketSelectionState.PICK_YOUR_SEATS else TicketSelectionState.BEST_AVAILABLE
                )
            }
        }

        // The intent is built at click time. Tickets come from the view model's current value,
        // while the event, promotion and checkout token come from the captured emission.
        viewBinding.buttonSelectSeats.setOnClickListener {
            val intent = Intent(requireContext(), PickMySeatsWebActivity::class.java)
            intent.putExtra(Event::class.java.simpleName, uiState.event)
            val fetchedTickets = viewModel.uiState.value.fetchedTickets
            intent.putParcelableArrayListExtra(
                Product::class.java.simpleName, ArrayList(
                    fetchedTickets
                )
            )
            uiState.promotionResponse?.let {
                intent.putExtra(PromotionResponse::class.java.simpleName, it)
            }
            // A token from an earlier checkout response is passed as the reservation id; if there
            // was none, the extra is null.
            intent.putExtra("reservation_id", uiState.checkoutResponse?.token)
            intentLauncher?.launch(intent)
        }
    }

    /**
     * Builds the product list. If any cart items are products, a "Selected Products" header comes
     * first, followed by those items. Next comes an "All Products" header and every fetched
     * product, each wrapped with the promotion and the ordered quantities.
     */
    private fun mapProductsToDataWrappers(uiState: SaleUIState): List<ViewHolderWrapper<*>> {
        val items: MutableList<ViewHolderWrapper<*>> = ArrayList()
        if (uiState.orderSummaryItems.any { it.isProduct }) {
            items.add(
                ViewHolderWrapper(
                    SaleProductAdapter.ViewType.HEADER, "Selected Products".toIdentifiable()
                )
            )
            items.addAll(uiState.orderSummaryItems.filter { it.isProduct }.map {
                ViewHolderWrapper(
                    SaleProductAdapter.ViewType.PRODUCT_IN_CART, it
                )
            })
        }
        // Ordered quantities keyed by (product id, product option id)
        val quantities = uiState.orderSummaryItems.associate {
            // If two items share a key, the later one's quantity wins. For example, productId 5
            // with no option and quantity 2 becomes ("5", null) mapped to 2.
            Pair(
                it.productId.toString(), it.productOptionId?.toString()
            ) to it.quantity
        }
        items.add(
            ViewHolderWrapper(
                SaleProductAdapter.ViewType.HEADER, "All Products".toIdentifiable()
            )
        )
        items.addAll(uiState.fetchedProducts.map {
            ViewHolderWrapper(
                SaleProductAdapter.ViewType.PRODUCT, ProductDataWrapper(
                    it, uiState.promotionResponse, quantities
                )
            )
        })
        return items
    }

    private fun showSwitchSeatsSelectionModeDialog(
        positiveButton: () -> Unit, negativeButton: () -> Unit
    ) {
        // setCancelable(false) rules out dismissing the dialog by tapping outside or pressing
        // back, so one of the two callbacks always runs and the radio group and mode stay in
        // agreement.
        AlertDialog.Builder(requireContext()).setTitle(R.string.pick_my_seats_dialog_title)
            .setMessage(R.string.pick_my_seats_dialog_message)
            .setPositiveButton(R.string.confirm) { _, _ ->
                positiveButton()
            }.setNegativeButton(R.string.cancel) { _, _ ->
                negativeButton()
            }.setCancelable(false).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view hierarchy be collected while the adapters
        // and the fragment stay alive.
        _viewBinding = null
    }

    /**
     * Ticket changes from the list are ignored in pick-your-seats mode, because in that mode
     * seat-picker results add tickets through updatePickMySeatsProducts.
     */
    override fun onAddTicket(item: Product) {
        if (!isPickMySeats) {
            viewModel.addTicket(item)
        }
    }

    override fun onRemoveTicket(item: Product, removeAll: Boolean) {
        if (!isPickMySeats) {
            viewModel.removeTicket(item, removeAll)
        }
    }

    override fun onAddToOrderClick(orderSummaryItem: OrderSummaryItem) {
        viewModel.addOrderSummaryItem(orderSummaryItem)
        // Only products get a confirmation dialog; tickets are added without one.
        if (orderSummaryItem.isProduct) {
            AlertDialog.Builder(requireContext()).setTitle("Successfully added to order")
                .setPositiveButton("OK") { di, _ ->
                    di.dismiss()
                }.show()
        }
    }

    override fun onNoProductsAvailable() {
        AlertDialog.Builder(requireContext()).setTitle("Sorry, there are no more available products")
            .setPositiveButton("OK") { di, _ ->
                di.dismiss()
            }.show()
    }

    override fun removeFromCart(orderSummaryItem: OrderSummaryItem) {
        // Removes the item by product id and option id; the quantity is not passed.
        viewModel.removeProducts(
            orderSummaryItem.productId, orderSummaryItem.productOptionId
        )
    }

    override fun onResume() {
        super.onResume()
        // Asks the activity to rebuild its options menu each time this screen comes back to the
        // foreground.
        activity?.invalidateOptionsMenu()
    }
}
