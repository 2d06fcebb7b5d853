/*
 * Callback with a single no-argument refresh method for implementers to react to.
 */
package uz.asaxiy.market.ui.basket.delivery_point;

public interface DeliveryPointListener {
    void refresh();
}
