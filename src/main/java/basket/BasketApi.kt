package basket

/** Retrofit interface of the basket and coupon calls. */
interface BasketApi
