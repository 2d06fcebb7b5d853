package tl

/** An order's receiver, under the package the receiver form names. */
typealias CouponPriceResponse = model.CouponPriceResponse
