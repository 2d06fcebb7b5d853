/*
 * Builds one field of the identification form as a vertical stack: a title, an EditText and a grey
 * note that starts hidden. The owner sets the title and hint, then makes the input either the
 * passport/PIN field with setMask or the date field with setOnInputComplete. Each of these
 * replaces the input type and filters and adds its own TextWatcher. Changes reach the callbacks as
 * plain strings, and setNote shows or hides the note.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp

/**
 * A field of the identification form: its title, the input and a note below it. The passport
 * input takes two letters and seven digits, or a 14-digit PIN; the date input dd.mm.yyyy.
 */
class AuthFieldStyle(context: Context) : LinearLayout(context) {
    private val title = IdentificationUi.blackTextView(context)
    val input = EditText(context)
    private val note = IdentificationUi.blackTextView(context).apply { setTextColor(Color.GRAY) }

    init {
        orientation = VERTICAL
        layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, 16, 24, 0, 64)
        addView(title)
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(note)
        // The note stays hidden until setNote is called with shown set to true.
        IdentificationUi.hide(note)
    }

    fun setTitleAndHint(title: String, hint: String) {
        this.title.text = title
        input.hint = hint
    }

    fun setNote(text: String, shown: Boolean) {
        note.text = text
        IdentificationUi.setShown(note, shown)
    }

    fun setText(text: String) = input.setText(text)

    /**
     * Each call adds another watcher, so earlier listeners keep running alongside the new one.
     */
    fun setOnTextChanged(listener: (String) -> Unit) = input.addTextChangedListener(Changed { listener(it.toString()) })

    /** A PIN's 14 digits, or a passport's series and number; complete tells whether the mask is full. */
    fun setMask(isPin: Boolean, complete: (Boolean) -> Unit) {
        // A PIN allows digits only, up to 14 of them. A passport allows up to 9 characters, and
        // AllCaps uppercases them as they are typed, so the pattern check below sees capitals.
        if (isPin) {
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.filters = arrayOf(InputFilter.LengthFilter(14))
        } else {
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            input.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(9))
        }
        input.addTextChangedListener(Changed {
            // Example: AA1234567 matches and is full, while AA123456 has only 8 characters and is
            // reported as not full. complete is called on every change, not only when the state
            // flips.
            val full = if (isPin) IdentificationUi.isPinfl(it.toString()) else it.matches(Regex("[A-Z]{2}\\d{7}"))
            complete(full)
            // Once the mask is full, focus moves to the next focusable view below, if there is
            // one.
            if (full) focusSearch(View.FOCUS_DOWN)?.requestFocus()
        })
    }

    /** The date field: dots go in as the digits are typed; the date is handed on once full, and "" while not. */
    fun setOnInputComplete(listener: (String) -> Unit) {
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.filters = arrayOf(InputFilter.LengthFilter(10))
        input.addTextChangedListener(object : TextWatcher {
            // Set while this watcher rewrites the text. replace fires afterTextChanged again, and
            // this flag makes that nested call return at once.
            private var editing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (editing) return
                // Dots typed by the user or inserted earlier are dropped, and at most eight digits
                // are kept, so the mask is rebuilt from the digits on every change.
                val digits = s.filter { it.isDigit() }.take(8)
                // Example: the digits 1203199 split into 12, 03, 19 and 9. There are more than
                // four digits, so the result is 12.03.199. The digits 1203 give 12.03, and 120
                // gives 12.0.
                val masked = digits.chunked(2).let { parts ->
                    if (digits.length > 4) "${parts[0]}.${parts[1]}.${digits.substring(4)}" else parts.joinToString(".")
                }
                // The text is rewritten only when the mask differs from it, so text that is
                // already masked is left untouched.
                if (masked != s.toString()) {
                    editing = true
                    s.replace(0, s.length, masked)
                    editing = false
                }
                // Eight digits give a 10-character dd.mm.yyyy date. Anything shorter reports an
                // empty string, so the form sees no date.
                listener(if (masked.length == 10) masked else "")
            }
        })
    }

    /**
     * Adapts TextWatcher to a single lambda that runs after each change.
     */
    private class Changed(val changed: (Editable) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = changed(s)
    }
}
