/*
 * Shows a dialog that renders an HTML message above a single continue button that closes it. The
 * Fragment.show extension puts the message into the arguments bundle and stores the dismiss
 * callback in a field, then shows the dialog on the caller's child fragment manager. The message
 * is read lazily once the view is built. The binding exists only between onCreateView and
 * onDestroyView.
 */
package uz.asaxiy.market.ui.basket.installment.web_view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.binding.DialogBinding
import uz.asaxiy.market.R

class InstallmentMessageDF : DialogFragment() {
    private var binding: DialogBinding? = null
    /**
     * Held only in memory and never written to the arguments bundle, unlike the message.
     */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * A missing argument yields an empty string, so Html.fromHtml always receives non-null text.
     */
    private val message by lazy { arguments?.getString(MESSAGE) ?: "" }
    override fun getTheme() = R.style.RoundedCornersDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogBinding.inflateError(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        @Suppress("DEPRECATION")
        val webText: Spanned = Html.fromHtml(message)
        binding!!.primaryView.text = webText

        (binding!!.secondaryView as AppCompatButton).apply {
            text = getString(R.string.continue_text)
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.app_main_blue)
            // dismissAllowingStateLoss lets the button close the dialog even after the host's
            // state has been saved, and onDismiss still runs the callback.
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not retained, and the binding!! accesses above are
        // valid only while the view exists.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the superclass finishes the dismissal.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    companion object Launcher {
        private const val MESSAGE = "message"

        @JvmOverloads
        fun Fragment.show(message: String?, onDismiss: (() -> Unit)?) {
            val df = InstallmentMessageDF()
            df.onDismissCallback = onDismiss
            df.arguments = bundleOf(MESSAGE to message)
            // The class's simple name is the tag, and childFragmentManager ties the dialog to the
            // calling fragment.
            val tag = InstallmentMessageDF::class.java.simpleName
            df.show(childFragmentManager, tag)
        }
    }
}
