/*
 * Adapts an IdentificationStateUpdater into a LiveData Observer by casting each emitted value to
 * FaceCaptureResult before passing it on. Equality and hashing go by the wrapped function, so two
 * wrappers of the same updater count as the same observer.
 */
package app.capture2

import androidx.lifecycle.Observer
import app.compressor.FaceCaptureResult
import app.identification.IdentificationStateUpdater
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: IdentificationStateUpdater) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value as FaceCaptureResult)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
