/*
 * Creates the InputField used for authentication text entry. It uses weighted layout params and
 * has no background of its own. It then sets the font, input flags, colours and padding before
 * returning.
 */
package ui.poweredby

import android.os.Build
import android.text.InputType
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import font.FontResources
import functions.Action
import uz.asaxiy.market.R
import widgets.AuthFieldStyle
import widgets.InputField

class AuthInputFactory(private val fieldStyle: AuthFieldStyle) : Action<InputField> {
    override fun invoke() = InputField(
        this.fieldStyle,
        this.fieldStyle.screen
    ).apply {
        layoutParams = LayoutParamsDp.weightedParams(context, 0, -2)
        background = null
        typeface = FontResources.getFont(context, R.font.myid_regular)
        setIncludeFontPadding(false)
        if (Build.VERSION.SDK_INT >= 26) {
            // Value 2 is IMPORTANT_FOR_AUTOFILL_NO, so autofill services skip this field. The
            // property exists only from API 26, which is why the version check is needed.
            importantForAutofill = 2
        }

        // Sets plain text input with no keyboard suggestions and a capitals keyboard. isAllCaps =
        // false below means the shown text is not uppercased by a transformation.
        setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT)
        isAllCaps = false
        textSize = 16f
        // -16777216 is 0xFF000000, which is opaque black.
        setTextColor(-16777216)
        setHintTextColor(AuthFieldStyle.hintColor)
        // Padding is 16 dp left and right and 18 dp top and bottom, each converted to pixels.
        // resdp is reused for every conversion, and its last value becomes the bottom padding.
        var resdp = IdentificationUi.dpToPx(context, 16)
        val paddingleft = resdp
        resdp = IdentificationUi.dpToPx(context, 18)
        val paddingtop = resdp
        resdp = IdentificationUi.dpToPx(context, 16)
        val paddingright = resdp
        resdp = IdentificationUi.dpToPx(context, 18)
        setPadding(paddingleft, paddingtop, paddingright, resdp)
    }
}
