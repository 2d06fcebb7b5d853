/*
 * Reacts to install state events for an update. On status 11 it shows a non-cancelable dialog with
 * the download_finished message and a reopen button. On status 4 it unregisters the activity's own
 * installStateListener from appUpdateManager, so no further events reach it.
 */
package uz.asaxiy.market.ui

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import app.ui.binding.DialogBinding
import install.InstallStateEvent
import install.InstallStateListener
import uz.asaxiy.market.R

class AppUpdateStateListener(
    private val activity: MainActivity
) : InstallStateListener {

    override fun onStateUpdate(state: InstallStateEvent) {
        if (state.status() == 11) {
            val builder = AlertDialog.Builder(activity, R.style.RoundedCornersDialog)
            val binding = DialogBinding.inflateError(activity.layoutInflater, null)
            val dialog = builder.create()
            // Back presses and taps outside do not close this dialog, which leaves the reopen
            // button as the way out.
            dialog.setCancelable(false)
            dialog.f(binding.rootLayout)
            dialog.show()
            binding.primaryView.text = activity.getString(R.string.download_finished)
            val reopenButton = binding.secondaryView as AppCompatButton
            reopenButton.text = activity.getString(R.string.reopen)
            reopenButton.setOnClickListener(ActionClickListener(0, dialog, activity))
        } else if (state.status() == 4) {
            activity.appUpdateManager.unregisterListener(activity.installStateListener)
        }
    }

}
