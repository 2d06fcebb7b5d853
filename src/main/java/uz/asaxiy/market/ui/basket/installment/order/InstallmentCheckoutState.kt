/*
 * Holds the installment checkout's whole screen state as one immutable value. Every field is a val
 * with a default, so InstallmentCheckoutState() is the empty screen and a change means a new
 * value, such as state.copy(verifySMS = true). Lists default to empty and optional results to null
 * until they are set.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.content.Intent
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.profile.dto.address.MyAddress

/** What the installment checkout (CreateInstallmentPlanFragmentNew) shows, one value for the screen. */
data class InstallmentCheckoutState(
    val basketProductList: List<BasketProduct> = emptyList(),
    val regions: List<Address> = emptyList(),
    val deliveryTypes: List<DeliveryTypeByRegionId> = emptyList(),
    /** The monthly payment of the chosen company for these products. */
    val installmentAmount: InstallmentAmount? = null,
    /** The person the verified passport belongs to. */
    val personState: MurobahaPerson? = null,
    /** The server's answer to the passport session check. */
    val sessionAlerts: String? = null,
    /** Whether the passport of a verified session was found. */
    val verifySMS: Boolean = false,
    /** The basket product ids the order takes (empty: all the installment basket's). */
    val filter: List<Int> = emptyList(),
    /** The delivery address: the user's main address. */
    val addressAndDelivery: MyAddress? = null,
    /** The photo to take for the passport. */
    val signatureEvents: Intent? = null,
)

/**
 * Wraps the monthly payment as a single Int; its property keeps the underscore name
 * installment_amount.
 */
data class InstallmentAmount(val installment_amount: Int)
