/*
 * Two named constants, Gallery then Mosaic, with no data or behaviour.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters;

public enum Orientation {
    Gallery,
    Mosaic
}
