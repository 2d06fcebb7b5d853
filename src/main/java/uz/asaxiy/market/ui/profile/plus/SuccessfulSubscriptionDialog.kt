package uz.asaxiy.market.ui.profile.plus

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import uz.asaxiy.market.R

/**
 * The dismiss callback is a constructor argument; a copy the system recreates is built without it.
 */
class SuccessfulSubscriptionDialog(private val onDismissCallback: () -> Unit = {}) : DialogFragment(R.layout.dialog_successful_subscription) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout root is a MaterialCardView
        val view = inflater.inflate(R.layout.dialog_successful_subscription, container, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout root is ever changed from a
        // MaterialCardView.
        return view as MaterialCardView
    }

    override fun onStart() {
        super.onStart()
        // Sizing runs in onStart because the dialog window exists by then; in onCreateView it
        // would still be null. Example: a 1080 px wide screen gives a 972 px dialog.
        dialog?.window?.also { window ->
            // Get screen width in pixels
            val displayMetrics = Resources.getSystem().displayMetrics
            // The absolute width of the available display size in pixels.
            val width = displayMetrics.widthPixels

            // Make dialog width to be 90% of the screen and height depending on the content
            val dialogWindowWidth = (width * 0.9).toInt()
            val layoutParams = WindowManager.LayoutParams().apply {
                // Copying the current attributes first keeps the window's other settings and
                // changes only size and margins.
                copyFrom(window.attributes)
                // Width of the window in pixels.
                // WRAP_CONTENT - this constant means that the size of the window is equal to the size of its content
                this.width = dialogWindowWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                horizontalMargin = 0f
                verticalMargin = 0f
            }
            window.attributes = layoutParams
            // A transparent window background lets the card's own rounded shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the timer is cancelled if the view is destroyed before
        // the delay ends, and the dismiss waits while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Dismiss automatically 4 seconds after the view is created
            delay(4_000)
            dismiss()
        }
    }
}
