/*
 * Forwards a successful task's result unchanged to eventHandler, whatever value kind holds.
 */
package app.camera

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(

    val kind: Int,
    val eventHandler: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        eventHandler.invoke(result)
    }
}
