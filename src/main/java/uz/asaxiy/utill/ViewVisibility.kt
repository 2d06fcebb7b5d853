package uz.asaxiy.utill

import android.view.View

/** Shows the view, called with the view as its argument. */
fun show(view: View) = show2(view)
