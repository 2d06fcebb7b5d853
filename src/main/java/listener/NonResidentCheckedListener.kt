/*
 * Reacts to every toggle of the box, programmatic setChecked calls included: the flag is stored
 * first, then the screen refreshes the note.
 */
package listener

import android.widget.CompoundButton
import config.SdkConfig
import uz.myid.android.sdk.presentation.auth.AuthScreen

/** The non-resident box: kept in SdkConfig, and the passport field's note follows it. */
class NonResidentCheckedListener(private val screen: AuthScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        SdkConfig.nonResident = checked
        screen.updateNonResidentNote()
    }
}
