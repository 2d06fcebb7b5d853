/*
 * Keeps a single OrderRepository in a read-only property, with no other behavior.
 */
package app.order.inject

import order.OrderRepository

class OrderRepositoryOwner(val orderRepository: OrderRepository)
