/*
 * Supplies the activity's default ViewModel factory, read again from the activity on each call.
 */
package app.auth.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class GetViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
