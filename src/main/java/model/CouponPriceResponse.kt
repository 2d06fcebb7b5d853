package model

/** A receiver of an order: the name and phone the courier calls. */
data class CouponPriceResponse(val name: String, val phone: String)
