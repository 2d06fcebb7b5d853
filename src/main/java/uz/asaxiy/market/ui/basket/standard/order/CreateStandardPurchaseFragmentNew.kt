package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.Observer
import bindings.CreateStandardPurchaseBinding
import kotlin.jvm.internal.FunctionAdapter

class CreateStandardPurchaseFragmentNew : BaseFragment<CreateStandardPurchaseBinding>() {

    // Observer backed by a function; equal to any observer adapter wrapping the same function.
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        /**
         * Exposes the wrapped function so equality works across observer adapters.
         */
        override val functionDelegate: Function<*> get() = function

        override fun equals(other: Any?): Boolean {
            // Equal only to objects that are both an Observer and a FunctionAdapter, so removing
            // an observer by an equal wrapper finds the original.
            if (other !is Observer<*> || other !is FunctionAdapter) return false
            return function == other.functionDelegate
        }

        /**
         * Hash matches equals by using the wrapped function alone.
         */
        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }

}
