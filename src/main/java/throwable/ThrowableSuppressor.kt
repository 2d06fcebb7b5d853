package throwable

import java.lang.reflect.Method

/**
 * Open so that a subclass can replace how suppressed exceptions are recorded.
 */
open class ThrowableSuppressor {
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // Throwable.addSuppressed is called by reflection and skipped when it is not found
        val addSuppressedMethod = AddSuppressedMethodHolder.addSuppressedMethod
        if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception)
        }
    }

    /**
     * The reflective lookup runs once, on first use of this holder, and its result is shared.
     */
    object AddSuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod =
                methods.firstOrNull {
                    it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
                }
            // getSuppressed is looked up as well; the result is not used
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
