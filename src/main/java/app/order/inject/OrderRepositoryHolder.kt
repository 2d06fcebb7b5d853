/*
 * Holds one OrderRepository in a read-only property and adds no behavior.
 */
package app.order.inject

import order.OrderRepository

class OrderRepositoryHolder(val orderRepository: OrderRepository)
