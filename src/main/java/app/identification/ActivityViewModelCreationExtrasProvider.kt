/*
 * Exposes the activity's default view-model creation extras as a no-argument function that reads
 * them from the activity each time it is invoked.
 */
package app.identification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProvider(
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
