package order

/** Retrofit interface of the order calls. */
interface OrderApi
