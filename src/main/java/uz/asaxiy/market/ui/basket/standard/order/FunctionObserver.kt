/*
 * Wraps a lambda as a LiveData Observer that forwards every value to it. Equality and hash code
 * follow the wrapped function, so two wrappers around the same lambda count as the same observer.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    
    override fun hashCode(): Int = function.hashCode()
    
    override fun onChanged(value: Any?) = function(value)
}
