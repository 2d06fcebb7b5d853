/*
 * Supplies the activity's ViewModelStore, read again from the activity on each call.
 */
package app.auth.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class GetViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
