/*
 * Adapts a ShowChooserDialog into an Action<Unit> by forwarding each invoke call to it.
 */
package ui.poweredby

import app.auth.ui.ShowChooserDialog
import functions.Action

class ActionInvoker(private val action: ShowChooserDialog) : Action<Unit> {
    override fun invoke() {
        this.action.invoke()
    }
}
