/*
 * Shows a dialog that asks a question about the named product and passes the typed text to
 * onSendComment when the send button is tapped. The view binding is created in onCreateView, read
 * in onViewCreated and cleared in onDestroyView, so it is usable only between those calls. onStart
 * resizes the window each time the dialog becomes visible.
 */
package uz.asaxiy.market.ui.home.single_product.comment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogCommentBinding
import uz.asaxiy.market.R

class CommentDialog(
    private val productName: String = "",
    val onSendComment: (String) -> Unit = {}
) : DialogFragment(R.layout.dialog_commint) {

    private var _binding: DialogCommentBinding? = null
    // Throws if read before onCreateView or after onDestroyView, because _binding is null then.
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_commint, container, false)
        _binding = DialogCommentBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(attributes)
            // Width is 90 percent of the whole screen in pixels, e.g. 1080 becomes 972. The
            // transparent background lets the layout's own shape show.
            layoutParams.width = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.horizontalMargin = 0f
            layoutParams.verticalMargin = 0f
            attributes = layoutParams
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.txtTitle.text = context?.getString(R.string.product_question_prompt, productName)

        binding.btnSend.setOnClickListener {
            onSendComment(binding.feedback.text.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
