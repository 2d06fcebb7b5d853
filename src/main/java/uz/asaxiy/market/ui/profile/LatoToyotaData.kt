/*
 * Plain holder of compare data: headers, each with benefit strings, and one flat mutable benefit
 * list.
 */
package uz.asaxiy.market.ui.profile

/**
 * One compared item as the compare table lays it out: its headers, each with its benefits, and
 * all of its benefits in header order.
 */
class LatoToyotaData(val data: Data) {
    class Data(var header: List<Header>, val sync_benefit: MutableList<String>)

    class Header(val sync_benefit: List<String>)
}
