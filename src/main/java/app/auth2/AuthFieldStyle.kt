package app.auth2

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.affinity.AffinityStrategy
import app.auth.ui.AuthFormChangeHandler
import app.auth.ui.AuthPhoneChangeHandler
import app.auth.ui.ShowChooserDialog
import app.identification.IdentificationUi
import app.mask.MaskInputFilter
import app.mask.MaskedTextWatcher
import app.util2.ObjectAdapter
import com.google.android.gms.internal.mlkit_vision_text_common.ke_2
import ui.poweredby.ActionInvoker
import ui.poweredby.AuthFieldContainerFactory
import ui.poweredby.AuthInputFactory
import ui.poweredby.HelperViewFactory
import ui.poweredby.TitleViewFactory
import ui.poweredby.TrailingButtonFactory
import uz.asaxiy.market.R
import uz.myid.android.sdk.presentation.auth.AuthScreen

/**
 * Vertical form field: a title, then a row of input and trailing button, then helper text.
 */
class AuthFieldStyle(val screen: AuthScreen) : LinearLayout(screen) {

    companion object {

        val defaultBorderColor = Color.parseColor("#9E9E9E")

        @JvmStatic
        fun accessInputLayout(authInput: AuthFieldStyle): LinearLayout =
            authInput.inputLayout

        @JvmStatic
        fun accessTvTitle(authInput: AuthFieldStyle): TextView =
            authInput.tvTitle

    }

    /**
     * Each child is built lazily by a factory that receives this field.
     */
    private val tvTitle: TextView by lazy(TitleViewFactory(this))

    private val inputView: InputField by lazy(AuthInputFactory(this))
    private val tvHelper: TextView by lazy(HelperViewFactory(this))

    private val trailingBtn: ImageButton by lazy(TrailingButtonFactory(this))

    private val inputLayout: LinearLayout by lazy(
        AuthFieldContainerFactory(this)
    )

    init {
        orientation = VERTICAL

        // Starts from an empty layout, so the order is always title, input row, helper.
        removeAllViews()

        inputLayout.addView(inputView)
        inputLayout.addView(trailingBtn)

        addView(tvTitle)
        addView(inputLayout)
        addView(tvHelper)
    }

    /**
     * Groups of two, two and four digits, separated by fixed dots.
     */
    fun setupMask(handler: AuthPhoneChangeHandler) {

        val authFieldInput = inputView
        // Prepare mask format
        val maskFormat = "[00]{.}[00]{.}[0000]"

        val exChars = emptyList<String>()
        val notations: List<String> = emptyList()

        // Set mask change handler to mask format

        val maskingHandler = AffinityStrategy.WHOLE_STRING
        val changeHandler = ObjectAdapter(handler)

        val textWatcher = MaskedTextWatcher(
            maskFormat, exChars, notations,
            maskingHandler, authFieldInput, changeHandler
        )

        authFieldInput.addTextChangedListener(textWatcher)
        // The same watcher also handles focus. Assigning it replaces any earlier focus listener.
        authFieldInput.onFocusChangeListener = textWatcher

        // Set digit only input type

        authFieldInput.inputType = InputType.TYPE_CLASS_NUMBER
        // The dot is allowed as well, so the separators the mask inserts are accepted.
        authFieldInput.keyListener = DigitsKeyListener.getInstance("0123456789.")
    }

    /**
     * PINFL mode takes fourteen digits in groups of 3,3,3,3,2. Otherwise the mask is two letters
     * followed by seven digits.
     */
    fun setMaskFormat(isPinfl: Boolean, handler: AuthFormChangeHandler) {

        var maskFormat = "[AA][0000000]"
        var exChars = ke_2.k0("[000][000][000][000][00]")

        if (isPinfl) {
            maskFormat = "[000][000][000][000][00]"
            exChars = emptyList()
        }

        val authFieldInput = inputView

        val affinityStrategy = AffinityStrategy.WHOLE_STRING
        val valueListener =
            com.google.mlkit.common.sdkinternal.b_2(handler, 14)

        val emptyNotation = emptyList<String>()

        val textUpdate = MaskedTextWatcher(
            maskFormat,
            exChars,
            emptyNotation,
            affinityStrategy,
            authFieldInput,
            valueListener
        )

        // addTextChangedListener appends, so calling this again leaves earlier watchers attached.
        // The focus listener is replaced instead.
        authFieldInput.addTextChangedListener(textUpdate)
        authFieldInput.onFocusChangeListener = textUpdate

        // Input type

        if (isPinfl) {
            authFieldInput.inputType = InputType.TYPE_CLASS_NUMBER
            authFieldInput.keyListener = DigitsKeyListener.getInstance("0123456789")

        } else {
            // Non-PINFL input keeps its existing input type. It only replaces the filters and asks
            // for an ASCII keyboard.
            authFieldInput.filters = arrayOf<InputFilter>(
                MaskInputFilter()
            )
            authFieldInput.imeOptions = EditorInfo.IME_FLAG_FORCE_ASCII
        }
    }

    /**
     * ColorStateList takes the first matching state set, so the empty set must stay last as the
     * fallback. The fallback is grey #9E9E9E unless focused is true.
     */
    fun createTextColor(focused: Boolean): ColorStateList {

        val states = arrayOf(
            intArrayOf(
                android.R.attr.state_focused
            ),
            intArrayOf(
                android.R.attr.state_hovered
            ),
            intArrayOf()
        )

        val colors = intArrayOf(
            IdentificationUi.color(screen, R.color.myidColorPrimary),
            IdentificationUi.color(screen, R.color.myidColorPrimary),
            if (focused) {
                IdentificationUi.color(screen, R.color.myidColorPrimary)
            } else defaultBorderColor
        )

        return ColorStateList(states, colors)
    }

    fun setTrailingAction(chooser: ShowChooserDialog) {

        val maskActionView = trailingBtn
        IdentificationUi.show(maskActionView)

        val action = ActionInvoker(chooser)
        IdentificationUi.onClick(trailingBtn, action)
    }

    fun setTitleAndHint(title: String, hint: String) {
        tvTitle.text = title
        inputView.hint = hint
    }

    fun setHelperText(text: String, show: Boolean) {
        // Visibility is set before the text.
        IdentificationUi.setShown(tvHelper, show)
        tvHelper.text = text
    }

    fun setText(text: String) {
        val charSequence = Editable.Factory.getInstance().newEditable(text)
        inputView.setText(charSequence)
    }
}
