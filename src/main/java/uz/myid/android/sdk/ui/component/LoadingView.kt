/*
 * Centered vertical layout showing a progress bar above a message; setMessage replaces the message
 * text.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.identification.IdentificationUi
import ui.poweredby.LoadingMessageFactory
import ui.poweredby.LoadingProgressBarFactory

class LoadingView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Both lazy children are created in init when they are added, so setMessage always finds the
     * message already built.
     */
    private val progressBar: ProgressBar by lazy(LoadingProgressBarFactory(this))
    private val message: TextView by lazy(LoadingMessageFactory(this))

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // IdentificationUi.dpToPx converts 16 into the padding value, and that same value is used on all four
        // sides.
        val padding = IdentificationUi.dpToPx(getContext(), 16)
        setPadding(padding, padding, padding, padding)

        // Removing views first guarantees that the only children are the progress bar followed by
        // the message.
        removeAllViews()
        addView(progressBar)
        addView(message)
    }

    fun setMessage(msg: String) {
        message.text = msg
    }
}
