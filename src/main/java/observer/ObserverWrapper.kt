/*
 * Adapts a plain function into a LiveData observer, passing every emitted value straight through
 * to it.
 */
package observer

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to a function. */
class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
