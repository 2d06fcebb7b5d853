/*
 * Top-level factory functions named like the domain request classes take the checkout screen's
 * argument names and pass them on to the classes' own parameters, renaming on the way: carts
 * becomes cart, quantity becomes regionId, shippingTypeId becomes deliveryType and comment becomes
 * note. Arguments the classes have no place for, such as validPayerId and typeId, are accepted and
 * dropped. The contact property reads the phone of a Resource.Success whose data is a
 * CouponPriceResponse and gives an empty string for any other state or data. The last two
 * functions wrap the construction of the receiver sheet's listener and its update action.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.domain.basket.dto.coupon.CouponPriceRequest
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.dto.create_order.Location
import uz.asaxiy.domain.basket.dto.create_order.Payment
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.utill.Resource
import model.CouponPriceResponse
import com.google.android.material.bottomsheet.BottomSheetDialog

/*
 * The checkout's requests under the argument names the screen gives them. The screen keeps the
 * chosen region's id in its quantity field (the pieces that choose a region or a point store it
 * there), so quantity is the request's region; the shipping type is the delivery type.
 */

internal fun Cart(id: Int, quantity: Int) = Cart(productId = id, quantity = quantity)

/**
 * Called with latitude 1.5 and longitude 2.5, this builds a Location with lat 1.5 and lng 2.5.
 */
internal fun Location(latitude: Double, longitude: Double) = Location(lat = latitude, lng = longitude)

/**
 * The coupon code reaches the request as code and the list as cart; the phone passes unchanged.
 */
internal fun CouponPriceRequest(carts: List<Cart>, couponCode: String, phone: String) =
    CouponPriceRequest(cart = carts, code = couponCode, phone = phone)

/** validPayerId, the payer chosen, is not part of the request: the answer lists every payer. */
internal fun ShippingPriceRequest(
    cartId: String,
    carts: List<Cart>,
    cityId: Int?,
    fullName: String,
    phone: String,
    quantity: Int,
    shippingTypeId: Int?,
    validPayerId: Int?,
) = ShippingPriceRequest(
    address = cartId, cart = carts, cityId = cityId, fullName = fullName, phone = phone,
    regionId = quantity, deliveryType = shippingTypeId,
)

/** The payment type goes as payment's key; typeId, the payer's id, is not part of the request. */
internal fun CreateOrderRequest(
    address: String,
    items: List<Cart>,
    cityId: Int?,
    location: Location,
    name: String,
    payment: Payment,
    promocode: String,
    phone: String,
    quantity: Int,
    shippingTypeId: Int?,
    typeId: Int?,
    comment: String,
    orderBy: Int,
) = CreateOrderRequest(
    address = address, cart = items, cityId = cityId, fullName = name, location = location,
    payment = payment, coupon = promocode, phone = phone, regionId = quantity,
    deliveryType = shippingTypeId, note = comment, order_source = orderBy,
)

/** The contact phone a loaded checkout state carries: its receiver's, else none. */
internal val Resource<*>.contact: String
    get() = ((this as? Resource.Success<*>)?.data as? CouponPriceResponse)?.phone.orEmpty()

/** The receiver sheet's add button, called by its parameters' names: the shared click listener's kind 0. */
internal fun ActionClickListener(
    fragment: CreateStandardPurchaseFragmentNew,
    kind: Int,
    action: () -> Unit,
    dialog: BottomSheetDialog,
) = ActionClickListener<CreateStandardPurchaseFragmentNew, () -> Unit, BottomSheetDialog>(fragment, kind, action, dialog)

/** Shows the receivers as the sheet's two choices. */
internal fun ReceiverUpdateAction(
    listener: ArrayList<CouponPriceResponse>,
    binding: app.ui.binding.ReceiverSelectSheetBinding,
    fragment: CreateStandardPurchaseFragmentNew,
): () -> Unit = { UpdateUi(listener, binding, fragment).invoke() }
