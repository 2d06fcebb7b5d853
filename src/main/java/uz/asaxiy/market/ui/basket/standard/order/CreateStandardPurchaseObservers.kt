/*
 * Extension functions on the fragment that each collect one view-model flow and apply every
 * Success emission to the fragment's views, adapters and fields. The coupon flow also acts on
 * Error, dropping the coupon and recalculating prices; the three list flows do nothing on Loading
 * or Error. collect suspends until its flow completes, so calls made one after another in a single
 * coroutine would reach the next only after the previous flow ends.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.coupon.CouponPrice
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

internal suspend fun CreateStandardPurchaseFragmentNew.observeCouponPrice() {
    purchaseViewModel.couponPriceEvents.collect {
        when (it) {
            is Resource.Loading -> {
            }
            is Resource.Error -> {
                // Error replies reset the coupon state rather than leave the last accepted
                // discount in place.
                showErrorDialog(it.message.toString())
                // Clearing both the field and couponCode leaves no rejected code behind.
                binding.couponInput.setText("")
                couponCode = ""
                // The price is recalculated after the discount is cleared, so the displayed total
                // drops the earlier discount.
                couponDiscount = 0
                binding.couponPrice.hide()
                binding.couponPriceTitle.hide()
                recalculatePrices()
            }
            is Resource.Success -> {
                // Unchecked cast: data that is not a CouponPrice throws here and ends this
                // collection.
                val price = it.data as CouponPrice
                binding.couponPrice.show()
                binding.couponPriceTitle.show()
                // The amount is stored before recalculatePrices so that the recalculation uses it.
                couponDiscount = price.amount
                recalculatePrices()
            }
        }
    }
}

internal suspend fun CreateStandardPurchaseFragmentNew.observeAddressList() {
    purchaseViewModel.deliveryPointState.collect {
        when (it) {
            is Resource.Loading -> {
            }
            is Resource.Error -> {
            }
            is Resource.Success -> {
                val regions = it.data as List<Address>
                // The deliveryPointState list goes to cityAdapter.
                cityAdapter.submitList(regions)
            }
        }
    }
}

internal suspend fun CreateStandardPurchaseFragmentNew.observeAddressSelection() {
    purchaseViewModel.deliveryPointEvents.collect {
        when (it) {
            is Resource.Loading -> {
            }
            is Resource.Error -> {
            }
            is Resource.Success -> {
                val cities = it.data as List<Address>
                regionAdapter.value.submitList(cities)
                // The same list also goes into addresses, so other fragment code can read what the
                // region adapter shows.
                addresses = cities
            }
        }
    }
}

internal suspend fun CreateStandardPurchaseFragmentNew.observeDeliveryTypes() {
    purchaseViewModel.internetErrorEvents.collect {
        when (it) {
            is Resource.Loading -> {
            }
            is Resource.Error -> {
            }
            is Resource.Success -> {
                val list = it.data as List<DeliveryTypeByRegionId>
                // The section becomes visible only once a list arrives; errors leave its
                // visibility unchanged.
                binding.layoutDeliveryType.visibility = View.VISIBLE
                deliveryTypeAdapter.value.submitList(list)
            }
        }
    }
}
