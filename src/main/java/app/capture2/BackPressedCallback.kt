/*
 * The callback is enabled from creation, so every back press reaches handleOnBackPressed and the
 * activity's default back handling does not run; whether the screen closes is left to
 * FinishIfCancellable.
 */
package app.capture2

import androidx.activity.OnBackPressedCallback
import app.identification.FinishIfCancellable
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/** Back closes the face capture as its back button does: only while no photo is being sent. */
class BackPressedCallback(private val screen: IdentificationScreen) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        FinishIfCancellable(screen)()
    }
}
