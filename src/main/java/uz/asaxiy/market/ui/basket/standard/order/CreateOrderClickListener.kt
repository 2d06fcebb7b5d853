/*
 * Drives the order button and the region picker of the standard purchase screen. For the order
 * action, isAllDatasReady first checks the entered data in a fixed priority and toasts the first
 * problem. Only when that check passes does the listener read the same fragment state again, build
 * a CreateOrderRequest and hand it to the view model. Any other action code opens a bottom sheet
 * that lists cities through the fragment's city adapter.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.RegionSheetBinding
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.dto.create_order.Location
import uz.asaxiy.domain.basket.dto.create_order.Payment
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.market.R
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.getUser
import uz.asaxiy.utill.showFragmentToast

class CreateOrderClickListener(
    private val fragment: CreateStandardPurchaseFragmentNew,
    private val action: Int,
) : View.OnClickListener {

    companion object {
        private const val CREATE_ORDER_BUTTON = 0
    }

    override fun onClick(view: View?) {
        when (action) {
            CREATE_ORDER_BUTTON -> {
                // On success, validation also calls fragment.onOrderValidated, so that call runs
                // before the request is built.
                if (!isAllDatasReady()) return
                val binding = fragment.binding

                val person = fragment.purchaseViewModel.personsLiveData.value ?: return
                val phoneNumber = fragment.getString(R.string.with_plus_998) + binding.maskedInput.unMasked

                val personName = person.name
                val phone = person.phone

                // The selected person's phone takes priority. The number typed into the masked
                // field is used only when the person has no phone.
                val receiver = phone.ifEmpty { phoneNumber }
                val quantity = fragment.quantity
                val address =
                    when (fragment.deliveryTypeId) {
                        0 -> fragment.selectedAddress?.fullAddress.orEmpty()
                        12 -> binding.layoutAddressYandex.address.getTrimmedText()
                        -5 -> fragment.deliveryPoint?.address.orEmpty()
                        else -> ""
                    }
                val location = Location(
                    latitude = fragment.latitude,
                    longitude = fragment.longitude,
                )

                val items = arrayListOf<Cart>()
                // Each basket product becomes one Cart line carrying its id and count, in
                // basketProducts order.
                fragment.basketProducts.map { product -> items.add(Cart(id = product.id, quantity = product.count)) }
                val note = binding.noteEt.text.trim().toString()
                // quantity is non-null here because isAllDatasReady has just rejected a null
                // value. The payment type comes from fragment.note.
                val request = CreateOrderRequest(
                    address = address,
                    items = items,
                    cityId = fragment.cityId,
                    location = location,
                    name = personName,
                    payment = Payment(
                        type = fragment.note,
                    ),
                    promocode = fragment.couponCode,
                    phone = receiver,
                    quantity = quantity!!,
                    shippingTypeId = fragment.deliveryTypeId,
                    typeId = fragment.paymentTypeId,
                    comment = note,
                    orderBy = if (fragment.fromBasket) 22 else 26,
                )
                fragment.purchaseViewModel.createOrder(request)
            }
            else -> {
                val binding = RegionSheetBinding.inflateRegion(fragment.layoutInflater)
                val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                dialog.setContentView(binding.rootLayout)
                dialog.show()
                binding.itemsList.adapter = fragment.cityAdapter
                // loadAddressYandex(dialog) is called now, and its result becomes the adapter's
                // click callback, bound to this dialog.
                fragment.cityAdapter.onItemClick = fragment.loadAddressYandex(dialog)
            }
        }
    }

    // Shows the first validation error as a toast; returns true when the order can be created
    private fun isAllDatasReady(): Boolean {
        val person = fragment.purchaseViewModel.personsLiveData.value ?: return false
        val binding = fragment.binding
        val phoneNumber = fragment.getString(R.string.with_plus_998) + binding.maskedInput.unMasked
        val yandexAddress = binding.layoutAddressYandex.address.getTrimmedText()
        val isRegionChosen = binding.layoutAddressYandex.region.text != fragment.getString(R.string.choose)
        val homeAddress = binding.layoutAddressHome.address.getTrimmedText()
        val deliveryTypeId = fragment.deliveryTypeId

        // Delivery type 0 uses the home address, 12 the Yandex address, -5 a delivery point
        val errorMessage = when {
            // The first true condition picks the message. The phone check fails only when neither
            // the person's phone nor the typed number is 13 characters long, prefix string
            // included.
            person.phone.length != 13 && phoneNumber.length != 13 -> R.string.empty_number
            person.name.isEmpty() -> R.string.empty_name
            fragment.quantity == null -> R.string.choose_region
            deliveryTypeId == null -> R.string.empty_delivery_type
            // For home delivery, either a saved address or typed home text is enough, but a city
            // must also be set.
            deliveryTypeId == 0 &&
                (fragment.selectedAddress == null && homeAddress.isEmpty() || fragment.cityId == null) ->
                R.string.empty_address
            deliveryTypeId == -5 && fragment.cityId == null -> R.string.choose_city
            deliveryTypeId == -5 && fragment.deliveryPoint == null -> R.string.empty_delivery_point
            // isRegionChosen compares the region label with the choose placeholder text, so a
            // label still showing that text counts as unset.
            deliveryTypeId == 12 &&
                (yandexAddress.isEmpty() || fragment.cityId == null || !isRegionChosen) ->
                R.string.empty_address
            fragment.note.isEmpty() -> R.string.choose_payment
            // Account payment needs the balance to cover goods plus delivery minus discount. For
            // example, goods of 2×50,000 + 30,000 = 130,000, delivery of 10,000 and a discount of
            // 5,000 need 135,000, so a balance of 134,999 fails.
            fragment.note == "byAccount" &&
                getUser().balance < totalPrice() + fragment.deliveryPrice - fragment.discount ->
                R.string.not_enough_balance
            else -> {
                // Only the success path notifies the fragment. Every failure falls through to the
                // toast and returns false.
                fragment.onOrderValidated()
                return true
            }
        }
        fragment.showFragmentToast(fragment.getString(errorMessage))
        return false
    }

    /**
     * Sums standard price times count over fragment.args.products, not basketProducts. An empty
     * list gives 0.
     */
    private fun totalPrice(): Long {
        var total = 0L
        for (product in fragment.args.products) {
            total += product.standardPrice * product.count
        }
        return total
    }
}
