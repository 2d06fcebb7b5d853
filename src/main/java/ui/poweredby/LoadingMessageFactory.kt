/*
 * Builds the loading view's message line as a new, horizontally centred TextView at size 16; its
 * text is not set here.
 */
package ui.poweredby

import android.view.Gravity
import android.widget.TextView
import app.identification.IdentificationUi
import uz.myid.android.sdk.ui.component.LoadingView

/** The loading view's line: what is being done (taking or sending the photo). */
class LoadingMessageFactory(private val loadingView: LoadingView) : () -> TextView {
    override fun invoke(): TextView = IdentificationUi.blackTextView(loadingView.context).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        textSize = 16f
        // Only top padding is set: 16 is converted by dpToPx into pixels, leaving a gap above the
        // line.
        setPadding(0, IdentificationUi.dpToPx(context, 16), 0, 0)
    }
}
