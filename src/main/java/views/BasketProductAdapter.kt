package views

import android.content.Context
import android.view.View

/** The face overlay's bottom layer: a clear view the size of the overlay, under the face frame. */
class BasketProductAdapter(context: Context) : View(context)
