package receiver

/** An order's receiver, under the package the receiver choice names. */
typealias CouponPriceResponse = model.CouponPriceResponse
