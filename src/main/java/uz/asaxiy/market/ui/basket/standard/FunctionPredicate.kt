/*
 * Wraps a Kotlin lambda as a java.util.function.Predicate, so test returns the lambda's result.
 */
package uz.asaxiy.market.ui.basket.standard

import java.util.function.Predicate

class FunctionPredicate(
    val function: (Any?) -> Boolean
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
