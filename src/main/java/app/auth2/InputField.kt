package app.auth2

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.l_2
import app.font.FontResources
import app.identification.IdentificationUi
import uz.asaxiy.market.R
import uz.myid.android.sdk.presentation.auth.AuthScreen

/**
 * Input that restyles its owning AuthFieldStyle whenever focus changes.
 */
class InputField(private val authInput: AuthFieldStyle, context: AuthScreen) :
    l_2(context, null) {

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        val authInput = authInput
        // Title colour follows focus: primary when focused, grey otherwise.
        val textStyle = authInput.createTextColor(focused)

        AuthFieldStyle.accessTvTitle(authInput).setTextColor(textStyle)

        val textFont = AuthFieldStyle.accessTvTitle(authInput)
        val textStyleId =
            if (focused) R.font.myid_medium else R.font.myid_regular

        textFont.setTypeface(
            FontResources.getFont(
                textFont.getContext(), textStyleId
            )
        )
        val cardLayout = AuthFieldStyle.accessInputLayout(authInput)
        val screenInstance = authInput.screen

        // A new border on each change: white fill, and a stroke 2 units wide when focused or 1
        // otherwise, in the title's colours.
        val borders = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = IdentificationUi.dpToPx(screenInstance, 8).toFloat()
            setColor(-0x1)
            setStroke(
                IdentificationUi.dpToPx(screenInstance, if (focused) 2 else 1),
                authInput.createTextColor(focused)
            )
        }

        cardLayout.background = borders
        // Super runs last, so the focus listener sees the field already restyled.
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }
}
