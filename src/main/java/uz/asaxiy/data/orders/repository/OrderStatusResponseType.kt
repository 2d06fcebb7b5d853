/*
 * Captures WrappedListResponse<OrderStatus> as a runtime Type so Gson can parse error bodies.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.utill.WrappedListResponse

class OrderStatusResponseType : TypeToken<WrappedListResponse<OrderStatus>>()
