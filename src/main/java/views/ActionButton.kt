package views

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

/** A button of the identification screens' advice panel. */
class ActionButton(context: Context) : AppCompatButton(context)
