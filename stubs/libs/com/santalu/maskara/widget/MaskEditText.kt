/*
 * Stand-in for the Maskara library's MaskEditText (com.github.santalu:maskara), which no registry
 * here serves: an EditText that lays what is typed into the slots of its mask (app:mask, slots are
 * app:maskCharacter, "_" by default) and gives the text with and without the mask's own characters.
 */
package com.santalu.maskara.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import uz.asaxiy.market.R

class MaskEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var mask: String = ""
    var maskCharacter: String = "_"

    /** The text as shown, mask characters included. */
    val masked: String get() = text.toString()

    /** Only what was typed into the slots. */
    val unMasked: String get() = text.toString().filter { it !in literals() }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaskEditText)
        mask = a.getString(R.styleable.MaskEditText_mask) ?: ""
        // Only app:mask and app:maskCharacter are read; Maskara also has app:maskStyle, which this
        // stub ignores, so the shown mask always ends at the last typed character.
        maskCharacter = a.getString(R.styleable.MaskEditText_maskCharacter) ?: "_"
        a.recycle()
        addTextChangedListener(object : TextWatcher {
            private var formatting = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (formatting || mask.isEmpty()) return
                val formatted = format(s.toString())
                if (formatted == s.toString()) return
                formatting = true
                // the input type's filter (digits alone for a number) would drop the mask's own characters
                val filters = s.filters
                s.filters = arrayOf()
                s.replace(0, s.length, formatted)
                s.filters = filters
                formatting = false
            }
        })
    }

    private fun literals() = mask.filter { it.toString() != maskCharacter }.toSet()

    /** Fills the mask's slots in order with the typed characters; the mask stops where they end. */
    private fun format(raw: String): String {
        if (mask.isEmpty()) return raw
        val input = raw.filter { it !in literals() }
        val out = StringBuilder()
        var i = 0
        for (c in mask) {
            if (i >= input.length) break
            if (c.toString() == maskCharacter) out.append(input[i++]) else out.append(c)
        }
        return out.toString()
    }
}
