package order

/** The user's orders. */
interface OrderRepository
