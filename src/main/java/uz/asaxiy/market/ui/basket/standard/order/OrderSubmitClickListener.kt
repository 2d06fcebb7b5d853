/*
 * Submits the order from the fragment's current form state. actionType 0 only runs the call chain
 * mb_2.k(fragment).p(). Any other actionType first requires a non-empty paymentCode, otherwise it
 * shows a toast. It then gathers name, phone, region, an address chosen by delivery type,
 * location, cart lines, comment and payment data into a CreateOrderRequest. That request goes to
 * the fragment's view model through createOrder.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import android.widget.Toast
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.dto.create_order.Location
import uz.asaxiy.domain.basket.dto.create_order.Payment
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.market.R
import uz.asaxiy.utill.getTrimmedText

class OrderSubmitClickListener(
    private val fragment: CreateStandardPurchaseFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                mb_2.k(fragment).p()
            }

            else -> {
                if (fragment.paymentCode.isNotEmpty()) {
                    val paymentType = fragment.paymentCode
                    val fullName = getTrimmedText(fragment.binding!!.fullName)
                    // The prefix string resource is joined to the phone input's unmasked value.
                    val phone = fragment.getString(R.string.with_plus_998) + fragment.binding!!.phoneInput.getUnMasked()
                    // regionId must be set before submitting, because region!! below throws on
                    // null.
                    val region = fragment.regionId
                    val pointId = fragment.deliveryTypeId
                    // 0: saved address, 12: address entered on the map, -5: delivery point
                    val address =
                        if (pointId == 0) {
                            // A missing saved address or a null fullAddress becomes an empty
                            // string.
                            val _address = fragment.myAddress
                            (_address?.fullAddress ?: "")
                        } else if (pointId == 12) {
                            getTrimmedText(fragment.binding!!.layoutAddressYandex.address)
                        } else {
                            if (pointId == -5) {
                                // Any delivery type other than 0, 12 or -5 sends an empty address.
                                fragment._shippingPoints?.address ?: ""
                            } else ""
                        }

                    val location = Location(
                        latitude = fragment.latitude,
                        longitude = fragment.longitude
                    )
                    // Each product gives one cart line with its id and its current count.
                    val cart = mutableListOf<Cart>()
                    fragment.products.forEach {
                        cart.add(Cart(it.id, it.count))
                    }

                    val comment = fragment.binding!!.noteEt.text.trim().toString()
                    val isLegal = fragment.orderType
                    val payment = Payment(paymentType)
                    val deliveryPointId = fragment.deliveryTypeId
                    // shippingPointId is sent in the request's note field, while the typed comment
                    // goes in comment.
                    val note = fragment.shippingPointId
                    val typeID = fragment.paymentTypeId

                    // The sourceId is 22 when alternateSource is set, and 26 otherwise.
                    val source = if (fragment.alternateSource) 22 else 26
                    // The trimmed full name is sent as deliveryCode, and orderType is sent as
                    // type.
                    val requestModel = CreateOrderRequest(
                        address = address,
                        cart = cart,
                        comment = comment,
                        deliveryCode = fullName,
                        location = location,
                        paymentCode = payment,
                        paymentTypeId = typeID,
                        phone = phone,
                        region = region!!,
                        sourceId = source,
                        type = isLegal,
                        deliveryPointId = deliveryPointId,
                        note = note
                    )

                    val viewModel = fragment.viewModel()
                    viewModel.createOrder(requestModel)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.choose_payment),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }
}
